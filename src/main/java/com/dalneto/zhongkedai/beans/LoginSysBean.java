/*
 * Builds the device-description parameters sent with a login request. Each public field is filled
 * at construction by a private helper and tagged with @Param as a POST key that HttpParamModel
 * sends. The helpers read Build, PhoneUtils, MapHost, JPush and a string resource through
 * FunAplication.appContext, so that context must be set before any instance is created.
 */
package com.dalneto.zhongkedai.beans;

import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.fenmero.http.annotation.Param;
import com.fenmero.http.param.HttpParamModel;
import com.qualerix.filter.MapHost;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.PhoneUtils;

public class LoginSysBean extends HttpParamModel<LoginSysBean> {
	
	   

	@Param(key = "device", type = "post")
	public  String deviceName =getDeviceName();
	@Param(key = "os", type = "post")
	public  String osVersion =getOS();
	
	
	@Param(key = "udid", type = "post")
	public  String uuid =getDeviceUUID();
	
	
	@Param(key = "appVersion", type = "post")
	public  String appVersion =getAppVersion();
	/**
	 * The JPush registration id is read once, when the object is constructed, and is not refreshed
	 * later.
	 */
	@Param(key = "registPushId", type = "post")
	public  String regsId =getRegisId();
	@Param(key = "mobileType", type = "post")
	public  String mobileType =getMobileType();
	
	

	@Param(key = "deviceFrom", type = "post")
	public  String deviceFrom =getDeviceFrom();
	
	/**
	 * Lists all seven parameter fields, which is useful when logging the request.
	 */
	@Override
	public String toString() {
		return "LoginSysBean [deviceName=" + deviceName + ", osVersion="
				+ osVersion + ", uuid=" + uuid + ", appVersion=" + appVersion
				+ ", regsId=" + regsId + ", mobileType=" + mobileType
				+ ", deviceFrom=" + deviceFrom + "]";
	}
	
	private String getDeviceName(){
		
		String deviceName =Build.MODEL;
		return deviceName;
		
	}
	
	
	
	private String getOS(){
		
		String os_version =Build.VERSION.RELEASE;
		return os_version;
		
	}
	
	private String getDeviceUUID(){
		
		String uuid = PhoneUtils.getDeviceUuid(FunAplication.appContext);
		return uuid;
		
	}
	
	
	private String getAppVersion(){
		
		String ver =MapHost.getVersionName(FunAplication.appContext);
		return ver;
		
	}
	
	
	private String getRegisId(){
		String id =JPushInterface.getRegistrationID(FunAplication.appContext);
		return id;
	}
	
	
	
	private String getMobileType(){
		
		// Every instance reports the fixed value "android".
		return "android";
		
	}
	
	private String getDeviceFrom(){
		
		// Comes from the R.string.appfrom resource, so it varies with the app build, not with the
		// device.
		return FunAplication.appContext.getResources().getString(R.string.appfrom);
		
	}
	
	
	

}
