/*
 * Callback for EntryActivity's no-player warning dialog; it takes no action on confirm or cancel
 * and never starts a game.
 */
package com.cb.wellatro.activity;

import com.wellatro.DialogCallback;

class StartDialogListener implements DialogCallback {
    final EntryActivity activity;

    StartDialogListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Do nothing
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
