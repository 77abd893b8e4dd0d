package com.wellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Toolbar;

import com.cb.wellatro.activity.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void launcherStartsEntryScreenWithTitleAndSlots() throws Exception {
        Activity screen = Start.launch();

        assertTrue(screen instanceof EntryActivity);
        assertEquals("Ludo GO", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        assertTrue(Start.isHuman(screen, 0));
        for (int colour = 1; colour < 4; colour++) {
            assertFalse(Start.isHuman(screen, colour));
        }
    }
}
