/*
 * Builds and shows the bank-selection recharge dialog, then sends the recharge request off the UI
 * thread and reacts to its JSON reply. show() inflates the layout and fills the header with the
 * user's bound quick-pay bank when loginBean reports quick pay. It also wires the tab group,
 * recharge button, back button and bank scroller to listener objects that receive this selector,
 * and fills the scroller from the QP bank list. RechargeTask and QuickPayTask both call
 * ApiRequests.rechargeV2 and share the loading flag, the dialog and activity.pendingFlag with this
 * object, so show() must have run before either task finishes.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankDatas;
import com.dalneto.zhongkedai.beans.BankInfo;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.view.GroupHeadView;
import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BankSelector {

	BaseActivity_My activity;
	/**
	 * bankCodes and bankPhones are parallel lists filled here: the phone at index i belongs to the
	 * code at index i, so a new entry must be added to both at the same position.
	 */
	public BankSelector(BaseActivity_My activity, String userId){
		this.activity = activity;
		this.userId = userId;
		bankCodes.add("SPDB");
		bankCodes.add("PINGAN");
		bankCodes.add("BOS");
		bankCodes.add("PSBC");
		
		bankPhones.add("95528");
		bankPhones.add("95511");
		bankPhones.add("95594");
		bankPhones.add("95580");
	}
	
	/**
	 * Created anew on every show(); the tasks dismiss whichever dialog was shown last.
	 */
	BaseDialog dialog;
	/**
	 * Set true when a task's request starts on the background thread and back to false when its
	 * result is handled.
	 */
	boolean loading=false;

	/**
	 * Passed to rechargeV2 as the second id, after loginBean's own id.
	 */
	private String userId ;
	private BankDatas bankDatas;
	private TextView nameView;
	private TextView bankNameView;
	TextView actionView;
	GroupHeadView headView;
	/**
	 * Reset to 0 each time show() runs.
	 */
	int tabIndex;
	private ImageView bankImage;
	private RadioGroup tabGroup;
	View bindView;
	VerticalScrollAutoSelector bankSelector;
	private final int quickPayType = 1;
	private final int normalPayType = 0;
	/** 银行指示位置 */
	int selectedBank=0;
	
	/**
	 * Must run before any task or listener touches the view fields, since all of them are looked
	 * up here from the inflated layout. The B2C and QP lists may each be null and are checked
	 * before use.
	 */
	public void show(BankDatas bankDatas){
		this.bankDatas = bankDatas;
		dialog = new BaseDialog(activity);
		dialog.setCancelOnTouchOutside(false);
		dialog.setCancelOnBack(false);
		View content = activity.getLayoutInflater().inflate(
				R.layout.dialog_bank_sel, null);
		bankSelector = (VerticalScrollAutoSelector) content
				.findViewById(R.id.checkview);
		bindView=content.findViewById(R.id.bank_bind);
		bankNameView = (TextView) content.findViewById(R.id.tx_bankname);
		actionView = (TextView) content.findViewById(R.id.tx_action);
		nameView = (TextView) content.findViewById(R.id.tx_name);
		bankImage = (ImageView) content.findViewById(R.id.img_bankimg);
		// The header is filled only when quick pay is bound; otherwise the bank name, user name
		// and logo views keep their layout defaults.
		if(FunAplication.loginBean.isQuickPay()){
		//银行列表
		List<BankInfo> lists=new ArrayList<BankInfo>();
		if(bankDatas.getB2C()!=null)
			lists.addAll(bankDatas.getB2C());
		if(bankDatas.getQP()!=null)
			lists.addAll(bankDatas.getQP());
		   // A non-zero id means the bound bank code has a bundled drawable. Zero means it
		   // doesn't, so the code is searched among the B2C and QP banks to get a name and remote
		   // logo. If nothing matches, info stays an empty BankInfo.
		   int resId=BankInfo.getDrawableByValue(FunAplication.loginBean.isQuickPayBank());
		   BankInfo info=new BankInfo();
		   if(resId==0){
			 for ( BankInfo banks:lists) {
				   if(FunAplication.loginBean.isQuickPayBank().equals(banks.getCode())){
					   info = banks;
					break;
				}
			}
		 }
		 
			// Each view update sits in its own try, so one failing lookup doesn't stop the others
			// or keep the dialog from appearing.
			try {
				 
				if(resId!=0){
					String name=BankInfo.getNameByValue(FunAplication.loginBean.isQuickPayBank());
					bankNameView.setText(""+name);
				}else
					bankNameView.setText(""+info.getName());
			} catch (Exception e) {
			}
			try {
				nameView.setText(FunAplication.loginBean.getName()); 
			} catch (Exception e) {
			}
			try {
				
				if(resId!=0)
					bankImage.setImageResource(resId);
				else
					FunAplication.displayImage(info.getLogo(),bankImage);  
			} catch (Exception e) {
			}
		}
			try { 
				tabIndex=0;
				// Bound users see the bank block with the action label hidden; others see only the
				// label asking them to pick an account bank (选择开户银行).
				if(FunAplication.loginBean.isQuickPay()){
					bindView.setVisibility(View.VISIBLE);
					actionView.setVisibility(View.GONE);
					actionView.setText("您已绑定快捷支付");
				}else{
					actionView.setVisibility(View.VISIBLE);
					bindView.setVisibility(View.GONE);
					actionView.setText("选择开户银行");
				}
				
			} catch (Exception e) {
			}
			
		headView = (GroupHeadView) content.findViewById(R.id.headview);

		tabGroup = (RadioGroup) content.findViewById(R.id.tabgroup);
		Button rechargeBtn = (Button) content.findViewById(R.id.btn_rechage);
		tabGroup.setOnCheckedChangeListener(new BankTypeCheckListener(this,bankDatas));
		rechargeBtn.setOnClickListener(new BankPayClickListener(this,bankDatas));
		((Button)content.findViewById(R.id.btn_back)).setOnClickListener(new TopupCancelListener(this));

		// The scroller gets an adapter only when a QP list exists; its selection listener is
		// attached either way.
		if (bankDatas != null && bankDatas.getQP() != null) {
			BankListAdapter adapter = new BankListAdapter(bankDatas.getQP());
			bankSelector.setAdapter(adapter);
		}
		bankSelector.setOnItemSelectedListener(new ScrollSelectionListener(this));
		dialog.show();
		dialog.setContent(content);
	}
	
	/** 快捷支付前需提示开通无卡支付的银行 */
	private List<String> bankCodes=new ArrayList<String>();
	/** 对应的银行热线 */
	private List<String> bankPhones=new ArrayList<String>();
	/** 提示中显示的银行名称 */
	String bankLabel = "";

	/**
	 * Sends the recharge request in the background. On a success reply it closes the dialog and
	 * opens the returned url in Activity_Tuoguan; on a failure reply the dialog stays open.
	 */
	class RechargeTask extends BaseAsyncTask<Void, Void, JSONObject> {
		private String payType;
		private String bankCode;
		public RechargeTask(String payType,String bankCode) {
			this.payType = payType;
			this.bankCode = bankCode;
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			return requestRecharge(params);
		}

		@Override
		protected void onPostExecute(JSONObject object) {
			handleResult(object);
		}

		protected JSONObject requestRecharge(Void... params) {
			loading = true;
			return ApiRequests.rechargeV2(FunAplication.loginBean.getId() + "",userId,payType,bankCode);
		}

		/**
		 * Outcomes: a null reply gives a network-error toast (网络错误). A "success" flag with a url
		 * dismisses the dialog and starts Activity_Tuoguan with title 充值 (recharge) and the url.
		 * Success with an empty url, or any other flag, toasts message.cont. A missing key throws
		 * JSONException, which is caught and toasted.
		 */
		protected void handleResult(JSONObject object) {
			super.onPostExecute(object);
			loading = false;
			// Cleared before the reply is checked, so it resets on every outcome, including null
			// and errors.
			activity.pendingFlag = false;
			if (object != null) {
				try {
					if (object.getString("flag").equals("success")) {
						dialog.dismiss();
						String url = object.getString("url");
						if (!TextUtils.isEmpty(url)) {
							Intent i = new Intent(activity, Activity_Tuoguan.class);
							i.putExtra("title", "充值");
							i.putExtra("url", url);
							activity.startActivity(i);
						}else {
							JMessage message = JsonMapper.fromJsonObject(
									JMessage.class,
									object.getJSONObject("message"));
							activity.showToast(message.getCont());
						}
					} else {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class,
								object.getJSONObject("message"));
						activity.showToast(message.getCont());
					}
				} catch (Exception e) { 
					e.printStackTrace();
					activity.showToast(""+e.getMessage());
				}
			} else {
				activity.showToast("网络错误");
			}
		}


	}
	
	
	
	/**
	 * Sends the same request as RechargeTask. The dialog is dismissed on every reply, and QP
	 * payments for a listed bank get a notice before the url is used.
	 */
	class QuickPayTask extends BaseAsyncTask<Void, Void, JSONObject> {
		final BankSelector bankSelector = BankSelector.this;
		private String payType;
		private String bankCode;

		public QuickPayTask(String payType, String bankCode) {
			this.payType = payType;
			this.bankCode = bankCode;
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			return requestQuickPay(params);
		}

		@Override
		protected void onPostExecute(JSONObject object) {
			handleQuickPayResult(object);
		}

		protected JSONObject requestQuickPay(Void... params) {
			loading = true;
			return ApiRequests.rechargeV2(
					FunAplication.loginBean.getId() + "", userId,
					payType,bankCode);
		}

		protected void handleQuickPayResult(JSONObject object) {
			super.onPostExecute(object);
			loading = false;
			activity.pendingFlag = false;
			// Unlike RechargeTask, dismissal comes before the reply is inspected, so the dialog
			// closes even on failure or a null reply.
			dialog.dismiss();
			activity.isClickAllowed();
			if (object != null) {
				try {
					if (object.getString("flag").equals("success")) {
						String url = object.getString("url");
						if (!TextUtils.isEmpty(url)) {
							// Only QP payments whose bank code is in bankCodes get the notice;
							// every other successful reply goes straight to Activity_Tuoguan.
							if(bankCodes.contains(bankCode)&&payType.equals("QP"))
							{ 
								
								// Placeholders are swapped by plain text replace: BANK becomes
								// bankLabel, and PHONE becomes the hotline at the code's index.
								// For example, "BOS" is index 2 in bankCodes, so bankPhones.get(2)
								// gives "95594".
								String msg="BANK快捷支付需开通银联无卡支付业务，";
								msg=msg.replace("BANK",bankLabel);
								String desc="【如未开通，请致电银行客服热线：PHONE】";
								desc=desc.replace("PHONE", bankPhones.get(bankCodes.indexOf(bankCode)));
								View content = activity.getLayoutInflater().inflate(
										R.layout.msg_bank, null);
								TextView msgView = (TextView) content.findViewById(R.id.tx_cont);
								TextView descView = (TextView) content.findViewById(R.id.tx_phone);
								msgView.setText(msg);
								descView.setText(desc);
								// The url is handed to TopupNavigateListener together with this
								// task instead of being opened here.
								activity.layoutHelper.showDialog("", "", "知道了", "", content,new TopupNavigateListener(this,url));
								
							}else{ 
							Intent i = new Intent(activity,Activity_Tuoguan.class);
							i.putExtra("title", "充值");
							i.putExtra("url", url);
							activity.startActivity(i);
							}
						} else {
							JMessage message = JsonMapper.fromJsonObject(
									JMessage.class,
									object.getJSONObject("message"));
							activity.showToast(message.getCont());
						}
					} else {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class,
								object.getJSONObject("message"));
						activity.showToast(message.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.showToast(""+e.getMessage());
				}
			} else {
				activity.showToast("网络错误");
			}
		}
	}

	/**
	 * Supplies rows for the vertical bank scroller from a BankInfo list; each row shows the bank
	 * name and either a bundled drawable or a remote logo.
	 */
	class BankListAdapter extends VerticalScrollAutoSelector.Adapter {

		private List<BankInfo> banks;

		public BankListAdapter(List<BankInfo> banks) {
			this.banks = banks;
		}

		@Override
		public int getCount() { 
			// Fixed at 5 whatever the list length; getItemCount reports the real number of banks.
			return 5;
		}

		@Override
		public int getItemCount() {
			return banks.size();
		}

		@Override
		public Object getItem(int position) {
			return banks.get(position);
		}

		@Override
		public int getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			// Reuses the recycled row when one is given and inflates item_bank only otherwise.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_bank, null);
			}
			TextView tvName = (TextView) convertView
					.findViewById(R.id.tx_bankname);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.img_bankpic);
			tvName.setText(banks.get(position).getName());
			// Zero means no bundled drawable for this code, so the logo URL is loaded through
			// FunAplication.displayImage instead.
			int resId = BankInfo.getDrawableByValue(banks.get(position)
					.getCode());
			if(resId!=0)
				image.setImageResource(resId);
			else
				FunAplication.displayImage(banks.get(position).getLogo(), image);

			return convertView;
		}

		@Override
		public void updateItem(int oldIndex, int selectedIndex) {
		}
 
	}


}
