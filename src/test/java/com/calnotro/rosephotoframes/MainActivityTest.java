/*
 * Checks that the manifest's launcher intent names MainActivity and that its three buttons start
 * StartActivity, Save and HelpMore. Buttons and screens are matched by index.
 */
package com.calnotro.rosephotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentStartsHomeWhoseButtonsOpenTheScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This shows the manifest routes the launcher to MainActivity before the activity is built
        // from that same intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.start, R.id.creations, R.id.help};
        Class<?>[] screens = {StartActivity.class, Save.class, HelpMore.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each click records one intent, so getNextStartedActivity returns the one from the
            // click just made.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
