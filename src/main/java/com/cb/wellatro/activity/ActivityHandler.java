/*
 * Handler that, on a message whose what field is 1000, asks its EntryActivity to start the game
 * from the current seat selections.
 */
package com.cb.wellatro.activity;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
    final EntryActivity activity;

    ActivityHandler(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1000) {
            activity.startGameIfSelected();
        }
    }
}
