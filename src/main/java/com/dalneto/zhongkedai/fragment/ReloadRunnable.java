/*
 * When run, calls adjustListHeight on the BankListFragment passed to its constructor.
 */
package com.dalneto.zhongkedai.fragment;

class ReloadRunnable implements Runnable {

	final BankListFragment owner;

	ReloadRunnable(BankListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adjustListHeight();

	}

}
