/*
 * Recomputes the withdrawal fee and total whenever the amount field changes. The amount is parsed
 * and the fee is taken from paymentFeeType and fee: "scale" treats fee as a percent of the amount,
 * and "fixed" uses fee as is. The results go to availableText, withdrawAmount and
 * availableAmountText. Blank or unparsable input leaves all three unchanged.
 */
package com.dalneto.zhongkedai.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

class WithdrawalAmountWatcher implements TextWatcher {

    final PersonWithdrawal withdrawal;

    WithdrawalAmountWatcher(PersonWithdrawal withdrawal) {
        this.withdrawal = withdrawal;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence,
                                  int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                              int paramInt2, int paramInt3) {
        String str = withdrawal.amountInput.getText().toString();

        String poundage = null;
        if ((!"".equals(str)) && (str != null)) {
            Double amount;
            try {
                amount = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                return;
            }
            // paymentFeeType must be non-null, and any value other than "scale" or "fixed" leaves
            // poundage null.
            if (withdrawal.paymentFeeType.equals("scale")) {

                // Example: amount 1000 with fee "0.3" gives 1000 × 0.3 / 100 = 3.00. Rounding mode
                // 4 in setScale is BigDecimal.ROUND_HALF_UP.
                Double feeRate = Double.parseDouble(withdrawal.fee == null ? "0"
                        : withdrawal.fee);
                poundage = String.format(
                        "%.2f",
                        new Object[]{Double.valueOf(new BigDecimal(
                                amount.doubleValue()).multiply(
                                new BigDecimal(feeRate.doubleValue()))
                                .divide(new BigDecimal(100)).setScale(2, 4)
                                .doubleValue())});
            } else if (withdrawal.paymentFeeType.equals("fixed")) {
                poundage = withdrawal.fee;
            }
            // With a null poundage the fee shows as 0. Otherwise the shown fee is at least 2.00,
            // so 1.50 shows "2.00" and 3.00 shows "3.00".
            if (poundage == null) {
                withdrawal.availableText
                        .setText("0元  (用户提现时需支3‰的提现手续费，单笔最低2元。)");
            } else {
                withdrawal.availableText
                        .setText((Double.parseDouble(poundage) > 2.0D ? poundage
                                : "2.00")
                                + "元  (用户提现时需支3‰的提现手续费，单笔最低2元。)");
            }
            // The total uses the unrounded-up fee: 3.00 + 1000 gives "1003.00" in withdrawAmount.
            Double feeAmount = Double.parseDouble(poundage == null ? "0"
                    : poundage);
            double total = new BigDecimal(feeAmount.doubleValue())
                    .add(new BigDecimal(amount.doubleValue()))
                    .setScale(2, 4).doubleValue();
            withdrawal.withdrawAmount = String.format("%.2f",
                    Double.valueOf(total));
            // A fee above 2 shows withdrawAmount. Otherwise amount + 2 is shown as a Double, so
            // 500 shows "502.0元".
            double avail = Double.parseDouble(str) + 2.0D;
            withdrawal.availableAmountText.setText(""
                    + (feeAmount.doubleValue() > 2.0D ? withdrawal.withdrawAmount
                    : Double.valueOf(avail)) + "元");
        }
    }
}
