/*
 * Builds a plain-text send intent that carries the app's store page link, formed from the running
 * package name, and starts it through a chooser titled Share via.
 */
package app.installed.core;

import android.content.Intent;
import android.view.View;

import inc.star.voicenotification.StartActivity_INC_Star;

/**
 * Shares the app's store link through the chooser.
 */
public class ShareButtonClickListener implements View.OnClickListener {

    public final StartActivity_INC_Star activity;

    public ShareButtonClickListener(StartActivity_INC_Star activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Wrapping the intent in a chooser makes the user pick the target app each time instead of
        // using a default handler.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
