/*
 * Shows a province/city picker built from a list of Citys trees. showPicker collects the top-level
 * names, opens a ThreeLevelPickerDialog with an AddressPickerListener, and fills the second column
 * with the first province's children. That listener then calls getChildNames, updates
 * selectedProvinceIndex and selectedCityIndex, and on confirm reports names and ids to the
 * OnAddressSelectedListener set beforehand. loadProvince and readProvinceJson read per-province
 * JSON assets into a static cache shared across instances.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Context;

import com.dalneto.zhongkedai.beans.Citys;
import com.dalneto.zhongkedai.beans.ProvBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CityPicker {
	private Context context;
	private List<String> provinceNames;
	private List<String> cityNames;
	private List<Citys> cities;
	/**
	 * Package-visible so AddressPickerListener can call it. If it is null, confirm reports
	 * nothing.
	 */
	OnAddressSelectedListener listener;
	/**
	 * Both indexes start at 0, matching the first province whose cities showPicker loads.
	 * AddressPickerListener overwrites them on column events.
	 */
	int selectedProvinceIndex;
	int selectedCityIndex;
	/**
	 * Static map keyed by province name, so parsed ProvBean objects persist across CityPicker
	 * instances for the life of the process.
	 */
	private static HashMap<String, ProvBean> provinceCache = new HashMap<String, ProvBean>();

	public interface OnAddressSelectedListener {
		public void onAddressSelected(String provinceName,
				String cityName, String provinceCode, String cityCode);
	}

	/**
	 * 构造CityPicker.
	 */
	public CityPicker(Context ctx) {
		this.context = ctx;
		selectedCityIndex = 0;
		selectedProvinceIndex = 0;
	}

	/**
	 * Returns this so the call can be chained with showPicker. It must be set before the user
	 * confirms for the selection to be delivered.
	 */
	public CityPicker setOnAddressSelectedListener(
			OnAddressSelectedListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 弹出框控件
	 */
	public CityPicker showPicker(List<Citys> citys) {
		cities = citys;
		final ThreeLevelPickerDialog dialog = new ThreeLevelPickerDialog(
				context, "选择地址");
		List<String> proNames = new ArrayList<String>();
		for (Citys prov : citys) {
			proNames.add(prov.getName());
		}

		dialog.showDialog(proNames, new AddressPickerListener(this, citys,
				proNames, dialog), 2);
		try {

			// Preloads the cities of province 0. An empty list throws here, and the exception is
			// swallowed, leaving the second column unset.
			dialog.setCityAndCountyData(getChildNames(0), null);
		} catch (Exception e) {

		}
		return this;
	}

	/**
	 * Returns the child names of the province at index, in order. The index must be within the
	 * list last passed to showPicker, otherwise get throws.
	 */
	List<String> getChildNames(int index) {
		List<String> childs = new ArrayList<String>();
		for (Citys childstr : cities.get(index).getChildren()) {
			childs.add(childstr.getName());
		}
		return childs;
	}

	private ProvBean loadProvince(String proName) {
		// Only successful parses are stored. A missing or malformed asset returns null and is read
		// again on the next call.
		ProvBean bean = CityPicker.provinceCache.get(proName);
		if (bean == null) {
			try {
				bean = JsonMapper.fromJsonObject(ProvBean.class,
						readProvinceJson(proName));
				if (bean != null) {
					CityPicker.provinceCache.put(proName, bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	private JSONObject readProvinceJson(String proName) {
		JSONObject jsondata = null;
		String json = "";
		try {
			// Gets a stream to read data from the asset in assets folder
			InputStream is = context.getAssets().open(proName + ".txt");
			// The buffer is sized from available() and filled by a single read call, then the
			// bytes are decoded as GB2312 text.
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer1 = new byte[size];
			is.read(buffer1);
			is.close();
			json = new String(buffer1, "GB2312");
		} catch (Exception e) {
			AppLog.error("err", "Exception------------errer file==>" + proName);
			System.out
					.println("Exception------------errer file==>" + proName);
			return null;
		}
		try {
			JSONObject jsonMain = new JSONObject(json);
			// Only the addressProvice object inside the file is returned. A read or parse failure
			// is logged and yields null.
			jsondata = jsonMain.getJSONObject("addressProvice");
		} catch (Exception e) {
			AppLog.error("err", "Exception------------errer file==>" + proName);
			System.out
					.println("Exception------------errer file==>" + proName);
			return null;
		}
		return jsondata;
	}
}
