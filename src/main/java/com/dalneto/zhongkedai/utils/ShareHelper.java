package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.a.a;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

/**
 * Share helper class. Use this to set variables of every share method and do
 * share
 */
public class ShareHelper {
	/**
	 * Obtained once in the constructor and shared by every share method and by shareToPlatform.
	 */
	UMSocialService socialService;

	private String wxAppId = "YOUR_WEIXIN_APP_ID";
	Context context;
	
	/**
	 * The share methods cast context to Activity, so a non-Activity context throws
	 * ClassCastException there.
	 */
	public ShareHelper(Context context) {
		this.context = context;
		// This is a static, process-wide field. Every ShareHelper writes it before it obtains the
		// service.
		com.umeng.socialize.common.m.u = "YOUR_UMENG_APP_KEY";
		socialService = com.umeng.socialize.controller.a_2.a(
				"com.umeng.share",
				RequestType.SOCIAL);
	}
	
	/**
	 * 分享到指定平台
	 * @param mTargetPlatForm
	 * @param listener
	 */
	public void shareToPlatform(SHARE_MEDIA mTargetPlatForm, SocializeListeners.SnsPostListener listener){
		// The content must already be configured by one of the share methods. ShareDialog only
		// reaches this after a show* method has done so.
		socialService.a(context, mTargetPlatForm, listener);
	}
	
	/**
	 * The body is empty and the listener is not kept. Pass result listeners to shareToPlatform
	 * instead.
	 */
	public void setPostListener(SocializeListeners.SnsPostListener listener){
	}

	/**
	 * 简单分享
	 * @param content 内容
	 * @param websiteUrl 网站地址
	 * @param iconImage 图片的网络地址
	 */
	public void shareText(String content, String websiteUrl, String iconImage){
		// The title defaults to the content itself.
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
		// The content, website and title lines print only when ApiUrls.autoDismissEnabled is set.
		// The init and exit markers always print.
		if (ApiUrls.autoDismissEnabled) {
			System.out.println("sharecontent:");
			System.out.println("content:"+content);
			System.out.println("website:"+websiteUrl);
			System.out.println("title:"+title);
		}
		System.out.println("init sharecontent");

		// 设置分享内容
		socialService.a(content + websiteUrl);
		// 设置分享图片, 参数2为图片的url地址

		socialService.a((UMediaObject) new com.umeng.socialize.media.z(context, iconImage));
		socialService.d(websiteUrl);

		new a(context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET").i();

		// 添加微信平台

		a weChatHandler = new a(context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET");
		weChatHandler.d(true);

		weChatHandler.i();

		// Throws ClassCastException here if context is not an Activity.
		com.umeng.socialize.sso.e ssoHandler = new com.umeng.socialize.sso.e(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		ssoHandler.i();
		com.umeng.socialize.sso.s qqSsoHandler = new com.umeng.socialize.sso.s(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.i();

		new com.umeng.socialize.sso.n().i();

		new com.umeng.socialize.sso.b().i();
		new com.umeng.socialize.sso.q().i();

		// This text path uses TencentSsoAuthHandler while the image path uses
		// TencentSsoShareHandler. Their bodies are identical.
		TencentSsoAuthHandler tencentSsoHandler = new TencentSsoAuthHandler(this,
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		tencentSsoHandler.i();

		socialService.c().a(
				new com.umeng.socialize.sso.l());

		socialService.c();

		// Every platform object gets the same URL and image but its own text. With title "T",
		// content "C" and URL "U": this object gets "C", the circle object gets "TCU", and the
		// others get "T\nCU".
		com.umeng.socialize.media.i qqShareContent = new com.umeng.socialize.media.i();
		qqShareContent.d(content);
		qqShareContent.a(title);

		qqShareContent.b(websiteUrl);
		qqShareContent.a(new com.umeng.socialize.media.z(context,
				iconImage));
		qqShareContent.c(websiteUrl);
		socialService.a(qqShareContent);
		com.umeng.socialize.media.k videoShareMedia = new com.umeng.socialize.media.k();
		videoShareMedia.d(content);
		videoShareMedia.b(websiteUrl);
		videoShareMedia.a(title);
		videoShareMedia.a(new com.umeng.socialize.media.z(context,
				iconImage));
		videoShareMedia.c(websiteUrl);
		socialService.a(videoShareMedia);

		com.umeng.socialize.weixin.b.c weixinContent = new com.umeng.socialize.weixin.b.c();
		weixinContent.d(content);
		weixinContent.a(title);
		weixinContent.b(websiteUrl);
		weixinContent.c(websiteUrl);

		weixinContent.a(new com.umeng.socialize.media.z(context,
				iconImage));
		socialService.a(weixinContent);

		com.umeng.socialize.media.p circleMedia = new com.umeng.socialize.media.p();
		circleMedia.c(websiteUrl);
		// No separator between title and content here, unlike the "\n" used in the later objects.
		circleMedia.d(title + content + websiteUrl);
		circleMedia.b(websiteUrl);
		circleMedia.c(websiteUrl);
		circleMedia.a(new com.umeng.socialize.media.z(context,
				iconImage));
		socialService.a(circleMedia);

		com.umeng.socialize.media.t textMedia = new com.umeng.socialize.media.t();
		textMedia.d(title + "\n" + content + websiteUrl);

		textMedia.a(title);
		textMedia.b(websiteUrl);
		textMedia.a(new com.umeng.socialize.media.z(context,
				iconImage));
		textMedia.c(websiteUrl);
		socialService.a(textMedia);

		com.umeng.socialize.weixin.b.a weixinCircleContent = new com.umeng.socialize.weixin.b.a();

		weixinCircleContent.d(title
				+ "\n" + content + websiteUrl);

		// This object receives the content where the other objects receive the title.
		weixinCircleContent.a(content);
		weixinCircleContent.b(websiteUrl);

		weixinCircleContent.a(new com.umeng.socialize.media.z(context,
				iconImage));
		socialService.a(weixinCircleContent);

		com.umeng.socialize.media.r qqMedia = new com.umeng.socialize.media.r();

		qqMedia.d(title + "\n" + content
				+ websiteUrl);
		qqMedia.a(new com.umeng.socialize.media.z(context,
				iconImage));
		socialService.a(qqMedia);
		System.out.println("exit sharecontent");
	}


	/**
	 * 简单分享
	 * @param content 内容
	 * @param websiteUrl 网站地址
	 * @param data 图片数据
	 */
	public void shareImage(String content, String websiteUrl, byte[] data){
		// The title defaults to the content itself.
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
		// Here the init marker prints before the debug block, the reverse of the text path.
		System.out.println("init sharecontent");
		if (ApiUrls.autoDismissEnabled) {
			System.out.println("sharecontent:");
			System.out.println("content:"+content);
			System.out.println("website:"+websiteUrl);
			System.out.println("title:"+title);
		}
		// 设置分享内容
		socialService.a(content + websiteUrl);
		// 设置分享图片

		socialService.a((UMediaObject) new com.umeng.socialize.media.z(context, data));
		socialService.d(websiteUrl);

		new a(
				context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET").i();

		// 添加微信平台

		a weChatHandler = new a(
				context, wxAppId,
				"YOUR_WEIXIN_APP_SECRET");
		weChatHandler.d(true);

		weChatHandler.i();

		com.umeng.socialize.sso.e ssoHandler = new com.umeng.socialize.sso.e(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		ssoHandler.i();
		com.umeng.socialize.sso.s qqSsoHandler = new com.umeng.socialize.sso.s(
				(Activity) context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.i();

		new com.umeng.socialize.sso.q().i();

		new com.umeng.socialize.sso.b().i();
		new com.umeng.socialize.sso.n().i();

		TencentSsoShareHandler tencentSsoHandler = new TencentSsoShareHandler(this,
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

		tencentSsoHandler.i();
		socialService.c().a(new com.umeng.socialize.sso.l());

		socialService.c();

		com.umeng.socialize.media.i qqShareContent = new com.umeng.socialize.media.i();
		qqShareContent.d(content);
		qqShareContent.a(title);

		qqShareContent.b(websiteUrl);
		// Each platform object wraps the same raw image bytes in its own new media instance.
		qqShareContent.a(new com.umeng.socialize.media.z(context,data));
		qqShareContent.c(websiteUrl);
		socialService.a(qqShareContent);
		com.umeng.socialize.media.k videoShareMedia = new com.umeng.socialize.media.k();
		videoShareMedia.d(content);
		videoShareMedia.b(websiteUrl);
		videoShareMedia.a(title);
		videoShareMedia.a(new com.umeng.socialize.media.z(context,data));
		videoShareMedia.c(websiteUrl);
		socialService.a(videoShareMedia);

		com.umeng.socialize.weixin.b.c weixinContent = new com.umeng.socialize.weixin.b.c();
		weixinContent.d(content);
		weixinContent.a(title);
		weixinContent.b(websiteUrl);
		weixinContent.c(websiteUrl);

		weixinContent.a(new com.umeng.socialize.media.z(context,data));
		socialService.a(weixinContent);

		com.umeng.socialize.media.p circleMedia = new com.umeng.socialize.media.p();
		circleMedia.c(websiteUrl);
		circleMedia.d(title + content + websiteUrl);
		circleMedia.b(websiteUrl);
		circleMedia.c(websiteUrl);
		circleMedia.a(new com.umeng.socialize.media.z(context,data));
		socialService.a(circleMedia);

		com.umeng.socialize.media.t textMedia = new com.umeng.socialize.media.t();
		textMedia.d(title + "\n" + content + websiteUrl);

		// A null title becomes the string "null" here, just as it does in the concatenations.
		textMedia.a(new StringBuilder(String.valueOf(title)).toString());
		textMedia.b(websiteUrl);
		textMedia.a(new com.umeng.socialize.media.z(context,data));
		textMedia.c(websiteUrl);
		socialService.a(textMedia);

		com.umeng.socialize.weixin.b.a weixinCircleContent = new com.umeng.socialize.weixin.b.a();

		weixinCircleContent.d(title
				+ "\n" + content + websiteUrl);

		weixinCircleContent.a(content);
		weixinCircleContent.b(websiteUrl);

		weixinCircleContent.a(new com.umeng.socialize.media.z(context,data));
		socialService.a(weixinCircleContent);

		com.umeng.socialize.media.r qqMedia = new com.umeng.socialize.media.r();

		qqMedia.d(title + "\n" + content
				+ websiteUrl);
		qqMedia.a(new com.umeng.socialize.media.z(context,data));
		socialService.a(qqMedia);
		System.out.println("exit sharecontent");
	}
}
