/*
 * Shows a modal bank picker built from a layout, a scrolling selector and a list of banks, and
 * holds the state its helper listeners read and write. show() connects the cancel, confirm,
 * selection and animation listeners to this instance. The selection listener writes selectedIndex;
 * the confirm listener reads it and dismisses dialog. The nested BindBankTask sends a recharge
 * request for a chosen bank with accountNo. On success it opens a web page from the response's url
 * or shows the server's message.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankInfo;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

import java.util.List;

import org.json.JSONObject;

public class BankSelectDialog
{
	private BaseActivity_My activity;
	BaseDialog dialog;

	private VerticalScrollAutoSelector bankSelector;
	private Button cancelButton;
	private Button confirmButton;
	View noSelectionView;
	private List<BankInfo> bankList;
	private boolean requesting = false;
	/**
	 * Starts at 0, so confirming without scrolling reports the first bank in the list.
	 */
	int selectedIndex = 0;
	private String accountNo;

	private final int activeState = 1;
	private final int inactiveState = 0;

	public BankSelectDialog(BaseActivity_My activity, String accountNo)
	{
		this.activity = activity;
		this.accountNo = accountNo;
	}

	/**
	 * Must run before any listener fires, because it creates dialog and finds noSelectionView,
	 * which the listeners use. Neither the back key nor a touch outside closes the dialog.
	 */
	public void show(final List<BankInfo> bankList, OnBankSelectListener listener)
	{
		this.bankList = bankList;
		dialog = new BaseDialog(activity);
		dialog.setCancelOnTouchOutside(false);
		dialog.setCancelOnBack(false);
		View v = activity.getLayoutInflater().inflate(R.layout.dialog_banksel, null);
		noSelectionView = v.findViewById(R.id.view_nosel);
		bankSelector = (VerticalScrollAutoSelector) v.findViewById(R.id.checkview);
		cancelButton = (Button) v.findViewById(R.id.btn_cancer);
		cancelButton.setOnClickListener(new BankSelectCancelClickListener(this));
		confirmButton = (Button) v.findViewById(R.id.btn_sure);
		confirmButton.setOnClickListener(new BankSelectConfirmClickListener(this, listener));
		bankSelector.setOnItemSelectedListener(new BankSelectListener(this));
		// 银行列表
		BankAdapter adapter = new BankAdapter(bankList);
		bankSelector.setAdapter(adapter);

		// The animation listener darkens the no-selection backdrop once the entry animation ends.
		dialog.show(new DialogAnimListener(this), R.anim.dialog_share_in);

		dialog.setContent(v);
	}

	class BankAdapter extends VerticalScrollAutoSelector.Adapter
	{

		private List<BankInfo> banks;

		public BankAdapter(List<BankInfo> banks)
		{
			this.banks = banks;
		}

		// 当前显示的总个数
		@Override
		public int getCount()
		{
			return 5;
		}

		@Override
		public int getItemCount()
		{
			// Returns the full list size, unlike the fixed 5 returned by getCount.
			return banks.size();
		}

		@Override
		public Object getItem(int position)
		{
			return banks.get(position);
		}

		@Override
		public int getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row when one is given; only a null convertView inflates a new row.
			if (convertView == null)
			{
				convertView = activity.getLayoutInflater().inflate(R.layout.item_bank, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.tx_bankname);
			ImageView bimg = (ImageView) convertView.findViewById(R.id.img_bankpic);
			title.setText(banks.get(position).getName());

			int id = BankInfo.getDrawableByValue(banks.get(position).getCode());

			// A code found in the app-wide icon map overrides the drawable id from BankInfo. Any
			// exception from that lookup is swallowed and keeps the earlier id.
			try
			{
				id = FunAplication.bankIconMap.get(banks.get(position).getCode());
			} catch (Exception e)
			{
			}

			// An id of 0 means neither source gave a local drawable, so the bank's logo is loaded
			// from its URL instead.
			if (id != 0)
			{
				bimg.setImageResource(id);
			} else
			{
				FunAplication.displayImage(banks.get(position).getLogo(), bimg);
			}
			return convertView;
		}

		@Override
		public void updateItem(final int fromPos, final int toPos)
		{
		}

	}

	public interface OnBankSelectListener
	{
		void onBankSelected(int position);
	}

	class BindBankTask extends BaseAsyncTask
	{
		private String bankName;
		private String bankCode;

		public BindBankTask(String bankName, String bankCode)
		{
			this.bankName = bankName;
			this.bankCode = bankCode;
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			return requestRecharge((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			handleRechargeResult((JSONObject) result);
		}

		/**
		 * Sets requesting on the background thread; handleRechargeResult clears it again on the
		 * main thread.
		 */
		protected JSONObject requestRecharge(Void... params)
		{
			requesting = true;
			return ApiRequests.rechargeV2(FunAplication.loginBean.getId() + "", accountNo, bankName, bankCode);
		}

		protected void handleRechargeResult(JSONObject result)
		{
			super.onPostExecute(result);
			requesting = false;
			// A null result is reported as a network error toast. Only the success branch
			// dismisses the picker, so the picker stays open after a failure.
			if (result != null)
			{
				try
				{
					if (result.getString("flag").equals("success"))
					{
						dialog.dismiss();
						String repayUrl = result.getString("url");
						// On success with a non-empty url, this opens the in-app page with the
						// title 充值 and that url. On success without a url, it shows the server's
						// message text.
						if(!TextUtils.isEmpty(repayUrl)){
							Intent it = new Intent(activity, Activity_Tuoguan.class);
							it.putExtra("title", "充值");
							it.putExtra("url", repayUrl);
							activity.startActivity(it);
						}else{
							JMessage message = JsonMapper.fromJsonObject(JMessage.class, result.getJSONObject("message"));
							activity.showToast(message.getCont());
						}
						
					} else
					{
						JMessage message = JsonMapper.fromJsonObject(JMessage.class, result.getJSONObject("message"));
						activity.showToast(message.getCont());
					}

				} catch (Exception e)
				{
					// Any JSON or mapping failure, such as a missing flag, url or message key, is
					// printed and its message shown as a toast.
					e.printStackTrace();
					activity.showToast("" + e.getMessage());
				}
			} else
			{
				activity.showToast("网络错误");
			}

		}

	}

}
