/*
 * On click, opens ActivitySetting from the home screen and then asks the home activity to show its
 * interstitial ad.
 */
package app.installed;

import android.content.Intent;
import android.view.View;

import inc.star.voicenotification.ActivityHome;
import inc.star.voicenotification.ActivitySetting;

public class OpenSettingsClickListener implements View.OnClickListener {
    public final ActivityHome home;

    public OpenSettingsClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        this.home.startActivity(new Intent(this.home, ActivitySetting.class));
        home.showInterstitialAd();
    }
}
