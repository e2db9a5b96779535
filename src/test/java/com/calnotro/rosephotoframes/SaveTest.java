/*
 * Robolectric checks of the Save screen over real files in external storage. The pager and the dot
 * row track the saved images, share sends the shown file, and delete removes it until only the
 * empty text remains. Back asks for a rating only until one is given. saveImages writes empty
 * PNG-named files and returns the folder listing, which the tests index as the pager's order.
 */
package com.calnotro.rosephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnotro.rosephotoframes.smile.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * The folder name Save and TextFormat use, taken from the app name.
     */
    private File folder = new File(Environment.getExternalStorageDirectory(), "Rose Photo Frames");

    private File[] saveImages(int count) throws IOException {
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            // The files are empty; the assertions depend only on their names and count.
            new FileOutputStream(new File(folder, "frame_" + i + ".png")).close();
        }
        // The tests treat this listing's order as the page order, e.g. files[1] is the page at
        // position 1.
        return folder.listFiles();
    }

    private static int dotColour(LinearLayout dots, int i) {
        BitmapDrawable dot = (BitmapDrawable) ((ImageView) dots.getChildAt(i)).getDrawable();
        // The centre pixel of a dot's bitmap tells the active drawable from the inactive one
        // without needing their resource ids.
        return dot.getBitmap().getPixel(dot.getBitmap().getWidth() / 2, dot.getBitmap().getHeight() / 2);
    }

    @Test
    public void pagerShowsAPageAndADotPerImageAndSharesTheShownOne() throws IOException {
        File[] files = saveImages(2);
        Save save = Robolectric.setupActivity(Save.class);
        ViewPager pager = save.findViewById(R.id.viewPager);
        LinearLayout dots = save.findViewById(R.id.SliderDots);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        int active = dotColour(dots, 0);
        int inactive = dotColour(dots, 1);
        // The first dot starts active, so its colour must differ from the second's.
        assertTrue(active != inactive);

        // Turning smooth scrolling off makes the page change, and the dot update it triggers,
        // happen at once.
        pager.setCurrentItem(1, false);
        // The two colours have swapped, showing the dots follow the current page.
        assertEquals(inactive, dotColour(dots, 0));
        assertEquals(active, dotColour(dots, 1));

        save.findViewById(R.id.sharelayout).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file://" + files[1].getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheShownImageUntilOnlyTheNoFileTextIsLeft() throws IOException {
        File[] files = saveImages(2);
        Save save = Robolectric.setupActivity(Save.class);
        ViewPager pager = save.findViewById(R.id.viewPager);
        LinearLayout dots = save.findViewById(R.id.SliderDots);
        // Delete acts on the shown page, so position 1 targets files[1].
        pager.setCurrentItem(1, false);

        save.findViewById(R.id.deletelayout).performClick();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, dots.getChildCount());

        // The second delete empties the folder. The screen then hides the pager and share, but
        // keeps back and frame selection visible.
        save.findViewById(R.id.deletelayout).performClick();
        assertEquals(0, folder.listFiles().length);
        assertEquals(0, dots.getChildCount());
        assertEquals(View.VISIBLE, save.findViewById(R.id.nofiletext).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.sharelayout).getVisibility());
        assertEquals(View.VISIBLE, save.findViewById(R.id.backlayout).getVisibility());
        assertEquals(View.VISIBLE, save.findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void missingOrEmptyFolderShowsTheNoFileText() {
        // Run 0 has no folder at all and run 1 has the empty one made at the end of run 0; both
        // must show the no-file text.
        for (int run = 0; run < 2; run++) {
            Save save = Robolectric.setupActivity(Save.class);
            assertEquals(View.VISIBLE, save.findViewById(R.id.nofiletext).getVisibility());
            assertEquals(View.GONE, save.findViewById(R.id.viewPager).getVisibility());
            folder.mkdirs();
        }
    }

    @Test
    public void backAsksForARatingUntilRatedThenJustCloses() {
        Save save = Robolectric.setupActivity(Save.class);
        // Back opens the rating dialog instead of finishing.
        save.onBackPressed();
        assertFalse(save.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the click before the started intent and finish state are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.calnotro.rosephotoframes", shadowOf(save).getNextStartedActivity().getDataString());
        assertFalse(new SharedPreference(save).RateSubmit());
        assertTrue(save.isFinishing());

        // A second screen in the same test reads the stored choice, so its back view just closes
        // it.
        Save again = Robolectric.setupActivity(Save.class);
        again.findViewById(R.id.backlayout).performClick();
        assertTrue(again.isFinishing());
        // The latest dialog is still the first one, so no new dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
