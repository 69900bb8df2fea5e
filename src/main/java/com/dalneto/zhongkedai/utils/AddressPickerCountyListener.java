/*
 * Connects dialog events to AddressPicker. On confirm, it turns the three row positions into
 * province, city and county names plus the county id. On scrolling, it reloads the city and county
 * columns from the cached province data. AddressPicker.provinceIndex and cityIndex hold the last
 * positions it acted on, so only the columns that changed are reloaded.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.beans.CityBean;
import com.dalneto.zhongkedai.beans.Countrys;
import com.dalneto.zhongkedai.beans.ProvBean;

class AddressPickerCountyListener implements ThreeLevelPickerDialog.PickerListener {
	
	final AddressPicker picker;
	private final ThreeLevelPickerDialog dialog;

	AddressPickerCountyListener(AddressPicker picker,
			ThreeLevelPickerDialog dialog) {
		this.picker = picker;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm(int provinceIndex, int cityIndex, int countysIndex) {
		
		if (picker.listener != null) {
			try {
				// The positions index provinceCodes, the province's cities and the city's
				// counties. A bad index or a null bean is caught and printed, and then the
				// listener is not called.
				ProvBean bean = picker.loadProvince(picker.provinceCodes.get(provinceIndex));
				
				CityBean cb = (CityBean) bean.getAddressCities().get(cityIndex);
				Countrys cb2	=  (Countrys) cb.getAddressCounties().get(countysIndex);
				picker.listener.onAddressSelected( picker.provinceNames.get(provinceIndex),cb.getCityName(),cb2.getCountyName(),cb2.getId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onProvinceChanged(int provinceIndex, int cityIndex, int countyIndex) {
		
		// A new province reloads both columns. For example, moving from province 3 to 5 shows
		// province 5's cities and the counties of the current city position. A new city within the
		// same province passes null for cities, so the city column keeps its adapter and only the
		// counties change.
		if(picker.provinceIndex != provinceIndex) {
			try {
				ProvBean 	bean  = picker.loadProvince(picker.provinceCodes.get(provinceIndex));
				CityBean 	bean2 = (CityBean) bean.getAddressCities().get(cityIndex);
				dialog.setCityAndCountyData(bean.getCitys(), bean2.getCountrys());
				// Positions are stored only after a successful reload. A failed reload is
				// swallowed and leaves the old positions, so the next event tries again.
				picker.provinceIndex =   provinceIndex;
				picker.cityIndex = cityIndex;
			} catch (Exception e) {
				
			}
		} else if(picker.cityIndex != cityIndex) {
			
			try {
				ProvBean 	bean  = picker.loadProvince(picker.provinceCodes.get(provinceIndex));
				CityBean 	bean2 = (CityBean) bean.getAddressCities().get(cityIndex);
				dialog.setCityAndCountyData(null, bean2.getCountrys());
				picker.provinceIndex =   provinceIndex;
				picker.cityIndex = cityIndex;
			} catch (Exception e) {
				
			}
			
		}
		
	}

	@Override
	public void onColumnSelected(int provinceIndex, int cityIndex, int countyIndex) {
		
		// Uses the same reload rules as onProvinceChanged. A failed reload returns before the
		// stored positions change.
		if(picker.provinceIndex != provinceIndex) {
			try {
				ProvBean 	bean  = picker.loadProvince(picker.provinceCodes.get(provinceIndex));
				CityBean 	bean2 = (CityBean) bean.getAddressCities().get(cityIndex);
				dialog.setCityAndCountyData(bean.getCitys(), bean2.getCountrys());
			} catch (Exception e) {
				return;
				
			}
		} else if(picker.cityIndex != cityIndex) {
			
			try {
				ProvBean 	bean  = picker.loadProvince(picker.provinceCodes.get(provinceIndex));
				CityBean 	bean2 = (CityBean) bean.getAddressCities().get(cityIndex);
				dialog.setCityAndCountyData(null, bean2.getCountrys());
			} catch (Exception e) {
				return;
				
			}
			
		}
		
		// As in onProvinceChanged, positions are stored only when the reload above succeeded.
		picker.provinceIndex =   provinceIndex;
		picker.cityIndex = cityIndex;
		
	}


		
	}
