/*
 * Feeds plan cards into a ZoomGallery, each card 80% of the screen width wide and itemHeight tall.
 * When a card is first inflated, it is measured with no constraints and its natural height is
 * reported through OnHeightMeasuredListener. The caller can then choose a common height and pass
 * it back through setItemHeight, which rebinds the cards. Each bind fills the card's texts and
 * status image from the HomePage_Sign_Bean at that position and attaches a PlanClickListener to
 * the card's add-plan view.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.view.ZoomGallery;

import java.util.List;

public class PlanGalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HomePage_Sign_Bean> plans;
	/**
	 * Stays 0 until setItemHeight is called; while it is 0, new cards keep their inflated size.
	 */
	private int itemHeight;
	private ZoomGallery gallery;
	private OnHeightMeasuredListener heightListener;
	private DialogHelper displayHelper;
	Context context;

	public interface OnHeightMeasuredListener {
		void onHeightMeasured(int high);
	}

	/**
	 * notifyDataSetChanged makes the gallery rebind its cards so they pick up the new height.
	 */
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
		notifyDataSetChanged();
	}

	public void setOnHeightMeasuredListener(OnHeightMeasuredListener listener) {
		heightListener = listener;
	}

	public PlanGalleryAdapter(Context context, List<HomePage_Sign_Bean> plans,
			ZoomGallery gallery) {
		this.inflater = LayoutInflater.from(context);
		this.plans = plans;
		this.context = context;
		this.displayHelper = new DialogHelper(context);
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return this.plans.size();
	}

	@Override
	public Object getItem(int position) {
		return this.plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanViewHolder holder;
		if (null == convertView) {
			holder = new PlanViewHolder();
			convertView = inflater.inflate(R.layout.gallery_item_plan, null);
			gallery.getHeight();
			// Measures the unattached card with unspecified constraints, so getMeasuredHeight
			// below returns its natural content height.
			convertView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
			if (itemHeight != 0) {
				// Width is 80% of the screen; e.g. a 1080-pixel-wide screen gives cards 864 pixels
				// wide.
				convertView.setLayoutParams(new Gallery.LayoutParams(
						displayHelper.getScreenWidth() * 8 / 10, itemHeight));
			}
			holder.ppText = (TextView) convertView.findViewById(R.id.tx_pp);
			holder.addPlanView = convertView.findViewById(R.id.view_addplan);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tx_title);
			holder.periodCountText = (TextView) convertView
					.findViewById(R.id.tx_qishu);
			holder.timeText = (TextView) convertView.findViewById(R.id.tx_time);
			holder.rateText = (TextView) convertView.findViewById(R.id.tx_lilv);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tx_jine);
			holder.statusImage = (ImageView) convertView
					.findViewById(R.id.img_status);
			holder.personCountText = (TextView) convertView
					.findViewById(R.id.tx_renshu);
			convertView.setTag(holder);
			// Reported for each newly inflated card, using the measurement taken before any
			// itemHeight is applied.
			if (this.heightListener != null)
				this.heightListener.onHeightMeasured(convertView
						.getMeasuredHeight());

		} else {
			holder = (PlanViewHolder) convertView.getTag();
		}
		gallery.getHeight();
		// A card laid out shorter than itemHeight, or not laid out yet (height 0), gets its layout
		// params reset. Taller cards are left as they are.
		if (convertView.getHeight() < itemHeight) {
			convertView.setLayoutParams(new Gallery.LayoutParams(
					displayHelper.getScreenWidth() * 8 / 10, itemHeight));
		}
		if (plans.size() > 0) {
			HomePage_Sign_Bean plan = plans.get(position);
			holder.addPlanView.setOnClickListener(new PlanClickListener(this,plan,position));
			if (plan != null) {
				// Uses the first two entries of getTitles for the title and the period count. If
				// that throws, e.g. when the array has fewer than two entries, the plain title is
				// shown and the period count is hidden.
				try {
					holder.titleText.setText(plan.getTitles()[0]);
					holder.periodCountText.setText(plan.getTitles()[1]);
					holder.periodCountText.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					holder.titleText.setText(plan.getTitle());
					holder.periodCountText.setVisibility(View.GONE);
				}

				// Shows a fixed prefix followed by the period and its unit.
				holder.timeText.setText("锁定时间" + plan.getPeriod()
						+ plan.getPeriodUnitForNum());
				// The interest rate is formatted as a number with a percent sign appended; the
				// surplus amount below is grouped.
				holder.rateText.setText(NumberFormats.formatMoney(plan
						.getInterestRate().doubleValue())
						+ "%");
				holder.amountText.setText(NumberFormats.formatGroupedMoney(plan
						.getSurplusAmount().toString()));
				holder.personCountText.setText(plan
						.getCountInvestmentRecord() + "人");
				// Only this exact progress text gets ic_licai_plan; every other progress gets
				// licai_plan_detail.
				if (plan.getProgress().equals("抢标中")) {
					holder.statusImage
							.setImageResource(R.drawable.ic_licai_plan);
				} else {
					holder.statusImage
							.setImageResource(R.drawable.licai_plan_detail);
				}
			}
			
		}
		return convertView;
	}

	static class PlanViewHolder {
		public TextView titleText;
		public TextView ppText;
		public TextView periodCountText;
		public TextView timeText;
		public TextView rateText;
		public TextView amountText;
		public TextView personCountText;
		public ImageView statusImage;
		public View addPlanView;
	}

	

}
