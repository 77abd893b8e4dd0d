/*
 * At process start, fetches the NetworkMonitor instance and then passes this application to
 * NetworkMonitor.init, in that order.
 */
package com.cb.wellatro.application;

import android.app.Application;

import com.wellatro.NetworkMonitor;

/**
 * Application class to be called first
 *
 */
public class FCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkMonitor.getInstance();
        NetworkMonitor.init(this);
    }
}
