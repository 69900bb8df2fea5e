/*
 * Reports the device's connectivity through the system ConnectivityManager, looking only at the
 * active network: whether it is connected, and what kind of network it is, as a label.
 */
package com.dalneto.zhongkedai.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
  public static ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = getConnectivityManager(context);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    // No active network gives false, and so does an active network that is still connecting.
    return networkInfo != null && networkInfo.isConnected();
  }

  public static String getNetworkType(Context context) {
    String networkType = "none";
    ConnectivityManager cm = getConnectivityManager(context);
    NetworkInfo info = cm.getActiveNetworkInfo();
    // Returns "none" only when there is no active network; a network that is still connecting
    // still gets its type label.
    if (info != null) {
      switch (info.getType()) {
      case ConnectivityManager.TYPE_WIFI:
        networkType = "wifi";
        break;
      case ConnectivityManager.TYPE_MOBILE:
        networkType = "mobile";
        break;
      default:
        networkType = "other";
      }
    }
    return networkType;
  }
}
