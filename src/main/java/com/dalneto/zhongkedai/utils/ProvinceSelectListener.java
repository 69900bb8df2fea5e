/*
 * Handles a selection in the province column. It forwards the dialog's current indices to
 * PickerListener.onColumnSelected, then records the selected position in provinceSelectPos.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

class  ProvinceSelectListener implements VerticalScrollAutoSelector.OnItemSelectedListener {
	  final ThreeLevelPickerDialog picker;
	
	   private final ThreeLevelPickerDialog.PickerListener listener;

	  ProvinceSelectListener(ThreeLevelPickerDialog picker, ThreeLevelPickerDialog.PickerListener listener) {
           this.picker = picker;
           this.listener = listener;
      }

	@Override
	public void onNothingSelected(VerticalScrollAutoSelector selector) {
		
	}

	@Override
	public void onItemSelected(VerticalScrollAutoSelector selector, View  selectedView,
			int selectedPosition, int selectedId) {
		 // Sends the indices the adapters last stored, before provinceSelectPos is updated.
		 listener.onColumnSelected(picker.provinceIndex, picker.cityIndex, picker.countyIndex);
         picker. provinceSelectPos = selectedPosition;
	}

	}
