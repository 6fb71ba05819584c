package app.installed;

import android.view.View;

import inc.star.voicenotification.StartActivity_INC_Star;

/**
 * The rate button. The package name is read when the button is clicked, so a build with another id
 * links to its own page.
 */
public class RateAppClickListener implements View.OnClickListener {

    public final StartActivity_INC_Star activity;

    public RateAppClickListener(StartActivity_INC_Star activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The market: scheme opens this app's store page, so it depends on the store handling that
        // link.
        activity.openStoreLink("market://details?id=" + activity.getPackageName());
    }
}
