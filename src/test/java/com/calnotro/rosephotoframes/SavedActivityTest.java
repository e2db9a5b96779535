/*
 * Robolectric checks of SavedActivity, the screen shown after a save. Share sends the last listed
 * image, delete removes that image and returns home, frame selection opens the frame list, and
 * Later keeps the rating question. open() writes two empty PNG-named files into the app folder
 * before starting the screen, so the screen finds them when it reads the folder.
 */
package com.calnotro.rosephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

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
public class SavedActivityTest {

    private File[] files;
    private SavedActivity saved;

    private void open() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Rose Photo Frames");
        folder.mkdirs();
        new FileOutputStream(new File(folder, "frame_1.png")).close();
        new FileOutputStream(new File(folder, "frame_2.png")).close();
        // Kept so tests can name the expected file; the last entry of this listing is the one
        // shared and deleted.
        files = folder.listFiles();
        saved = Robolectric.setupActivity(SavedActivity.class);
    }

    @Test
    public void sharesTheLastImageAndDeletingItGoesHome() throws IOException {
        open();
        // The last entry of the listing is the file the screen is expected to share and then
        // delete.
        File last = files[files.length - 1];
        saved.findViewById(R.id.sharelayout).performClick();
        Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file://" + last.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        saved.findViewById(R.id.deletelayout).performClick();
        assertFalse(last.exists());
        // After the delete, the screen starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved.isFinishing());
    }

    @Test
    public void shareAndDeleteDoNothingWithoutImages() {
        // Started without open(), so the folder holds no images.
        saved = Robolectric.setupActivity(SavedActivity.class);
        saved.findViewById(R.id.sharelayout).performClick();
        saved.findViewById(R.id.deletelayout).performClick();
        // A null result shows that neither click started anything.
        assertNull(shadowOf(saved).getNextStartedActivity());
        assertFalse(saved.isFinishing());
    }

    @Test
    public void selectFrameOpensTheFrameList() throws IOException {
        open();
        saved.findViewById(R.id.framelayout).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved.isFinishing());
    }

    @Test
    public void laterOnTheRatingDialogClosesAndKeepsAsking() throws IOException {
        open();
        // The back view opens the rating dialog rather than finishing.
        saved.findViewById(R.id.backlayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.isFinishing());
        // RateSubmit stays true after Later, the value under which the question is asked again.
        assertTrue(new SharedPreference(saved).RateSubmit());
    }
}
