/*
 * Robolectric tests of the TextFormat activity, started with a frame image path as an extra. The
 * first test switches the activity between its texture, colour, font and shadow modes and checks
 * the list's item count in each. It then taps one item and checks that the title field picked up
 * that style. The second test saves, then checks the written picture, the next activity and that
 * this activity finishes.
 */
package com.calnotro.rosephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TextFormatTest {

    /**
     * JUnit makes a new instance for each test method, so these field initialisers give every test
     * a freshly set-up activity.
     */
    private TextFormat textFormat = Robolectric.buildActivity(TextFormat.class,
            new Intent().putExtra(TextFormat.FRAME, "stubs/app-img-json/frames/rose_frame1.png")).setup().get();
    private RecyclerView items = textFormat.findViewById(R.id.itemsview);
    private EditText title = textFormat.findViewById(R.id.titletext);

    /** Binds item i of the adapter's current mode and taps it, as the user would. */
    private void tapItem(int i, int view) {
        AllAdapter adapter = (AllAdapter) items.getAdapter();
        // Binding a holder by hand reaches position i's click handling without a laid-out list;
        // view type 0 is passed in every mode.
        AllAdapter.Myviewholder holder = adapter.createViewHolder(items, 0);
        adapter.bindViewHolder(holder, i);
        holder.itemView.findViewById(view).performClick();
    }

    @Test
    public void eachModeListsItsItemsAndATapStylesTheTitle() {
        textFormat.findViewById(R.id.textures).performClick();
        assertEquals(3, items.getAdapter().getItemCount());
        tapItem(1, R.id.grid_item_label);
        assertTrue(title.getPaint().getShader() instanceof BitmapShader);

        textFormat.findViewById(R.id.colours).performClick();
        assertEquals(9, items.getAdapter().getItemCount());
        tapItem(2, R.id.color_picker_view);
        assertEquals(Color.parseColor("#E53935"), title.getCurrentTextColor());
        // Choosing a colour must drop the texture shader set earlier, or the shader would still
        // paint the text instead of the colour.
        assertNull(title.getPaint().getShader());

        // Kept so the font tap can be shown to replace the typeface, not merely leave one set.
        Typeface before = title.getTypeface();
        textFormat.findViewById(R.id.fonts).performClick();
        assertEquals(3, items.getAdapter().getItemCount());
        tapItem(1, R.id.grid_item_label);
        assertNotNull(title.getTypeface());
        assertNotSame(before, title.getTypeface());

        textFormat.findViewById(R.id.shadows).performClick();
        assertEquals(9, items.getAdapter().getItemCount());
        tapItem(4, R.id.color_picker_view);
        assertEquals(Color.parseColor("#FDD835"), title.getShadowColor());
    }

    @Test
    public void saveWritesThePictureAndShowsIt() throws IOException {
        title.setText("Happy Day");
        textFormat.findViewById(R.id.save).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Rose Photo Frames").listFiles();
        // Exactly one file is expected, which relies on each test starting with empty storage.
        assertEquals(1, saved.length);
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertTrue(picture.getWidth() > 0);
        // Saving should open SavedActivity and close this screen.
        assertEquals(SavedActivity.class.getName(), shadowOf(textFormat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(textFormat.isFinishing());
    }
}
