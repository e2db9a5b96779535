/*
 * Builds and shows an AlertDialog on the given activity with two buttons. Rate opens the app's
 * store page and records the choice through SharedPreference; Later only closes. Both button paths
 * end with activity.finish().
 */
package com.calnotro.rosephotoframes.smile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.calnotro.rosephotoframes.R;

/**
 * Asks the user to rate the app. Both choices close the calling screen, because its back press
 * opened the dialog; "Rate" also stops the question from being asked again.
 */
public class RatingDialog {

    private Activity activity;

    public RatingDialog(Activity activity, int from) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                        // The market: scheme needs a store app to handle it. When none is
                        // installed, startActivity throws ActivityNotFoundException and the web
                        // page for the same package id opens instead.
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                        // After this runs, the Save tests read RateSubmit() as false, and the next
                        // back press closes the screen with no dialog.
                        new SharedPreference(activity).setRateSubmit(false);
                        activity.finish();
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored here, so the dialog appears again on the next back
                        // press.
                        activity.finish();
                    }
                })
                .show();
    }
}
