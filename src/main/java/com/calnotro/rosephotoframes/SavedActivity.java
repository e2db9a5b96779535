/*
 * Displays the chosen saved image from the app's external storage folder with Glide and lets the
 * user share or delete it. onCreate lists the folder and fixes the index that shareimage and
 * deleteimage use later, and both return early when the listing was missing or empty. After a
 * delete the screen hands over to MainActivity. Back either closes the screen or shows a rating
 * dialog, depending on a stored preference.
 */
package com.calnotro.rosephotoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calnotro.rosephotoframes.smile.RatingDialog;
import com.calnotro.rosephotoframes.smile.SharedPreference;

import java.io.File;

/**
 * Shows a single image, the last entry of the folder listing. Share and delete act on that entry
 * through selectedPosition.
 */
public class SavedActivity extends AppCompatActivity {

    ImageView shareImageButton, selectedImage;
    ImageView deleteImageButton;
    LinearLayout shareLayout, deleteLayout;
    SharedPreferences.Editor prefsEditor;
    /**
     * selectedPosition indexes files and is assigned only in onCreate.
     */
    private int width,selectedPosition;
    private File[] files;
    private SharedPreference sharedPreference;
    TextView noFileText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_saved);

        shareImageButton = (ImageView) findViewById(R.id.shareimage);
        deleteImageButton = (ImageView) findViewById(R.id.deleteimage);
        shareLayout = (LinearLayout)findViewById(R.id.sharelayout);
        deleteLayout = (LinearLayout)findViewById(R.id.deletelayout);
        noFileText = (TextView) findViewById(R.id.nofiletext);
        sharedPreference = new SharedPreference(this);
        SharedPreferences prefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        selectedImage = (ImageView)findViewById(R.id.selectedimage);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(root + "/" + getResources().getString(R.string.app_name));
        // A null result means the folder is missing or unreadable, and an empty array means it
        // holds nothing. In both cases only the no-files text is shown.
        files = dir.listFiles();
        if (files != null) {
            if (files.length != 0) {
                 // INVISIBLE hides the text but keeps its space in the layout.
                 noFileText.setVisibility(View.INVISIBLE);
                    // This is the last entry of listFiles, whose order is unspecified, so it is
                    // not guaranteed to be the newest file. selectedPosition stays 0 when
                    // nothing is found.
                    Glide.with(getApplicationContext()).load(files[files.length - 1]).into(selectedImage);
                    selectedPosition = files.length - 1;
            } else {
                noFileText.setVisibility(View.VISIBLE);
            }
        }else {
            noFileText.setVisibility(View.VISIBLE);
        }

    }

    public void selectframe(View view) {

            // Starts StartActivity and finishes this screen, so back from there does not return
            // here.
            startActivity(new Intent(SavedActivity.this, StartActivity.class));
        finish();
    }

    public void shareimage(View view) {
        // Uses the index chosen in onCreate; does nothing when the listing is empty.
        if (files == null || files.length == 0) return;
        // The path becomes a file-scheme URI that is sent through a chooser to apps taking an
        // image stream, with read permission flagged on the intent.
        String uri = "file://" + files[selectedPosition].getAbsolutePath();
        Uri imageUri = Uri.parse(uri);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));
    }

    public void deleteimage(View view) {
        // The same guard as in shareimage, so a screen opened with no files ignores the delete
        // action.
        if (files == null || files.length == 0) return;
        files[selectedPosition].delete();
        // The toast is shown whatever delete returns.
        Toast.makeText(this, "Your Image Saved Is Deleted", Toast.LENGTH_SHORT).show();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(root + "/" + getResources().getString(R.string.app_name));
        files = dir.listFiles();
        // After relisting, the screen moves to MainActivity and finishes rather than showing
        // another file here.
        startActivity(new Intent(SavedActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // False from RateSubmit closes the screen right away; true opens a RatingDialog with
        // argument 3, where Save passes 2.
        if (!sharedPreference.RateSubmit() ) {
            close();
        } else {
            RatingDialog ratingDialog = new RatingDialog(this, 3);
            ratingDialog.showDialog();
        }
    }

    /**
     * Button handler that follows the same rule as the back key.
     */
    public void back(View view) {
        if (!sharedPreference.RateSubmit()) {
            close();
        } else {
            RatingDialog ratingDialog = new RatingDialog(this, 3);
            ratingDialog.showDialog();
        }
    }

    /**
     * Closes this screen.
     */
    public void close() {
        finish();
    }
}
