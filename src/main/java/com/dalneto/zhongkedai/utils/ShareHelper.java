/*
 * Prepares share content on one Umeng UMSocialService and posts it to a chosen platform. The
 * constructor sets the global Umeng app key and obtains the service. The prepare methods register
 * the WeChat, Moments, QQ, QZone, SMS, email, Tencent Weibo and Sina handlers, then store a
 * content object per platform, with the image given as a URL or as raw bytes. shareToPlatform
 * posts whatever content was stored last, so a prepare method must run before it. The context is
 * cast to Activity for the QQ, QZone and Tencent handlers, so it must be an Activity.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

/**
 * Share helper class. Use this to set variables of every share method and do
 * share
 */
public class ShareHelper {
	/**
	 * Obtained once per helper and reused by every prepare and post call; stored content stays
	 * until the next prepare call overwrites it.
	 */
	UMSocialService socialService;

	/**
	 * WeChat app id given to both WeChat handlers in each prepare method.
	 */
	private String wxAppId = "YOUR_WEIXIN_APP_ID";
	Context context;
	
	public ShareHelper(Context context) {
		this.context = context;
		// SocializeConstants.APPKEY is static, so this assignment applies process-wide rather than
		// to this helper alone.
		com.umeng.socialize.common.SocializeConstants.APPKEY = "YOUR_UMENG_APP_KEY";
		socialService = UMServiceFactory.getUMSocialService(
				"com.umeng.share",
				RequestType.SOCIAL);
	}
	
	/**
	 * 分享到指定平台
	 * @param mTargetPlatForm
	 * @param listener
	 */
	public void shareToPlatform(SHARE_MEDIA mTargetPlatForm, SocializeListeners.SnsPostListener listener){
		// Posts the content last stored on socialService; the listener receives the SDK's start
		// and completion callbacks.
		socialService.postShare(context, mTargetPlatForm, listener);
	}
	
	public void setPostListener(SocializeListeners.SnsPostListener listener){
	}

	/**
	 * 简单分享
	 * @param content 内容
	 * @param websiteUrl 网站地址
	 * @param iconImage 图片的网络地址
	 */
	public void shareText(String content, String websiteUrl, String iconImage){
		// Passes content as the title too, so content "C" and URL "U" make the Moments and SMS
		// text "C\nCU".
		shareTextWithTitle(content, websiteUrl, iconImage, content);
	}

	/**
	 * 带标题的分享
	 * @param content
	 * @param websiteUrl
	 * @param iconImage 图片的网络地址
	 * @param title
	 */
	public void shareTextWithTitle(String content, String websiteUrl, String iconImage, String title){
		// Logs the inputs to stdout only when ApiUrls.autoDismissEnabled is true; the init and
		// exit markers print every time.
		if (ApiUrls.autoDismissEnabled) {
			System.out.println("sharecontent:");
			System.out.println("content:"+content);
			System.out.println("website:"+websiteUrl);
			System.out.println("title:"+title);
		}
		// The default text set next is content and URL joined with no separator, and the default
		// image is loaded from the iconImage URL. The platform objects below then set their own
		// text, title, link and image.
		System.out.println("init sharecontent");

		// 设置分享内容
		socialService.setShareContent(content + websiteUrl);
		// 设置分享图片, 参数2为图片的url地址

		socialService.setShareMedia((UMediaObject) new UMImage(context, iconImage));
		socialService.setAppWebSite(websiteUrl);

		// New handler objects are created and added on every call, not once per helper.
		new UMWXHandler(context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET").addToSocialSDK();

		// 添加微信平台

		UMWXHandler weChatHandler = new UMWXHandler(context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET");
		// setToCircle(true) makes this second WeChat handler serve Moments, while the one above
		// serves friend chats.
		weChatHandler.setToCircle(true);

		weChatHandler.addToSocialSDK();

		// (Activity) context throws ClassCastException if the helper was built with a non-Activity
		// Context.
		com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

		new com.umeng.socialize.sso.SmsHandler().addToSocialSDK();

		new com.umeng.socialize.sso.EmailHandler().addToSocialSDK();
		new com.umeng.socialize.sso.TencentWBSsoHandler().addToSocialSDK();

		// TencentSsoAuthHandler receives this helper and the same QQ app id and key as the QQ and
		// QZone handlers.
		TencentSsoAuthHandler tencentSsoHandler = new TencentSsoAuthHandler(this,
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		tencentSsoHandler.addToSocialSDK();

		// Sina is set as the config's SSO handler rather than added with addToSocialSDK.
		socialService.getConfig().setSsoHandler(
				new com.umeng.socialize.sso.SinaSsoHandler());

		socialService.getConfig();

		// Every platform object gets the same URL and image but its own text. With title "T",
		// content "C" and URL "U": this object gets "C", the Sina object gets "TCU", and the
		// others get "T\nCU".
		com.umeng.socialize.media.QQShareContent qqShareContent = new com.umeng.socialize.media.QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);

		qqShareContent.setTargetUrl(websiteUrl);
		qqShareContent.setShareImage(new UMImage(context,
				iconImage));
		qqShareContent.setAppWebSite(websiteUrl);
		socialService.setShareMedia(qqShareContent);
		com.umeng.socialize.media.QZoneShareContent qzoneContent = new com.umeng.socialize.media.QZoneShareContent();
		qzoneContent.setShareContent(content);
		qzoneContent.setTargetUrl(websiteUrl);
		qzoneContent.setTitle(title);
		qzoneContent.setShareImage(new UMImage(context,
				iconImage));
		qzoneContent.setAppWebSite(websiteUrl);
		socialService.setShareMedia(qzoneContent);

		com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(websiteUrl);
		weixinContent.setAppWebSite(websiteUrl);

		weixinContent.setShareImage(new UMImage(context,
				iconImage));
		socialService.setShareMedia(weixinContent);

		com.umeng.socialize.media.SinaShareContent sinaContent = new com.umeng.socialize.media.SinaShareContent();
		sinaContent.setAppWebSite(websiteUrl);
		sinaContent.setShareContent(title + content + websiteUrl);
		sinaContent.setTargetUrl(websiteUrl);
		sinaContent.setAppWebSite(websiteUrl);
		sinaContent.setShareImage(new UMImage(context,
				iconImage));
		socialService.setShareMedia(sinaContent);

		com.umeng.socialize.media.TencentWbShareContent tencentWbContent = new com.umeng.socialize.media.TencentWbShareContent();
		tencentWbContent.setShareContent(title + "\n" + content + websiteUrl);

		tencentWbContent.setTitle(title);
		tencentWbContent.setTargetUrl(websiteUrl);
		tencentWbContent.setShareImage(new UMImage(context,
				iconImage));
		tencentWbContent.setAppWebSite(websiteUrl);
		socialService.setShareMedia(tencentWbContent);

		com.umeng.socialize.weixin.media.CircleShareContent weixinCircleContent = new com.umeng.socialize.weixin.media.CircleShareContent();

		weixinCircleContent.setShareContent(title
				+ "\n" + content + websiteUrl);

		// The Moments title is content, not title; with shareText the two are the same string.
		weixinCircleContent.setTitle(content);
		weixinCircleContent.setTargetUrl(websiteUrl);

		weixinCircleContent.setShareImage(new UMImage(context,
				iconImage));
		socialService.setShareMedia(weixinCircleContent);

		com.umeng.socialize.media.SmsShareContent smsContent = new com.umeng.socialize.media.SmsShareContent();

		smsContent.setShareContent(title + "\n" + content
				+ websiteUrl);
		smsContent.setShareImage(new UMImage(context,
				iconImage));
		// SMS gets no target URL or app website of its own; the URL appears only inside its text.
		socialService.setShareMedia(smsContent);
		System.out.println("exit sharecontent");
	}


	/**
	 * 简单分享
	 * @param content 内容
	 * @param websiteUrl 网站地址
	 * @param data 图片数据
	 */
	public void shareImage(String content, String websiteUrl, byte[] data){
		// Uses content as the title too, as shareText does.
		shareImageWithTitle(content, websiteUrl, data, content);
	}

	/**
	 * 带标题的分享
	 * @param content
	 * @param websiteUrl
	 * @param data 图片数据
	 * @param title
	 */
	public void shareImageWithTitle(String content, String websiteUrl, byte[] data, String title){
		// Same flow as shareTextWithTitle, except that every UMImage is built from the byte array
		// instead of a URL. The init marker prints before the debug block here, and the
		// per-platform texts follow the same layout.
		System.out.println("init sharecontent");
		if (ApiUrls.autoDismissEnabled) {
			System.out.println("sharecontent:");
			System.out.println("content:"+content);
			System.out.println("website:"+websiteUrl);
			System.out.println("title:"+title);
		}
		// 设置分享内容
		socialService.setShareContent(content + websiteUrl);
		// 设置分享图片

		socialService.setShareMedia((UMediaObject) new UMImage(context, data));
		socialService.setAppWebSite(websiteUrl);

		new UMWXHandler(
				context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET").addToSocialSDK();

		// 添加微信平台

		UMWXHandler weChatHandler = new UMWXHandler(
				context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET");
		weChatHandler.setToCircle(true);

		weChatHandler.addToSocialSDK();

		com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

		new com.umeng.socialize.sso.TencentWBSsoHandler().addToSocialSDK();

		new com.umeng.socialize.sso.EmailHandler().addToSocialSDK();
		new com.umeng.socialize.sso.SmsHandler().addToSocialSDK();

		// Uses TencentSsoShareHandler where the text variant uses TencentSsoAuthHandler; both
		// receive this helper and the same QQ app id and key.
		TencentSsoShareHandler tencentSsoHandler = new TencentSsoShareHandler(this,
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

		tencentSsoHandler.addToSocialSDK();
		socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

		socialService.getConfig();

		com.umeng.socialize.media.QQShareContent qqShareContent = new com.umeng.socialize.media.QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);

		qqShareContent.setTargetUrl(websiteUrl);
		qqShareContent.setShareImage(new UMImage(context,data));
		qqShareContent.setAppWebSite(websiteUrl);
		socialService.setShareMedia(qqShareContent);
		com.umeng.socialize.media.QZoneShareContent qzoneContent = new com.umeng.socialize.media.QZoneShareContent();
		qzoneContent.setShareContent(content);
		qzoneContent.setTargetUrl(websiteUrl);
		qzoneContent.setTitle(title);
		qzoneContent.setShareImage(new UMImage(context,data));
		qzoneContent.setAppWebSite(websiteUrl);
		socialService.setShareMedia(qzoneContent);

		com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(websiteUrl);
		weixinContent.setAppWebSite(websiteUrl);

		weixinContent.setShareImage(new UMImage(context,data));
		socialService.setShareMedia(weixinContent);

		com.umeng.socialize.media.SinaShareContent sinaContent = new com.umeng.socialize.media.SinaShareContent();
		sinaContent.setAppWebSite(websiteUrl);
		sinaContent.setShareContent(title + content + websiteUrl);
		sinaContent.setTargetUrl(websiteUrl);
		sinaContent.setAppWebSite(websiteUrl);
		sinaContent.setShareImage(new UMImage(context,data));
		socialService.setShareMedia(sinaContent);

		com.umeng.socialize.media.TencentWbShareContent tencentWbContent = new com.umeng.socialize.media.TencentWbShareContent();
		tencentWbContent.setShareContent(title + "\n" + content + websiteUrl);

		// String.valueOf turns a null title into the text "null", as string concatenation does for
		// the texts above.
		tencentWbContent.setTitle(new StringBuilder(String.valueOf(title)).toString());
		tencentWbContent.setTargetUrl(websiteUrl);
		tencentWbContent.setShareImage(new UMImage(context,data));
		tencentWbContent.setAppWebSite(websiteUrl);
		socialService.setShareMedia(tencentWbContent);

		com.umeng.socialize.weixin.media.CircleShareContent weixinCircleContent = new com.umeng.socialize.weixin.media.CircleShareContent();

		weixinCircleContent.setShareContent(title
				+ "\n" + content + websiteUrl);

		// The Moments title is content here too.
		weixinCircleContent.setTitle(content);
		weixinCircleContent.setTargetUrl(websiteUrl);

		weixinCircleContent.setShareImage(new UMImage(context,data));
		socialService.setShareMedia(weixinCircleContent);

		com.umeng.socialize.media.SmsShareContent smsContent = new com.umeng.socialize.media.SmsShareContent();

		smsContent.setShareContent(title + "\n" + content
				+ websiteUrl);
		smsContent.setShareImage(new UMImage(context,data));
		socialService.setShareMedia(smsContent);
		System.out.println("exit sharecontent");
	}
}
