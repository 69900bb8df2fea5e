/*
 * Connects ThreeLevelPickerDialog callbacks to a CityPickerAlt. When the province column changes,
 * it refills the second column with that province's children and writes the indexes into the
 * picker's package-visible fields. On confirm, it resolves the indexes against the province list
 * the picker was shown with, then passes names and ids to the picker's listener. The province list
 * and the name list must be index-aligned; CityPickerAlt.showPicker builds them that way.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.beans.Citys;

import java.util.List;

class AddressPickerIndexListener implements ThreeLevelPickerDialog.PickerListener{

	final CityPickerAlt picker;
	private final List provinceNames;
	private final List provinces;
	private final ThreeLevelPickerDialog dialog;

	AddressPickerIndexListener(CityPickerAlt picker,List provinces,List provinceNames,ThreeLevelPickerDialog dialog){
		this.picker=picker;
		this.provinces=provinces;
		this.provinceNames=provinceNames;
		this.dialog=dialog;
	}
	@Override
	public void onConfirm(int proIndex, int cityIndex, int countyIndex) {
		if (picker.listener != null) {
			try {
				// Province and city ids are turned into strings by concatenation. An out-of-range
				// index or a failed cast is caught and only printed, so the listener is not called
				// in that case.
				Citys city = ((Citys) ((Citys) provinces
						.get(proIndex)).getChildren().get(cityIndex));
				picker.listener.onAddressSelected(
						(String) provinceNames.get(proIndex),
						city.getName(),
						((Citys) provinces.get(proIndex)).getId()
								+ "", city.getId() + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onProvinceChanged(int proIndex, int cityIndex,
			int countyIndex) {
		// The city column is reloaded only when the province index really changes. The county
		// column data is passed as null. A failure leaves the stored indexes as they were.
		if (picker.selectedProvinceIndex != proIndex) {
			try {

				dialog.setCityAndCountyData(
						picker.getChildNames(proIndex), null);
				picker.selectedProvinceIndex = proIndex;
				picker.selectedCityIndex = cityIndex;
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onColumnSelected(int proIndex, int cityIndex, int countyIndex) {
		if (picker.selectedProvinceIndex != proIndex) {
			try {
				dialog.setCityAndCountyData(
						picker.getChildNames(proIndex), null);
				picker.selectedProvinceIndex = proIndex;
				picker.selectedCityIndex = cityIndex;
			} catch (Exception e) {

			}
		}
		// The indexes are recorded on every column event, so confirm and later change checks see
		// the latest selection even when the province stayed the same.
		picker.selectedProvinceIndex = proIndex;
		picker.selectedCityIndex = cityIndex;
	}}
