/*
 * Logs each advertisement lifecycle event at error level under MainActivity's shared TAG. The
 * activity reference is only used to reach that tag, and none of the callbacks change any state.
 */
package com.wellatro;

import android.util.Log;

class AdListener
{
    final MainActivity activity;

    AdListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onAdvertisementDataDidLoadFailure() {
        Log.e(activity.TAG, "load failure");
    }

    public void onAdvertisementDataDidLoadSuccess() {
        Log.e(activity.TAG, "load success");
    }

    public void onAdvertisementViewDidClick() {
        Log.e(activity.TAG, "on click");
    }

    public void onAdvertisementViewDidHide() {
        Log.e(activity.TAG, "on hide");
    }

    public void onAdvertisementViewDidShow() {
        Log.e(activity.TAG, "on show");
    }

    public void onAdvertisementViewWillStartNewIntent() {
        Log.e(activity.TAG, "leave");
    }
}
