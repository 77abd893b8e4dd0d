/*
 * Robolectric tests for the entry screen, started as the phone's launcher would start it. They
 * choose human or robot for each colour by clicking the slots, then check the ticks, the extras
 * sent to the game screen, the warning shown when no human is chosen, the toolbar, and the banner
 * and ad requests. Ad requests are detected only through the log lines they write.
 */
package com.wellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import com.cb.wellatro.activity.EntryActivity;
import com.google.android.gms.ads.AdView;
import com.sydato.keyinfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    /**
     * All three arrays are indexed by colour in the order red, yellow, blue, green, matching the
     * extras checked when the game starts.
     */
    private static final int[] PLAYER_SELECTS = {R.id.player_select_1, R.id.player_select_2,
            R.id.player_select_3, R.id.player_select_4};
    private static final int[] ROBOT_SELECTS = {R.id.robot_select_1, R.id.robot_select_2,
            R.id.robot_select_3, R.id.robot_select_4};
    private static final int[] ROBOT_TICKS = {R.id.robot_select_tick_1, R.id.robot_select_tick_2,
            R.id.robot_select_tick_3, R.id.robot_select_tick_4};

    /**
     * Kept so that a test can recreate the activity; screen is reassigned afterwards.
     */
    private ActivityController<? extends Activity> launched;

    private Activity screen;

    @Before
    public void launch() throws Exception {
        launched = Start.launch();
        screen = launched.get();
    }

    /**
     * Exactly one slot is clicked per colour, so a call needs four values; for example, (false,
     * true, false, true) makes yellow and green human.
     */
    private void choose(boolean... human) {
        for (int colour = 0; colour < 4; colour++) {
            screen.findViewById(human[colour] ? PLAYER_SELECTS[colour] : ROBOT_SELECTS[colour]).performClick();
        }
    }

    /**
     * Matches a line logged under the tag Ads that begins with the kind, the ad unit id and a
     * colon, the format AdView.loadAd writes for banners; the colon keeps an id from matching a
     * longer id that begins with it.
     */
    private boolean adRequested(String kind, String adUnitId) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(kind + " " + adUnitId + ":")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherStartsEntryScreenWithTitleAndSlots() {
        assertTrue(screen instanceof EntryActivity);
        assertEquals("Ludo GO", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        // At launch only red is human.
        assertTrue(Start.isHuman(screen, 0));
        for (int colour = 1; colour < 4; colour++) {
            assertFalse(Start.isHuman(screen, colour));
        }
    }

    @Test
    public void slotClicksShowOneTickOfEachPair() {
        choose(false, true, false, true);

        for (int colour = 0; colour < 4; colour++) {
            boolean human = colour % 2 == 1;
            assertEquals(human, Start.isHuman(screen, colour));
            // The robot tick is hidden for a human colour and shown for a robot one.
            assertEquals(human ? View.INVISIBLE : View.VISIBLE,
                    screen.findViewById(ROBOT_TICKS[colour]).getVisibility());
        }
    }

    @Test
    public void startOpensGameWithHumanColoursAndAsksForInterstitial() {
        choose(true, false, true, false);
        screen.findViewById(R.id.startgame).performClick();

        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails the assertion.
        assertTrue(game.getBooleanExtra("red", false));
        assertFalse(game.getBooleanExtra("yellow", true));
        assertTrue(game.getBooleanExtra("blue", false));
        assertFalse(game.getBooleanExtra("green", true));
        // The interstitial is requested whenever start is clicked, whether or not a game then
        // starts.
        assertTrue(adRequested("interstitial", new keyinfo().getkidCp()));
    }

    @Test
    public void startWithNoHumanWarnsAndStartsNoGame() {
        choose(false, false, false, false);
        screen.findViewById(R.id.startgame).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(adRequested("interstitial", new keyinfo().getkidCp()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("At least choose a player!",
                ((TextView) dialog.findViewById(R.id.wording)).getText().toString());
        // The warning offers only the sure button, because cancel is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
        dialog.findViewById(R.id.sure_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        screen.findViewById(R.id.startgame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only a key-up is sent, so the warning must close on the back key-up alone.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void toolbarIsStyledAndItsNavigationButtonClosesTheScreen() {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Checks that the background was built from the bg_toolbar drawable resource.
        assertEquals(R.drawable.bg_toolbar, shadowOf(toolbar.getBackground()).getCreatedFromResId());
        TextView title = null;
        View navigation = null;
        // The title and the navigation button are found by their type among the toolbar's
        // children; if either is missing, it stays null and the test fails.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                title = (TextView) child;
            } else if (child instanceof ImageButton) {
                navigation = child;
            }
        }
        assertEquals("Ludo GO", title.getText().toString());
        assertEquals(screen.getColor(R.color.count_primary_text), title.getCurrentTextColor());

        navigation.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachCreationPutsABannerAndAsksForAnAd() {
        // The activity is recreated once before the log is cleared, so the count covers a later
        // creation and would catch banners piling up; exactly one AdView with the banner id must
        // be in the content view.
        launched.recreate();
        ShadowLog.clear();
        screen = launched.recreate().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        int banners = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                assertEquals(new keyinfo().getkidBanner(), ((AdView) content.getChildAt(i)).getAdUnitId());
                banners++;
            }
        }
        assertEquals(1, banners);
        assertTrue(adRequested("banner", new keyinfo().getkidBanner()));
    }
}
