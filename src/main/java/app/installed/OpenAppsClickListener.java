/*
 * On click, opens ActivityApp from the home screen and then asks the home activity to show its
 * interstitial ad.
 */
package app.installed;

import android.content.Intent;
import android.view.View;

import inc.star.voicenotification.ActivityApp;
import inc.star.voicenotification.ActivityHome;

public class OpenAppsClickListener implements View.OnClickListener {
    public final ActivityHome home;

    public OpenAppsClickListener(ActivityHome home) {
        this.home = home;

    }

    @Override
    public void onClick(View v) {
        this.home.startActivity(new Intent(this.home, ActivityApp.class));
        home.showInterstitialAd();
    }
}
