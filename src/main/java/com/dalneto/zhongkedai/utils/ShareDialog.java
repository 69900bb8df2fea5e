/*
 * Shows a bottom share panel with WeChat friend, Moments, QQ and SMS buttons, and posts prepared
 * content to the chosen platform through the Umeng service. Each public share method installs a
 * type listener and calls a show method. The show method builds a new BaseDialog from
 * dialog_share, binds the four buttons to this object, shows the dialog with an in-animation and
 * then has ShareHelper load the content. onClick later reads the same listener and popupDialog
 * fields, so a show method must run first. The helper classes in this package reach popupDialog
 * and maskView directly, so those two fields are package-private.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalneto.zhongkedai.R;

public class ShareDialog implements View.OnClickListener{
	/*******分享相关**********/
	/**
	 * 微信好友
	 */
	public static final int SHARE_WEIXIN = 0;
	/**
	 * 朋友圈
	 */
	public static final int SHARE_PENGYOUQUAN = 1;
	/**
	 * qq
	 */
	public static final int SHARE_QQ = 2;
	public static final int SHARE_OPTION_3 = 3;
	public static final int SHARE_OPTION_4 = 4;
	public static final int SHARE_OPTION_5 = 5;
	/**
	 * 短信
	 */
	public static final int SHARE_SMS = 6;
	public static final int SHARE_OPTION_7 = 7;

	/**
	 * Set by every show method and by setListener. While it is null, onClick ignores button taps
	 * and leaves the dialog open.
	 */
	private ShareTypeListener listener;
	private TextView weixinView;
	private TextView pengyouquanView;
	private TextView qqView;
	private TextView smsView;
	/**
	 * Replaced by each show call. CloseClickListener and the animation listeners reach it through
	 * this field, so they act on the most recent dialog.
	 */
	BaseDialog popupDialog;
	/**
	 * Panel mask looked up from view_nosel; ShareDialogAnimationListener recolours it when the
	 * in-animation starts and ends.
	 */
	View maskView;
	private Activity activity;
	/**
	 * One helper per dialog, so each show call overwrites the content configured by the previous
	 * one.
	 */
	private ShareHelper shareHelper;

	/**
	 * The activity inflates the layout and hosts each BaseDialog. Through ShareHelper it is also
	 * cast to Activity for the QQ and Tencent handlers.
	 */
	public ShareDialog(Activity activity){
		this.activity =activity;
		shareHelper = new ShareHelper(activity);
	}

	/**
	 * 注册 share item listener
	 * @param listener
	 */
	public void setListener(ShareTypeListener listener){
		// A later show call overwrites this value with its own listener.
		this.listener =listener;
	}

	/**
	 * Called with the selected share type
	 */
	public interface ShareTypeListener{
		/**
		 * @param type
		 */
		public void onShareTypeSelected(int type);
	}

	/**
	 * 分享文字
	 * @param content 完整的分享内容
	 * @param websiteUrl 分享链接
	 * @param iconImage 图片地址
	 */
	public void shareText(String content, String websiteUrl, String iconImage){
		// The title ends up equal to content, because ShareHelper.shareText passes content as the
		// title.
		showShareText(new TextShareTypeListener(this), content, websiteUrl, iconImage);
	}
	/**
	 * 分享带标题的文字
	 * @param content 完整的分享内容
	 * @param websiteUrl 分享链接
	 * @param iconImage 图片地址
	 * @param title 分享标题
	 */
	public void shareTextWithTitle(String content, String websiteUrl, String iconImage, String title){
		showShareTextWithTitle(new TextTitleShareTypeListener(this), content, websiteUrl, iconImage, title);
	}

	/**
	 * 分享图文
	 * @param content   	  content分享文本内容
	 * @param websiteUrl      website分享链接
	 * @param data   分享内容的图片byte[]
	 */
	public void shareImage(String content, String websiteUrl, byte[] data){
		showShareImage(new ImageShareTypeListener(this), content, websiteUrl, data);
	}
	/**
	 * 分享图文
	 * @param content   	 content分享文本内容
	 * @param websiteUrl   website分享链接
	 * @param data   分享内容的图片byte[]
	 * @param title  分享标题
	 */
	public void shareImageWithTitle(String content, String websiteUrl, byte[] data, String title){
		showShareImageWithTitle(new ImageTitleShareTypeListener(this), content, websiteUrl, data, title);
	}

	/**
	 * Unlike the other three show methods, this one binds no close icon and does not call
	 * setCancelOnTouchOutside, leaving touch-outside behaviour to BaseDialog. All four disable
	 * back.
	 */
	public void showShareText(ShareTypeListener listener, String content, String websiteUrl, String iconUrl){
		this.listener = listener;
		popupDialog = new BaseDialog(activity);
		popupDialog.setCancelOnBack(false);
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView = (TextView) contentView.findViewById(R.id.tx_weixin);
		pengyouquanView = (TextView) contentView.findViewById(R.id.tx_pengyouquan);
		qqView = (TextView) contentView.findViewById(R.id.tx_qq);
		maskView = contentView.findViewById(R.id.view_nosel);
		smsView = (TextView) contentView.findViewById(R.id.tx_sms);
		weixinView.setOnClickListener(this);
		pengyouquanView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		// The dialog is shown before setContent, and the ShareHelper content is loaded last in the
		// same call, before any tap can be handled on the UI thread.
		popupDialog.show(new DimFadeListenerOne(this), R.anim.dialog_share_in);
		popupDialog.setContent(contentView);
		shareHelper.shareText(content, websiteUrl, iconUrl);
	}
	/**
	 * Closes on touch outside and binds the close icon; the content goes to ShareHelper with a
	 * separate title.
	 */
	public void showShareTextWithTitle(ShareTypeListener listener, String content, String websiteUrl, String iconUrl, String title){
		this.listener = listener;
		popupDialog = new BaseDialog(activity);
		popupDialog.setCancelOnBack(false);
		popupDialog.setCancelOnTouchOutside(true);
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
		contentView.findViewById(R.id.ic_close).setOnClickListener(new ClosePanelClickListenerOne(this));
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView = (TextView) contentView.findViewById(R.id.tx_weixin);
		pengyouquanView = (TextView) contentView.findViewById(R.id.tx_pengyouquan);
		qqView = (TextView) contentView.findViewById(R.id.tx_qq);
		smsView = (TextView) contentView.findViewById(R.id.tx_sms);
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView.setOnClickListener(this);
		pengyouquanView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		popupDialog.show(new DimFadeListenerTwo(this), R.anim.dialog_share_in);
		popupDialog.setContent(contentView);
		shareHelper.shareTextWithTitle(content, websiteUrl, iconUrl, title);
	}

	/**
	 * Image variant: the picture comes from raw bytes rather than a URL, and the title equals
	 * content through ShareHelper.shareImage.
	 */
	public void showShareImage(ShareTypeListener listener, String content, String websiteUrl, byte[] data){
		this.listener = listener;
		popupDialog = new BaseDialog(activity);
		popupDialog.setCancelOnBack(false);
		popupDialog.setCancelOnTouchOutside(true);
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
		contentView.findViewById(R.id.ic_close).setOnClickListener(new ClosePanelClickListenerTwo(this));
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView = (TextView) contentView.findViewById(R.id.tx_weixin);
		pengyouquanView = (TextView) contentView.findViewById(R.id.tx_pengyouquan);
		qqView = (TextView) contentView.findViewById(R.id.tx_qq);
		smsView = (TextView) contentView.findViewById(R.id.tx_sms);
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView.setOnClickListener(this);
		pengyouquanView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		popupDialog.show(new DimFadeListenerThree(this), R.anim.dialog_share_in);
		popupDialog.setContent(contentView);
		shareHelper.shareImage(content, websiteUrl, data);
	}
	/**
	 * Uses ShareDialogAnimationListener, which clears maskView's colour when the in-animation
	 * starts and paints it when it ends, and CloseClickListener for the close icon.
	 */
	public void showShareImageWithTitle(ShareTypeListener listener, String content, String websiteUrl, byte[] data, String title){
		this.listener = listener;
		popupDialog = new BaseDialog(activity);
		popupDialog.setCancelOnBack(false);
		popupDialog.setCancelOnTouchOutside(true);
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
		contentView.findViewById(R.id.ic_close).setOnClickListener(new CloseClickListener(this));
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView = (TextView) contentView.findViewById(R.id.tx_weixin);
		pengyouquanView = (TextView) contentView.findViewById(R.id.tx_pengyouquan);
		qqView = (TextView) contentView.findViewById(R.id.tx_qq);
		smsView = (TextView) contentView.findViewById(R.id.tx_sms);
		maskView = contentView.findViewById(R.id.view_nosel);
		weixinView.setOnClickListener(this);
		pengyouquanView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		popupDialog.show(new ShareDialogAnimationListener(this), R.anim.dialog_share_in);
		popupDialog.setContent(contentView);
		shareHelper.shareImageWithTitle(content, websiteUrl, data, title);
	}
	

	/**
	 * Each button dismisses the panel, reports its type to the listener and then posts to its
	 * platform through ShareHelper with a per-platform result listener. The reported numbers match
	 * SHARE_WEIXIN, SHARE_PENGYOUQUAN, SHARE_QQ and SHARE_SMS; for example, a Moments tap reports
	 * 1 and posts to WEIXIN_CIRCLE.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_weixin:
			if(listener != null){
				// Requires a show method to have run; a listener set only through setListener
				// leaves popupDialog null here.
				popupDialog.dismiss();
				listener.onShareTypeSelected(0);
				shareHelper.shareToPlatform(SHARE_MEDIA.WEIXIN,new WeixinShareResultListener(this));
			}
			break;
		case R.id.tx_pengyouquan:
			if(listener != null){
				popupDialog.dismiss();
				listener.onShareTypeSelected(1);
				shareHelper.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE,new PengyouquanShareResultListener(this));
			}
			break;
		case R.id.tx_qq:
			if(listener != null){
				popupDialog.dismiss();
				listener.onShareTypeSelected(2);
				shareHelper.shareToPlatform(SHARE_MEDIA.QQ,new QqShareResultListener(this));
			}
			break;
		case R.id.tx_sms:
			if(listener != null){
				popupDialog.dismiss();
				listener.onShareTypeSelected(6);
				shareHelper.shareToPlatform(SHARE_MEDIA.SMS,new SmsShareResultListener(this));
			}
			break;


		default:
			break;
		}
	}


}
