/*
 * On click, opens the system screen for granting notification access, sets the IS_SERVICE flag in
 * default shared preferences to false, and plays a slide transition.
 */
package app.installed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import inc.star.voicenotification.ActivityHome;
import inc.star.voicenotification.R;

public class NotificationAccessListener implements View.OnClickListener {
    public final ActivityHome home;

    public NotificationAccessListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(home).edit();
        editor.putBoolean("IS_SERVICE", false);
        // commit writes synchronously, so the flag is stored before onClick returns.
        editor.commit();
        // Runs in the same click right after startActivity, so the slide animations apply to that
        // activity start.
        home.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
