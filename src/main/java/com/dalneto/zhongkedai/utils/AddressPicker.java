/*
 * Builds a three-column province, city and county picker from per-province JSON asset files. The
 * constructor fills two parallel lists of province names and asset keys. It then loads every
 * province once into a static cache that all instances share. show opens a ThreeLevelPickerDialog
 * with the province names and an AddressPickerCountyListener. That listener reads this object's
 * lists and its provinceIndex and cityIndex to reload columns and to report the confirmed address
 * to the listener set by setListener.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;

import com.dalneto.zhongkedai.beans.CityBean;
import com.dalneto.zhongkedai.beans.ProvBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddressPicker{
	
	/**
	 * Called only when the user confirms; while it is null, a confirmation reports nothing.
	 */
	OnAddressSelectedListener listener;
	/**
	 * Last province and city positions handled by AddressPickerCountyListener, which compares against
	 * them to decide which columns to reload.
	 */
	int provinceIndex,cityIndex;
	
	
	private Context  context;
	
	/**
	 * provinceCodes and provinceNames are parallel, so entry i of one belongs to entry i of the
	 * other, and a province row position in the dialog indexes both. Each code is also an asset
	 * file name without its ".txt" suffix.
	 */
	List<String> provinceCodes = new ArrayList<String>();
	List<String> provinceNames = new ArrayList<String>();
	
	
	public interface OnAddressSelectedListener {
		/**
		 * 
		 * @param province 省
		 * @param city	市
		 * @param country 区/县
		 * @param countyId 区/县 id
		 */
		public void onAddressSelected(String province,String city,String country,String countyId);
	}
	
	
	public AddressPicker(Context context) {
		
		// The order of these add calls is the row order of the province column.
		provinceNames.add("北京市");provinceCodes.add("a");
		provinceNames.add("安徽省");provinceCodes.add("b");
		provinceNames.add("福建省");provinceCodes.add("c");
		provinceNames.add("甘肃省");provinceCodes.add("d");
		provinceNames.add("广东省");provinceCodes.add("e");
		provinceNames.add("广西壮族自治区");provinceCodes.add("f");
		provinceNames.add("贵州省");provinceCodes.add("g");
		provinceNames.add("海南省");provinceCodes.add("h");
		provinceNames.add("河北省");provinceCodes.add("i");
		provinceNames.add("河南省");provinceCodes.add("j");
		provinceNames.add("黑龙江省");provinceCodes.add("k");
		provinceNames.add("湖北省");provinceCodes.add("l");
		provinceNames.add("湖南省");provinceCodes.add("m");
		provinceNames.add("吉林省");provinceCodes.add("n");
		provinceNames.add("江苏省");provinceCodes.add("o");	
		provinceNames.add("江西省");provinceCodes.add("p");
		provinceNames.add("辽宁省");provinceCodes.add("q");
		provinceNames.add("内蒙古自治区");provinceCodes.add("r");
		provinceNames.add("宁夏回族自治区");provinceCodes.add("s");
		provinceNames.add("青海省");provinceCodes.add("t");
		provinceNames.add("山东省");provinceCodes.add("aa");
		provinceNames.add("山西省");provinceCodes.add("ab");
		provinceNames.add("陕西省");provinceCodes.add("ac");
		provinceNames.add("上海市");provinceCodes.add("ad");
		provinceNames.add("四川省");provinceCodes.add("ae");
		provinceNames.add("天津市");provinceCodes.add("af");
		provinceNames.add("西藏自治区");provinceCodes.add("ag");
		provinceNames.add("新疆维吾尔自治区");provinceCodes.add("ah");
		provinceNames.add("云南省");provinceCodes.add("ai");
		provinceNames.add("浙江省");provinceCodes.add("aj");
		provinceNames.add("重庆市");provinceCodes.add("ak");
		
		this.context = context;
		
		// Warms the cache for every province. A province that fails to load is not cached, so the
		// next loadProvince call for it tries again.
		for(String id:provinceCodes)
			loadProvince(id);
		
		cityIndex = 0;
		provinceIndex = 0;
	}
	
	

	public AddressPicker setListener(OnAddressSelectedListener listener) {
		this.listener = listener;
		return	this;
	}


	public AddressPicker show() {
		// The first province's cities and the counties of its first city fill the second and third
		// columns before any scrolling.
		ProvBean	bean = loadProvince(provinceCodes.get(0));
		
		final ThreeLevelPickerDialog picker =  new ThreeLevelPickerDialog(context, "选择地址");
		picker.showDialog(provinceNames,new AddressPickerCountyListener(this,picker), 3);
		picker.setCityAndCountyData(bean.getCitys(), ((CityBean) bean.getAddressCities().get(0)).getCountrys());
		picker.setSelectedPositions(24, 0, 0);
		return this;
	}

	/**
	 * Static, so parsed provinces outlive a single picker and are shared by all of them, keyed by
	 * asset code such as "aa".
	 */
	private static HashMap<String, ProvBean> provinceCache = new HashMap<String, ProvBean>();
	/**
	 * 加载地址信息
	 */
	ProvBean	loadProvince(String key){
		ProvBean 	bean = provinceCache.get(key);
		if(bean == null){//缓存
			try {
	            JSONObject	jsonObject = null;
	            jsonObject = readProvinceJson(key);
	            bean	=	JsonMapper.fromJsonObject(ProvBean.class, jsonObject);
	            if(bean != null)
	            	provinceCache.put(key, bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bean;
	}
	

	
	/**
	 * Reads assets/<id>.txt, decodes it as GB2312 and returns its "addressProvice" object. Any
	 * failure logs the id and returns null.
	 */
	private JSONObject readProvinceJson(String id) {
		
		 JSONObject jsonObject = null;
		 
		 try {
	            String jsonString = "";
	            
	            InputStream in = null;  
	            in = context.getAssets().open(id+".txt"); 
	            // The buffer is sized from available() and filled by a single read call.
	            int length = in.available();  
	            byte[]  buffer = new byte[length];  
	            in.read(buffer);  
	            in.close();  
	            jsonString  = new String(buffer, "GB2312");  
	            
	            jsonObject = new JSONObject(jsonString).getJSONObject("addressProvice");
	            
	       
	            
	        } catch (Exception e) {
	            
	        	AppLog.error("err", "Exception------------errer file==>"+id);
	        	
	        	System.out.println("Exception------------errer file==>"+id);
	            
	        }
		
		return jsonObject;
	}
}
