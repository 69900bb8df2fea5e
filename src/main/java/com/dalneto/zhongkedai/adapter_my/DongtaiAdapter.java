/*
 * Binds a list of DongtaiBean items to list rows, reusing recycled row views through a holder
 * stored as the view's tag, so findViewById runs only when a row is first inflated. getView picks
 * the icon from the bean's article type and fills the title and time. It also fills the
 * HTML-rendered content text but then hides it. The list passed to the constructor is held by
 * reference, so a caller that changes it has to call notifyDataSetChanged itself.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.DongtaiBean;

import java.util.List;

public class DongtaiAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<DongtaiBean> notices;

	public DongtaiAdapter(Context ct, List<DongtaiBean> ps){
		this.inflater = LayoutInflater.from(ct);
		this.notices = ps;
		this.context = ct;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder vh = null;
		if(convertView==null){
			vh = new NoticeViewHolder();
			convertView = inflater.inflate(R.layout.list_item_officialstate_notice, null);
			vh.imageView = (ImageView)convertView.findViewById(R.id.img_type);
			vh.titleView =  (TextView)convertView.findViewById(R.id.tx_title);
			vh.contentView =  (TextView)convertView.findViewById(R.id.tx_cont);
			vh.timeView =  (TextView)convertView.findViewById(R.id.tx_time);
			
			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (NoticeViewHolder)convertView.getTag();
		}

		//1)公告  2)活动
		DongtaiBean bean = notices.get(position);
		
		// Types 1, 2 and 3 each set their own icon; for any other value the image view is left
		// untouched on this bind.
		if(bean.getActicleType()==1){
			vh.imageView.setImageResource(R.drawable.ic_gonggao);
		}
		if(bean.getActicleType()==2){
			vh.imageView.setImageResource(R.drawable.ic_huodong);
		}
		if(bean.getActicleType()==3){
			vh.imageView.setImageResource(R.drawable.ic_weihu);
		}
		vh.titleView.setText(bean.getTitle());
		// The content is parsed as HTML with no image getter or tag handler, and the very next
		// step sets it to GONE.
		vh.contentView.setText(Html.fromHtml(bean.getCont(), null, null));
		vh.contentView.setVisibility(View.GONE);
		vh.timeView.setText(bean.getTime());
		
		return convertView;
	}

	static class NoticeViewHolder{
		public ImageView imageView;
		public TextView titleView;
		public TextView timeView, contentView;
	}
}
