/*
 * Click handler on the start activity that opens the home activity. It then asks the start
 * activity to show its interstitial ad.
 */
package app.installed;

import android.content.Intent;
import android.view.View;

import inc.star.voicenotification.ActivityHome;
import inc.star.voicenotification.StartActivity_INC_Star;

public class OpenHomeClickListener implements View.OnClickListener {
    public final StartActivity_INC_Star activity;

    public OpenHomeClickListener(StartActivity_INC_Star activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent goToHome = new Intent(activity, ActivityHome.class);
        activity.startActivity(goToHome);
        // The ad call comes after startActivity, so the home launch is requested first.
        activity.showInterstitialAd();
    }
}
