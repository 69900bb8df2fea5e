package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.os.Build;

public class ToastHelper
{
	private static CustomToast currentToast;

	public static void showToast(int iconRes, String message, Context context)
	{
		// A single toast is reused across calls. It is cancelled before re-showing only below API
		// 14.
		if (currentToast != null)
		{
			if (Build.VERSION.SDK_INT < 14)
				currentToast.cancel();
		}
		else
		{
			// Created once from the application context, so later calls reuse it without holding an activity.
			currentToast = CustomToast.makeText(context.getApplicationContext(), message, 0);
		}

		currentToast.show();

		currentToast.setIcon(iconRes);

		currentToast.setText(message);
	}
}
