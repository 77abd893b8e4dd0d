/*
 * Robolectric tests for NetworkMonitor. They set wifi and mobile states on the shadow
 * ConnectivityManager and send a real connectivity broadcast, then check the monitor's fields and
 * the values its listeners receive, as well as the static availability check.
 */
package com.wellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's shadow of this manager lets a test set each network's info and the active
     * network.
     */
    private final ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Builds an available network info of the given type with subtype 0, whose detailed state and
     * state are both connected or both disconnected.
     */
    private void set(int type, boolean connected) {
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private void broadcast() {
        // Idling the main looper delivers the broadcast, so onReceive has run before the caller
        // asserts.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastSetsStateAndTellsListeners() {
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        // Before any broadcast, the state must still be UNKNOWN.
        assertEquals(ConnectionState.UNKNOWN, monitor.state);
        List<Boolean> heard = new ArrayList<>();
        // A method reference works as the listener because onConnectionChanged takes a single
        // boolean.
        monitor.listeners.add(heard::add);

        set(ConnectivityManager.TYPE_MOBILE, false);
        set(ConnectivityManager.TYPE_WIFI, true);
        broadcast();
        assertEquals(ConnectionState.CONNECTED, monitor.state);
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, monitor.action);
        assertTrue(monitor.wifiConnected);

        set(ConnectivityManager.TYPE_WIFI, false);
        broadcast();
        assertEquals(ConnectionState.NOT_CONNECTED, monitor.state);
        assertFalse(monitor.wifiConnected);

        // The listener hears exactly one value per broadcast, in order.
        assertEquals(List.of(true, false), heard);
    }

    @Test
    public void mobileAloneCountsAsConnected() {
        set(ConnectivityManager.TYPE_WIFI, false);
        set(ConnectivityManager.TYPE_MOBILE, true);
        broadcast();

        // Mobile alone makes the state CONNECTED while wifiConnected stays false.
        assertEquals(ConnectionState.CONNECTED, NetworkMonitor.getInstance().state);
        assertFalse(NetworkMonitor.getInstance().wifiConnected);
    }

    @Test
    public void networkAvailableNeedsAContextAndAnActiveNetwork() {
        assertFalse(NetworkMonitor.isNetworkAvailable(null));
        // A null context gives false; the default shadow has an active network, so the application
        // context gives true until the active network is set to null.
        assertTrue(NetworkMonitor.isNetworkAvailable(context));

        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkMonitor.isNetworkAvailable(context));
    }
}
