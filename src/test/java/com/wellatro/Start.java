package com.wellatro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the phone launcher's part under Robolectric. The manifest's Application is
 * created first, then its LAUNCHER activity is started, and what the entry screen shows is
 * printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static final String[] COLOURS = {"red", "yellow", "blue", "green"};

    static final int[] PLAYER_TICKS = {R.id.player_select_tick_1, R.id.player_select_tick_2,
            R.id.player_select_tick_3, R.id.player_select_tick_4};

    /** Starts the manifest's LAUNCHER activity, as the phone's launcher does. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Whether the colour's slot shows its human tick. */
    static boolean isHuman(Activity screen, int colour) {
        return screen.findViewById(PLAYER_TICKS[colour]).getVisibility() == View.VISIBLE;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = launch().get();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("title: " + ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        for (int colour = 0; colour < COLOURS.length; colour++) {
            System.out.println(COLOURS[colour] + ": " + (isHuman(screen, colour) ? "human" : "robot"));
        }
    }
}
