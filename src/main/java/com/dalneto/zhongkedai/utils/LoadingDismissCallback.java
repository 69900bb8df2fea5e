/*
 * Handles LoadingDialog's auto-dismiss message: it broadcasts an intent carrying the dialog's
 * source, then dismisses the dialog.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class  LoadingDismissCallback implements Handler.Callback{
	
	  final LoadingDialog	loadingDialog;

	LoadingDismissCallback(LoadingDialog loadingDialog){
		
		this.loadingDialog = loadingDialog;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 135 is the value of LoadingDialog.MSG_AUTO_DISMISS (0x87); other message codes are
		// ignored.
		switch (msg.what) {
		// 自动关闭对话框消息
		case 135: {
			
			//发送广播通知对话框自动关闭
			Intent intent = new Intent("com.zkp2p.dialog.auto.dismiss");
			intent.putExtra("src", loadingDialog.source);
			loadingDialog.context.sendBroadcast(intent);
			
			loadingDialog.dismiss();
		} break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

};
