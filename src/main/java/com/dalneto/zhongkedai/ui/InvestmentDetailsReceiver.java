/*
 * Updates InvestmentDetailsActivity after a REFRESH_ACTION broadcast. bidState picks the path:
 * state 3 recomputes the cached BorrowingBean's invested and remaining amounts and rebuilds the
 * allowed-amount hint in statusMessage, state 4 only subtracts the bid from remainAmount. Both
 * paths may write the reduced balance to the userinfo preferences under remainBanacle, committed
 * once at the end, and then clear the amount input.
 */
package com.dalneto.zhongkedai.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.BorrowingBean;

import java.math.BigDecimal;

/**
 * 广播接口 来接受是否成功
 *
 */
class InvestmentDetailsReceiver extends BroadcastReceiver {
	final InvestmentDetailsActivity activity;

	InvestmentDetailsReceiver(InvestmentDetailsActivity paramInvestmentDetailsActivity) {
		activity = paramInvestmentDetailsActivity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		// getAction() must be non-null or equals throws; any other action is ignored.
		if (paramIntent.getAction().equals(FunAplication.REFRESH_ACTION)) {
			BorrowingBean localBorrowingBean = this.activity.appCache.borrowingDetailCache.get("BorrowingBean");
			SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("userinfo",0).edit();
			if (this.activity.bidState == 3) {
				BigDecimal bidAmount = new BigDecimal(
						this.activity.bidAmountInput);
				BigDecimal newRemainAmount = this.activity.remainAmount.subtract(bidAmount);
				// amountEditText must hold a whole number for parseInt, while bidAmountInput above
				// is parsed as a BigDecimal. Example: money 10000, invested 6000, entered 2000
				// gives invested 8000 and remaining 2000.
				localBorrowingBean.setInvestedAmount(localBorrowingBean.getInvestedAmount() +Integer.parseInt(activity.amountEditText.getText().toString()));
				localBorrowingBean.setRemainAmount(new BigDecimal(
						localBorrowingBean.getMoney()
								- localBorrowingBean.getInvestedAmount()));
				if (localBorrowingBean.getMoney() == localBorrowingBean.getInvestedAmount() ) {
					activity.statusMessage = "项目已投满";
				} else {
					// compareTo returning -1 means the remaining amount is below the maximum,
					// which is then capped. Example: remaining 2000 with maximum 5000 sets the
					// maximum to 2000, so a minimum of 100 gives the hint 请输入100-2000的金额.
					if (localBorrowingBean.getRemainAmount().compareTo(
							new BigDecimal(localBorrowingBean.getInvestmentMaximum())) == -1) {
						localBorrowingBean.setInvestmentMaximum(localBorrowingBean.getMoney()-localBorrowingBean.getInvestedAmount() );
					}
						
					// With a maximum of 0 the hint's upper bound is the remaining amount instead.
					if(localBorrowingBean.getInvestmentMaximum() == 0){
						activity.statusMessage = "请输入"
								+ localBorrowingBean.getInvestmentMinimum()
								+ "-"
								+  localBorrowingBean.getRemainAmount().toString()
								+ "的金额";
					}else{
						activity.statusMessage = "请输入"
								+ localBorrowingBean.getInvestmentMinimum()
								+ "-"
								+  localBorrowingBean.getInvestmentMaximum()
								+ "的金额";
					}
				}
				// The balance is rewritten only when the activity already holds a non-empty one;
				// the value is then read from userPrefs, default 0, before the bid is subtracted.
				if (this.activity.remainBalance != null
						&& !"".equals(this.activity.remainBalance)) {
					this.activity.remainBalance = this.activity.userPrefs
							.getString("remainBanacle", "0");
					
					localEditor.putString("remainBanacle", ""+new BigDecimal(
							this.activity.remainBalance).subtract(bidAmount));
				}
				this.activity.remainAmount = newRemainAmount;
				this.activity.remainText.setText("￥"+newRemainAmount);
			} else if (this.activity.bidState == 4) {
				BigDecimal bidAmount = new BigDecimal(
						this.activity.bidAmountText);
				BigDecimal newRemainAmount = this.activity.remainAmount
						.subtract(bidAmount);

				this.activity.remainAmount = newRemainAmount;
				if (this.activity.remainBalance != null
						&& !"".equals(this.activity.remainBalance)) {
					this.activity.remainBalance = this.activity.userPrefs
							.getString("remainBanacle", "0");
				

					
					localEditor.putString("remainBanacle", ""+new BigDecimal(
							this.activity.remainBalance).subtract(bidAmount));
				}

				this.activity.remainText.setText("￥" + newRemainAmount);
				// compareTo is used because BigDecimal.equals also compares scale, so 0.00 would
				// not equal 0.
				if (newRemainAmount.compareTo(new BigDecimal(0)) == 0) {
					this.activity.statusMessage = "项目已投满";
				} else {
					newRemainAmount.divide(this.activity.minimumBid, BigDecimal.ROUND_DOWN);
				}
			}
			// One commit covers the balance write of either path.
			localEditor.commit();
			
			this.activity.amountEditText.setText("");
		}
	}
}
