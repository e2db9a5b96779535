/*
 * Browses the images in a folder on external storage named after the app, showing each file as a
 * ViewPager page with a row of dot indicators. onCreate lists the folder once and shows either the
 * pager with share and delete controls or a no-files message. deleteimage removes the current
 * page's file, lists the folder again and rebuilds the adapter and dots the same way. Share and
 * delete both index files with the pager's current page, so that array and the adapter must come
 * from the same listing. Back either closes the screen or shows a rating dialog, depending on a
 * stored preference.
 */
package com.calnotro.rosephotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotro.rosephotoframes.smile.RatingDialog;
import com.calnotro.rosephotoframes.smile.SharedPreference;

import java.io.File;

public class Save extends AppCompatActivity {

    ImageView shareImageButton;
    ImageView deleteImageButton;
    LinearLayout shareLayout, deleteLayout, backLayout, frameLayout;
    private SharedPreference sharedPreference;
    TextView noFileText;
    private int dotscount;
    /**
     * Holds one indicator per page and is rebuilt by Dots; dotscount holds its length.
     */
    private ImageView[] dots;
    ViewPager viewPager;
    LinearLayout sliderDots;
    /**
     * The folder listing in listFiles order, where page i of the pager shows files[i].
     */
    private File[] files;
    ViewAdapter viewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.saved);

        shareImageButton = (ImageView) findViewById(R.id.shareimage);
        deleteImageButton = (ImageView) findViewById(R.id.deleteimage);
        shareLayout = (LinearLayout) findViewById(R.id.sharelayout);
        deleteLayout = (LinearLayout) findViewById(R.id.deletelayout);
        backLayout = (LinearLayout) findViewById(R.id.backlayout);
        frameLayout = (LinearLayout) findViewById(R.id.framelayout);
        noFileText = (TextView) findViewById(R.id.nofiletext);
        sharedPreference = new SharedPreference(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        sliderDots = (LinearLayout) findViewById(R.id.SliderDots);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(root + "/" + getResources().getString(R.string.app_name));
        // listFiles returns null when the folder does not exist or cannot be read, and an empty
        // array when it holds no files. Both cases lead to the no-files layout below.
        files = dir.listFiles();

        if(files !=null) {
            if (files.length != 0) {
            viewPager.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            noFileText.setVisibility(View.GONE);
            viewAdapter = new ViewAdapter(Save.this, files);
            viewPager.setAdapter(viewAdapter);
                // Dots runs only here and after a non-empty relisting, so the adapter holds at
                // least one page when dots[0] is read.
                Dots();
        } else {
            viewPager.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            noFileText.setVisibility(View.VISIBLE);
            }
        }else {
            viewPager.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            noFileText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears earlier indicators, adds one inactive dot per adapter page with 8-pixel side margins,
     * and marks the first dot active. For three files it adds three dots and highlights dots[0].
     */
    public void Dots()
    {
        sliderDots.removeAllViews();

        dotscount = viewAdapter.getCount();

        dots = new ImageView[dotscount];

        for(int i = 0; i < dotscount; i++){

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_activedot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);

            sliderDots.addView(dots[i], params);

        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.activedot));

        // Each call adds one more listener. The listener reads the dots and dotscount fields, so
        // it acts on the array from the latest Dots call.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Every dot is reset to inactive before the selected one is highlighted, so only
                // one stays active; selecting page 2 of 3 leaves dots[2] alone highlighted.
                for(int i1 = 0; i1< dotscount; i1++){
                    dots[i1].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_activedot));
                }

                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.activedot));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Starts StartActivity and finishes this screen, so back from there does not return here.
     */
    public void selectframe(View view) {

        startActivity(new Intent(Save.this, StartActivity.class));
        finish();
    }

    public void shareimage(View view) {
        // Builds a file-scheme URI from the current page's absolute path and offers it through a
        // chooser to apps that accept an image stream.
        String uri = "file://" + files[viewPager.getCurrentItem()].getAbsolutePath();
        Uri imageUri = Uri.parse(uri);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));
    }

    public void deleteimage(View view) {
        System.out.println("viewPager.getCurrentItem() "+viewPager.getCurrentItem());
        // The toast below is shown whatever delete returns.
        files[viewPager.getCurrentItem()].delete();
        Toast.makeText(this, "Your Image Saved Is Deleted", Toast.LENGTH_SHORT).show();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(root + "/" + getResources().getString(R.string.app_name));
        // The relisted array replaces files, so later page indexes refer to the new listing.
        files = dir.listFiles();
        if(files.length != 0) {
            viewPager.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            noFileText.setVisibility(View.INVISIBLE);
            viewAdapter = new ViewAdapter(Save.this, files);
            viewPager.setAdapter(viewAdapter);
            Dots();
        } else {
            // With no files left, the old dots are removed, and only the back and frame controls
            // remain beside the message.
            sliderDots.removeAllViews();
            viewPager.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            noFileText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // When RateSubmit returns false the screen closes at once; otherwise a RatingDialog with
        // argument 2 is shown instead of closing.
        if (!sharedPreference.RateSubmit() ) {
            close();
        } else {
            RatingDialog ratingDialog = new RatingDialog(this, 2);
            ratingDialog.showDialog();
        }
    }

    /**
     * Button handler that follows the same rule as the system back key.
     */
    public void back(View view) {
        if (!sharedPreference.RateSubmit()) {
            close();
        } else {
            RatingDialog ratingDialog = new RatingDialog(this, 2);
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
