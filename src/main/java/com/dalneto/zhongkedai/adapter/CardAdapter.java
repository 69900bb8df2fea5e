/*
 * Backs a list of bank cards: each row shows the bank name, a logo picked from that name, and the
 * last four characters of the value from getCardType, plus update and delete buttons. The
 * constructor reads the user id from the "userinfo" preferences, and setCards swaps in a new list.
 * getView tags both buttons with the row position and attaches listeners that keep a reference to
 * this adapter. Those listeners read cards, context, userId and progressDialog from the adapter
 * directly. bindBankLogo reads the bankName field that getView sets just before calling it, so the
 * two steps must stay in that order.
 */
package com.dalneto.zhongkedai.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.BankCardBean;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseAdapter {

	/**
	 * The delete response handler casts this context to Activity after a successful delete, so the
	 * adapter must be built with an Activity.
	 */
	Context context;

	private RelativeLayout rootLayout = null;
	private LayoutInflater inflater;
	List<BankCardBean> cards;
	/**
	 * CardDeleteClickListener sets this when a delete starts, and CardDeleteResponseListener
	 * dismisses it when the request returns or fails.
	 */
	ProgressDialog progressDialog;
	// 银行名称
	private String bankName;
	// 银行卡id
	private Long cardId;
	// 用户id
	long userId;

	public CardAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		/* 实例化ArrayList */
		cards = new ArrayList<BankCardBean>();
		SharedPreferences pref = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// Falls back to 0 when no "userid" is stored; the delete listener sends this value with
		// every delete request.
		userId = pref.getLong("userid", 0);

		Log.i("asd", "CardManagerAdapter");
	}

	// 刷新卡类表方法
	public void setCards(List<BankCardBean> cards) {
		// A null list is ignored and the current rows stay; a non-null list is kept by reference,
		// so later changes to it show after the next refresh.
		if (cards != null) {
			this.cards = cards;
			notifyDataSetChanged();
		}
	}

	// 信息数量
	public int getCount() {
		Log.i("asd", "getCount");
		return cards.size();
	}

	public Object getItem(int position) {
		Log.i("asd", "getItem");
		return cards.get(position);
	}

	public long getItemId(int position) {
		Log.i("asd", "getItemId");
		// The id is only the row position, not the card's bank id; the listeners look the card up
		// by position.
		return position;
	}

	/**
	 * Caches a row's child views in the row's tag so a recycled row skips the findViewById
	 * lookups.
	 */
	static class CardViewHolder {
		public TextView nameView;
		public TextView numberView;
		public Button updateButton;
		public Button deleteButton;
		public ImageView logoView;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View view, ViewGroup parent) {
		CardViewHolder viewHolder;
		if (view == null) {
			viewHolder = new CardViewHolder();
			view = inflater.inflate(R.layout.card_item, null);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.tv_card_name);
			viewHolder.numberView = (TextView) view
					.findViewById(R.id.tv_card_nuber);
			viewHolder.updateButton = (Button) view
					.findViewById(R.id.btn_update);
			viewHolder.deleteButton = (Button) view
					.findViewById(R.id.btn_delete);
			viewHolder.logoView = (ImageView) view
					.findViewById(R.id.iv_bancklogo);
			// Storing the holder here is what lets the else branch below get it back when the list
			// hands in a recycled row.
			view.setTag(viewHolder);
		} else {
			viewHolder = (CardViewHolder) view.getTag();
		}
		// 得到当前位置的银行卡id
		cardId = cards.get(position).getBankId();
		// 获取当前位置的银行名称
		bankName = cards.get(position).getBankName();
		// 绑定银行名称和图标
		bindBankLogo(viewHolder);

		// 获取银行的卡号
		String number = cards.get(position).getCardType();
		// Null or empty shows nothing. Otherwise the value needs at least four characters:
		// "6222021234" keeps "1234" and shows 尾号1234.
		if (number != null && !"".equals(number)) {
			// 截取尾号
			number = number.substring((number.length()) - 4);
			viewHolder.numberView.setText("尾号" + number);
		} else {
			viewHolder.numberView.setText("");
		}

		Log.i("asd", "银行卡id======="+cardId);

		// 修改按钮的位置标签
		viewHolder.updateButton.setTag(position);
		// 为按钮添加监听事件
		viewHolder.updateButton.setOnClickListener(new CardUpdateClickListener(this));
		// 删除按钮的位置标签
		viewHolder.deleteButton.setTag(position);
		// 为删除按钮添加监听事件
		viewHolder.deleteButton.setOnClickListener(new CardDeleteClickListener(this));

		return view;
	}

	// 绑定银行logo
	private void bindBankLogo(CardViewHolder viewHolder) {
		// The name is set before the null check so that a null name still clears the text of a
		// recycled row.
		viewHolder.nameView.setText(bankName);
		// With a null name, or a name that matches none of the branches below, the logo keeps
		// whatever background it had, which may come from a recycled row.
		if (bankName == null) {
			return;
		}

		// Names are matched exactly, so a name that differs by even one character gets no logo.
		if (bankName.equals("浦发银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_shpf);
		} else if (bankName.equals("农业银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zgny);
		} else if (bankName.equals("中国银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zgyh);
		} else if (bankName.equals("招商银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zgzs);
		} else if (bankName.equals("工商银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zggs);
		} else if (bankName.equals("广发银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_gdgf);
		} else if (bankName.equals("交通银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_jt);
		} else if (bankName.equals("平安银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_pa);
		} else if (bankName.equals("中信银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zxsy);
		} else if (bankName.equals("民生银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_ms);
		} else if (bankName.equals("光大银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zggd);
		} else if (bankName.equals("华夏银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_hx);
		} else if (bankName.equals("兴业银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_fjxy);
		} else if (bankName.equals("上海银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_sh);
		} else if (bankName.equals("北京银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_bj);
		} else if (bankName.equals("上海农商银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_shns);
		} else if (bankName.equals("邮政储蓄银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zgyz);
		} else if (bankName.equals("建设银行")) {
			viewHolder.logoView.setBackgroundResource(R.drawable.logo_zgjs);
		}


	}

}
