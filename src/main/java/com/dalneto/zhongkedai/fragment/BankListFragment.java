/*
 * Hosts a bank picker that shows either the list of banks in bankList or, after showQuickCard gets
 * a card, a single bound card in place of the list. The package-private fields bankList,
 * bankAdapter, selectedIndex, selectionListener and measuredItemHeight are read and written
 * directly by BankListAdapter and BankItemClickListener. Callers fill the list through updateBanks
 * after onCreateView has built the adapter. They read the choice back through getSelectedIndex or
 * getSelectedBankCode.
 */
package com.dalneto.zhongkedai.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankInfo;
import com.dalneto.zhongkedai.beans.QueryBusiInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BankListFragment extends BaseFragment {

	private ListView listView;
	
	BaseAdapter bankAdapter;

	BankSelectionListener selectionListener;

	List<BankInfo> bankList = new ArrayList<BankInfo>();

	/**
	 * Starts at the first row and is changed only by BankItemClickListener; updateBanks leaves it
	 * as it is.
	 */
	int selectedIndex = 0;

	private LinearLayout cardLayout, bankListLayout;

	private boolean hasQuickCard = false;
	private String selectedCode;

	/**
	 * Pixel height of one rendered row, 0 until the adapter measures its first row.
	 */
	int measuredItemHeight;

	public void setSelectionListener(BankSelectionListener listener) {
		selectionListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rechage_banks, null);
		bankListLayout = (LinearLayout) view.findViewById(R.id.ly_list);
		listView = (ListView) view.findViewById(R.id.list_banks);
		cardLayout = (LinearLayout) view.findViewById(R.id.ly_qpbank);
		bankAdapter = new BankListAdapter(this);
		listView.setAdapter(bankAdapter);
		listView.setOnItemClickListener(new BankItemClickListener(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Copies the given banks into bankList rather than keeping the caller's list. It must run
	 * after onCreateView, because bankAdapter is created there.
	 */
	public void updateBanks(List<BankInfo> banks) {
		bankList.clear();
		bankList.addAll(banks);
		bankAdapter.notifyDataSetChanged();
	}

	/**
	 * Caps adjustListHeight at 15 polls; once it reaches 0, every later call returns at once.
	 */
	private int retryCount = 15;

	// Polls until the item height is known and the items overflow the layout
	@SuppressLint("NewApi")
	final void adjustListHeight() {
		if (retryCount == 0)
			return;
		retryCount--;
		// Polls again in 300 ms while either height is unknown or the rows still fit. For example,
		// 60 px rows × 5 banks = 300 px fits a 400 px layout, so polling goes on.
		if (bankListLayout.getHeight() == 0 || measuredItemHeight == 0
				|| measuredItemHeight * bankList.size() <= bankListLayout.getHeight()) {
			handler.postDelayed(new ReloadRunnable(this), 300);
		} else {
			// The rows overflow the layout, so polling ends for good.
			retryCount = 0;
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void showQuickCard(QueryBusiInfoBean.WithdrawCard card) {
		if (card == null)
			return;

		cardLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		String code = card.bankCardCode;
		int resId = BankInfo.getDrawableByValue(code);
		ImageView bankicon = (ImageView) cardLayout.findViewById(R.id.img_bankpic);
		// An unknown code (0) leaves whatever image the icon already had.
		if (resId != 0) {
			bankicon.setImageResource(resId);
		}
		TextView txBname = (TextView) cardLayout.findViewById(R.id.tx_bankname);
		txBname.setText(BankInfo.getNameByValue(code));

		String bankcode = FunAplication.loginBean.getQuickBankCard();
		TextView txCode = (TextView) cardLayout.findViewById(R.id.tx_bankcode);
		if (TextUtils.isEmpty(bankcode)) {
			txCode.setVisibility(View.GONE);
		} else {
			txCode.setVisibility(View.VISIBLE);
			// Shows the last four characters of the stored quick card after the "tail number"
			// label; a value shorter than four characters makes substring throw.
			txCode.setText("尾号" + bankcode.substring(bankcode.length() - 4, bankcode.length()));
		}

		// Kept so getSelectedBankCode returns this code instead of a list entry.
		selectedCode = card.bankCardCode;
		hasQuickCard = true;
	}

	/**
	 * Prefers the quick card's code when the user has quick pay and showQuickCard has run.
	 * Otherwise it returns the bank at selectedIndex, or an empty string for an empty list.
	 */
	public String getSelectedBankCode() {
		if (FunAplication.loginBean.isQuickPay() && hasQuickCard) {
			return selectedCode;
		}
		if (bankList == null || bankList.size() <= 0) {
			return "";
		}
		return bankList.get(selectedIndex).getCode();
	}

	/**
	 * Takes no argument, so the host reads the choice back through getSelectedIndex or
	 * getSelectedBankCode.
	 */
	public interface BankSelectionListener {
		public void onBankSelected();
	}

}
