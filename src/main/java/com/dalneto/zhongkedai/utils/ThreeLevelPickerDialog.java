/*
 * Shows a bottom dialog with up to three scrolling columns of strings. showDialog builds the
 * views, fills the first column and attaches the selection and button listeners. The caller then
 * feeds the second and third columns through setCityAndCountyData. Each column's SelectorAdapter
 * writes its selection into provinceIndex, cityIndex or countyIndex, and the PickerListener
 * receives those three values on every callback.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

import java.util.List;

/**三级选择对话框
 * 省市区
 * 
 *
 */
public class ThreeLevelPickerDialog{
	// 标题
	private String title;

	// 关闭弹出窗的按钮
	private Button cancelButton;

	// 保存选中值的按钮
	private Button sureButton;

	// 回调
	private PickerListener listener;

	// 弹出窗
	BaseDialog bottomDialog;

	
	private VerticalScrollAutoSelector provinceSelector;
	private VerticalScrollAutoSelector citySelector;
	private VerticalScrollAutoSelector countySelector;
	
	/**
	 * Looked up in showDialog but not otherwise used here.
	 */
	View noSelectionView;
	
	// 当前列数量
	private int columnCount = 1;

	private Context context;

	private DialogHelper screen;

	private LayoutInflater inflater;

	private boolean keepOpen = false;
	
	/**
	 * Passed to every adapter created afterwards. Setting it after showDialog changes only
	 * adapters built later by setCityAndCountyData.
	 */
	private boolean centerText;
	
	/**
	 * The *SelectPos fields are written by the column listeners and by updateItem. The *Index
	 * fields hold each adapter's latest selection and are what PickerListener receives.
	 */
	int provinceSelectPos = 0;
	int citySelectPos = 0;
	int countySelectPos = 0;
	int provinceIndex = 0;
	int cityIndex = 0;
	int countyIndex = 0;
	
	
	public ThreeLevelPickerDialog(Context context, String title) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.title = title;
		screen = new DialogHelper(context);
	}
	

	public void setCenterText(boolean centerText){
		this.centerText	=	centerText;
	}
	
	/**
	 * A null list leaves that column unchanged. Before showDialog the selectors are null, so the
	 * call has no effect because the exception is caught.
	 */
	public void setCityAndCountyData(List<String> cityData,List<String> countyData){
		if(cityData != null){
			SelectorAdapter	adapter	=	new SelectorAdapter(cityData, 1,this.centerText);
			try {
				citySelector.setAdapter(adapter);
				citySelector.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
		if(countyData != null){
			SelectorAdapter	adapter	=	new SelectorAdapter(countyData, 2,this.centerText);
			try {
				countySelector.setAdapter(adapter);
				countySelector.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Call it only after showDialog, which assigns the three selectors.
	 */
	public void setSelectedPositions(int provInx,int cityInx,int couInx){
		
		provinceSelector.setSelPosition(provInx);
		citySelector.setSelPosition(cityInx);
		countySelector.setSelPosition(couInx);
		
	}
	
	/**
	 * 显示弹出窗口
	 * 
	 * @param lstFirstItem
	 *            　显示的值　　
	 * @param listener
	 *            回调函数
	 * @param columnCount
	 * 			多少列
	 */
	public void showDialog(List<String> lstFirstItem,
			PickerListener listener, int columnCount) {
		// columnCount 2 also shows the city column; 3 or more also shows the county column.
		this.listener = listener;
		this.columnCount = columnCount;
		bottomDialog = new BaseDialog(context);
		// Neither an outside touch nor the back key cancels the dialog.
		bottomDialog.setCancelOnTouchOutside(false);
		bottomDialog.setCancelOnBack(false);

		View view = inflater.inflate(R.layout.dialog_defaultsel, null);
		noSelectionView = view.findViewById(R.id.view_nosel);

		provinceSelector =  (VerticalScrollAutoSelector)  view.findViewById(R.id.checkview);
		citySelector =   (VerticalScrollAutoSelector)  view.findViewById(R.id.checkview2);
		
		countySelector =   (VerticalScrollAutoSelector)  view.findViewById(R.id.checkview3);
		
		provinceSelector.setOnItemSelectedListener(new ProvinceSelectListener(this,listener));
		citySelector.setOnItemSelectedListener(new CitySelectListener(this,listener));
		countySelector.setOnItemSelectedListener(new  PickerScrollListener(this,listener));
		
		if(this.columnCount >= 2){
			citySelector.setVisibility(View.VISIBLE);
		}
		
		if(this.columnCount >= 3){
			countySelector.setVisibility(View.VISIBLE);
		}
		TextView tx_title = (TextView) view.findViewById(R.id.tx_dialog_title);
		tx_title.setText(title);
		// 取消按钮
		cancelButton = (Button) view.findViewById(R.id.btn_cancer);
		cancelButton.setOnClickListener(new PickerCloseClickListener(this));
		
		sureButton = (Button) view.findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(new PickerConfirmClickListener(this,listener));
		// Set after the buttons and before the first adapter.
		provinceSelector.setOnItemSelectedListener(new PickerOffsetListener(this));

		// 一级类别
		SelectorAdapter	adapter = new SelectorAdapter(lstFirstItem, 0,centerText);
		provinceSelector.setAdapter(adapter);
		// The content view is attached after show is called.
		bottomDialog.show(new PickerBackdropAnimationListener(this), R.anim.dialog_share_in);
		bottomDialog.setContent(view);
	}

	/**
	 * Adapter for one column; column is 0 for province, 1 for city and 2 for county, and it
	 * decides which index updateItem writes.
	 */
	class	SelectorAdapter	extends VerticalScrollAutoSelector.Adapter{

		public SelectorAdapter(List<String> items,int column,boolean centerText) {
			this.items = items;
			this.column	= column;
			this.centerText	=	centerText;
		}

		@Override
		public int getCount() {
			 // Always returns 5, whatever the number of items; getItemCount returns the real size.
			 return 5;
		}

		private List<String> items;
		private	int	column;
		private boolean centerText;
		
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		@Override
		public int getItemId(int position) {
			return position;
		}
		private int lastSelected = 0;
		private	int	itemHeight = 0; 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
	            convertView = inflater.inflate(R.layout.selector_item, null);
	        }
			
			LinearLayout layout_sel_parent = (LinearLayout) convertView.findViewById(R.id.ly_sel_parsent);
			
			TextView value	=	(TextView) convertView.findViewById(R.id.tx_item);
			value.setText(items.get(position));
			
			// A single column without centering uses the item layout unchanged.
			if(columnCount == 1 && !centerText){// 单列选择
				return convertView;
			}
		
			layout_sel_parent.setGravity(Gravity.CENTER);
			// The first centered item is only measured, and its height is cached. Later items get
			// a third of the screen width and that height, so the first view keeps the layout's
			// own size.
			if(itemHeight == 0){
				layout_sel_parent.measure(0, 0);
				itemHeight = layout_sel_parent.getMeasuredHeight();
			}else{
				ViewGroup.LayoutParams layoutParams2 = new android.widget.LinearLayout.LayoutParams(screen.getScreenWidth() / 3, itemHeight);
				layout_sel_parent.setLayoutParams(layoutParams2);
			}
			
	        return convertView;
		}
		@Override
		public void updateItem(int selected, int oldSelected) {

			
			if(column == 0){
				provinceIndex	=  selected;	
			}
			if(column == 1){
				cityIndex =  selected;
			}
			
			if(column == 2){
				countyIndex	=  selected;
			}
			
			// onProvinceChanged fires only when the selection differs from both the previous
			// selection and this adapter's lastSelected. For example, going 0 to 2 fires once, and
			// then an updateItem(2, 0) does not fire again.
			if(selected != oldSelected && listener != null){
				if(lastSelected != selected){
					listener.onProvinceChanged(provinceIndex, cityIndex, countyIndex);
				}
				lastSelected = selected;
			}
			
			int selectedProvince = provinceIndex;
			// Copies the adapters' latest city and county indices into the *SelectPos fields.
			citySelectPos = cityIndex;
			countySelectPos = countyIndex;
		}
	}
	
	
	public interface PickerListener {

		/** 确定 */
		void onConfirm(int provIndex, int cityIndex, int countyIndex);

		/** 选中项变化 */
		void onProvinceChanged(int provIndex, int cityIndex, int countyIndex);

		/** 列选中 */
		void onColumnSelected(int provIndex, int cityIndex, int countyIndex);
	}


	
}
