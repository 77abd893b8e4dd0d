/*
 * Listener for EntryActivity's toolbar navigation icon; any click finishes that activity.
 */
package com.cb.wellatro.activity;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final EntryActivity activity;

    NavigationClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
