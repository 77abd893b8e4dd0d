/*
 * Robolectric tests for the confirm dialogs, run on a real entry screen. They check which buttons
 * each style shows, that the buttons and the back key reach the callback and close the dialog, and
 * that a forget-word dialog shows on a host that implements only the confirm and cancel callbacks.
 */
package com.wellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cb.wellatro.activity.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    /**
     * Each callback appends its name here, so a test can check both which callbacks ran and their
     * order across several dialogs.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Idling the main looper lets the fragment transaction run, so getDialog returns the shown
     * dialog rather than null.
     */
    private Dialog show(int style) {
        FragmentActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        AlertDialogFragment fragment = AlertDialogFragment.newInstance("Sure?", style);
        fragment.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        fragment.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    /**
     * The dialog must still be open after the key-down and close only once the key-up has been
     * processed, so a dialog that closes on the key-down fails here.
     */
    private void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** A host that answers confirm and cancel but does not listen for a dismiss. */
    public static class ConfirmingHost extends FragmentActivity implements DialogCallback {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }

    @Test
    public void forgetWordDialogShowsOnAHostThatOnlyConfirmsOrCancels() {
        FragmentActivity host = Robolectric.buildActivity(ConfirmingHost.class).setup().get();
        ForgetWordDialog dialog = ForgetWordDialog.newInstance("Winners", "", "1");
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty second argument, the whosword text is expected to read "???".
        assertEquals("???", ((TextView) dialog.getDialog().findViewById(R.id.whosword)).getText().toString());
    }

    @Test
    public void styleOneShowsBothButtonsAndBackCancels() {
        Dialog dialog = show(1);
        // Style 1 shows both the cancel button and its separator.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_button).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sep).getVisibility());

        back(dialog);
        assertEquals(List.of("cancel"), heard);
    }

    @Test
    public void styleTwoBackConfirms() {
        // In style 2, back confirms instead of cancelling.
        back(show(2));
        assertEquals(List.of("confirm"), heard);
    }

    @Test
    public void buttonsCallBackAndClose() {
        Dialog dialog = show(1);
        dialog.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A second, fresh dialog is used for the sure button, so heard ends with the first
        // dialog's cancel followed by this one's confirm.
        show(1).findViewById(R.id.sure_button).performClick();
        assertEquals(List.of("cancel", "confirm"), heard);
    }
}
