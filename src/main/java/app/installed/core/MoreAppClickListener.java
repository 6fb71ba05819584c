/*
 * Turns a tap into a store search for the publisher's apps, handing the built market URI to the
 * activity's openStoreLink.
 */
package app.installed.core;

import android.view.View;

import inc.star.voicenotification.StartActivity_INC_Star;

/**
 * Opens the store's list of the publisher's apps.
 */
public class MoreAppClickListener implements View.OnClickListener {

    /**
     * Static and mutable, so changing it alters the search for every listener.
     */
    public static String publisherName = "INC Star";
    public final StartActivity_INC_Star activity;

    public MoreAppClickListener(StartActivity_INC_Star activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openStoreLink("market://search?q=pub:" + publisherName);
    }
}
