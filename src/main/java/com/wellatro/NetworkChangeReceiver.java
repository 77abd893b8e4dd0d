/*
 * Each connectivity broadcast overwrites the shared monitor's action, network infos, wifi flag,
 * connected flag and state, and only then calls the listeners, so a listener that reads the
 * monitor sees this broadcast's values.
 */
package com.wellatro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered by NetworkMonitor for connectivity changes: refreshes the monitor's view of wifi
 * and mobile, then tells each of its listeners whether either is connected.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

	final NetworkMonitor monitor;

	NetworkChangeReceiver(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		monitor.action = intent.getAction();
		monitor.wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		monitor.mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		monitor.wifiConnected = NetworkMonitor.isWifiConnected(context);
		// Mobile counts when it is connected or still connecting, and a null mobile info counts as
		// not connected; for example, wifi off with mobile connecting gives true and CONNECTED.
		monitor.connected = monitor.wifiConnected
				|| (monitor.mobileInfo != null && monitor.mobileInfo.isConnectedOrConnecting());
		monitor.state = monitor.connected ? ConnectionState.CONNECTED : ConnectionState.NOT_CONNECTED;
		for (ConnectionListener listener : monitor.listeners) {
			listener.onConnectionChanged(monitor.connected);
		}
	}
}
