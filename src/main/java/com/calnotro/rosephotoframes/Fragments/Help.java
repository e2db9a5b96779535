/*
 * Inflates the help screen, fills its three text views with fixed description, feature and step
 * text, and wires three image buttons that each hand an Intent to another app. Rate opens this
 * app's store listing through the market: scheme and falls back to an http listing if nothing
 * handles that scheme. Share sends an https link to the same listing as plain text through a
 * chooser, and privacy opens a fixed policy page. Each handler reads the package name from the
 * host activity when it is clicked, so the link always points at whichever app is running this
 * code.
 */
package com.calnotro.rosephotoframes.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotro.rosephotoframes.R;

/**
 * Class for displaying information about application
 */
public class Help extends Fragment {

    /**
     * These fields are null until onCreateView runs, and they are reassigned each time the view is
     * rebuilt.
     */
    TextView descriptionText, featuresText, stepsText;
    ImageView rateButton, shareButton, privacyButton;
    // method responsible for initial ui view components of fragment and their logic
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself; passing true would add it twice.
        View helpView = inflater.inflate(R.layout.helplayout, container, false);
        // getting different views

        descriptionText = helpView.findViewById(R.id.tv_pr);
        // Each id must exist in helplayout, or the field stays null and the setText or
        // setOnClickListener call below throws.
        featuresText = helpView.findViewById(R.id.tv_p1);
        stepsText = helpView.findViewById(R.id.tv_p2);
        rateButton = helpView.findViewById(R.id.rate);
        shareButton = helpView.findViewById(R.id.share);
        privacyButton = helpView.findViewById(R.id.privacy);

        // setting app description
        descriptionText.setText("                        Rose Photo Frames is free application contains lot of beautiful art frames. This app adds shiny to your photo. Only few steps very simple:select frame," +
                "choose gallery image, decorate " +
                " you had wonderful photo. You can add texts on your photos. Beautify all the fantastic moments in your life and make you never forget them. You can share or save your customized frames. If you like this app please don't forget share this to your friends.\n");

        // setting features text
        featuresText.setText("1.Beautiful design for both phone and tablets." +
                "2.All frames are designed based on user's satisfaction.\n" +
                "3.Easy to browse the application.\n" +
                "4.Direct sharing of the Image to any Social Media Platforms.");

        // Each step ends with "\n" except the last, so each step shows on its own line.
        stepsText.setText("1.Download the app and select the Frame which you want.\n" +
                "2.Select one image from your gallery\n" +
                "3.Compare with all frames and select which one is suitable for your iamge.\n" +
                "4.Set the brightness for your image.\n" +
                "5.Create your own Title in different styles and colors.\n" +
                "6.Click on Save icon to save image.");

        // logic for rate button
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getPackageName gives this app's id, so a store app that handles the market:
                // scheme opens this app's own listing.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no installed app handles market: URIs, startActivity throws
                // ActivityNotFoundException, and the catch retries with the http store URL for the
                // same id.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });

        // logic for share button
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses https rather than market: so that people who receive the text can open the
                // link without the store app.
                final String storeLink = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text/plain type limits the chooser to apps that accept plain text.
                sendIntent.setType("text/plain");
                // Mail-style apps use the app name as the subject, and messaging apps usually use
                // only EXTRA_TEXT.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT,storeLink);
                // createChooser shows the picker on every tap, titled "Share via", instead of
                // reusing a default app the user picked earlier.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        // loic for privacy button
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bare ACTION_VIEW on an https URI is resolved by whatever app handles web
                // links, usually a browser.
                Intent browse = new Intent(Intent.ACTION_VIEW);
                browse.setData(Uri.parse("https://policy.example/privacy-policy"));
                startActivity(browse);
            }
        });

        return helpView;
    }
}
