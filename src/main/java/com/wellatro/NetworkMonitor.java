/*
 * Tracks connectivity. init creates a new monitor, records whether Wi-Fi is connected or
 * connecting, and registers a receiver for connectivity broadcasts on the given context.
 * getInstance returns null until init has run, and each init call replaces the previous instance.
 * The static helpers query ConnectivityManager directly and need no instance.
 */
package com.wellatro;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedList;

public class NetworkMonitor {
	
	private static NetworkMonitor instance;
	
	private NetworkChangeReceiver receiver;

	Context context;

	private NetworkMonitor(){
		// The receiver is built with this monitor, and register later ties it to a context.
		receiver = new NetworkChangeReceiver(this);
	}
	
	public static NetworkMonitor getInstance() {
		return instance;
	}
	
	public static void init(Context context) {
		instance = new NetworkMonitor();
		// Wi-Fi status is read before register, so the field already holds a value when the
		// receiver is registered.
		instance.wifiConnected = isWifiConnected(context);
		instance.register(context);
	}
	
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays false when the connectivity service is unavailable or there is no Wi-Fi network
        // info; a network that is still connecting counts as connected.
        boolean wifi = false;
        if(manager != null)
        {
            @SuppressWarnings("deprecation")
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnectedOrConnecting())
            {
            	wifi = true;
            }
        }
        return wifi;
	}
	
	// wifi or mobile connected
	public static boolean isNetworkAvailable(Context context) {
		// A null context, or no active network, yields false; otherwise the active network's
		// isAvailable result is returned.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			}
		}
		return false;
	}
	
	boolean wifiConnected = false;
	
	boolean connected;
	
	String action;
	
	NetworkInfo mobileInfo;
	
	NetworkInfo wifiInfo;
	
	LinkedList<ConnectionListener> listeners = new LinkedList<ConnectionListener>();
	
	ConnectionState state = ConnectionState.UNKNOWN;
	
	boolean registered;
	
	/**
	 * Synchronized together with the registered flag, so repeated calls on one monitor register
	 * the receiver only once. The context kept is the first one registered with.
	 */
	public synchronized void register(Context context) {
		if (!registered) {
			this.context = context;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(receiver, intentFilter);
			registered = true;
		}
	}
}
