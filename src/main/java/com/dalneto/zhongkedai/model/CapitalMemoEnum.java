package com.dalneto.zhongkedai.model;

/** Business of a fund record. The constant names are the JSON values. */
public enum CapitalMemoEnum {
	admin_charge, admin_recharge, borrowing, borrowing_fee, guarantee, investment, investment_fee, recharge, recharge_fee, recovery, recovery_fee, recovery_overdue_fee, recovery_overdue_interest, referral_fee, repayment, repayment_fee, repayment_overdue_fee, repayment_overdue_interest, withdrawal, withdrawal_fee
}
