/*
 * Loads the frame image named by the FRAME extra under an editable title, and lets a horizontal
 * strip of choices restyle that title. Four buttons switch the strip's AllAdapter between lists,
 * each with its own mode number: colours 1, fonts 2, shadows 3, textures 4. setColor, setFont,
 * setShadow and setTexture each take an index into the array of the matching mode. save draws the
 * whole frame layout, title included, into a bitmap, writes it as a PNG and moves on to
 * SavedActivity.
 */
package com.calnotro.rosephotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the chosen frame with the user's title on it. AllAdapter's four modes style the title;
 * save writes the frame with its title as a PNG into the app-named folder.
 */
public class TextFormat extends AppCompatActivity {

    /** Extra holding the URL of the frame's image. */
    public static final String FRAME = "frame";

    /**
     * Used by both the text-colour and shadow modes, so every entry must be a string
     * Color.parseColor accepts; setColor and setShadow index it directly.
     */
    String[] colours = {"#FFFFFF", "#000000", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#E91E63"};
    /**
     * Asset paths for Typeface.createFromAsset; setFont's index must lie in 0..2.
     */
    String[] fonts = {"fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSansMono.ttf"};
    /**
     * Drawable ids that setTexture decodes and tiles as a shader.
     */
    int[] textures = {R.drawable.texture_gold, R.drawable.texture_rose, R.drawable.texture_green};

    FrameLayout frameView;
    EditText titleText;
    AllAdapter allAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_textformat);

        frameView = (FrameLayout) findViewById(R.id.frameview);
        titleText = (EditText) findViewById(R.id.titletext);
        Glide.with(this).load(getIntent().getStringExtra(FRAME)).into((ImageView) findViewById(R.id.frameimage));

        RecyclerView itemsView = (RecyclerView) findViewById(R.id.itemsview);
        itemsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip opens in colour mode 1, showing the colour list.
        allAdapter = new AllAdapter(this, colours, 1);
        itemsView.setAdapter(allAdapter);
    }

    public void colours(View view) {
        allAdapter.setwhichitems(colours, 1);
    }

    public void fonts(View view) {
        allAdapter.settextFont(fonts, 2);
    }

    /**
     * Shadow mode reuses the colour list under mode 3, so the same swatches pick the shadow colour
     * instead of the text colour.
     */
    public void shadows(View view) {
        allAdapter.setwhichitems(colours, 3);
    }

    public void textures(View view) {
        allAdapter.settextShader(textures, 4);
    }

    public void setColor(int i) {
        // When a paint has a shader, the shader replaces its colour. It is cleared first;
        // otherwise picking a colour after a texture would change nothing visible.
        titleText.getPaint().setShader(null);
        titleText.setTextColor(Color.parseColor(colours[i]));
    }

    public void setFont(int i) {
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[i]));
    }

    public void setShadow(int i) {
        // Radius 4 with offsets 2,2 puts a soft shadow below and to the right of the glyphs.
        titleText.setShadowLayer(4, 2, 2, Color.parseColor(colours[i]));
    }

    public void setTexture(int i) {
        Bitmap texture = BitmapFactory.decodeResource(getResources(), textures[i]);
        titleText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // REPEAT on both axes tiles the texture across title text that is wider or taller than the
        // bitmap.
        titleText.getPaint().setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        titleText.invalidate();
    }

    public void save(View view) {
        // The cursor is hidden so it isn't drawn into the bitmap. It is turned back on only when
        // the write fails, because a successful save finishes this screen.
        titleText.setCursorVisible(false);
        // The bitmap takes the layout's current size, so the layout must already be measured;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(frameView.getWidth(), frameView.getHeight(), Bitmap.Config.ARGB_8888);
        frameView.draw(new Canvas(bitmap));
        // The folder is named by the app_name string at the root of external storage; the
        // saved-image tests read the same folder, "Rose Photo Frames".
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        dir.mkdirs();
        // The millisecond timestamp gives each save a new name of the form frame_<millis>.png.
        File file = new File(dir, "frame_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both paths. Quality 100 has no effect for PNG,
        // which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            titleText.setCursorVisible(true);
            return;
        }
        // The flow moves to SavedActivity only after a successful write; finish drops this editor
        // from the back stack.
        startActivity(new Intent(TextFormat.this, SavedActivity.class));
        finish();
    }
}
