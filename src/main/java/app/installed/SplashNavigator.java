/*
 * Runnable that leaves the splash screen. It starts the start activity, asks the splash screen to
 * show its interstitial ad, and then finishes the splash screen.
 */
package app.installed;

import android.content.Intent;

import inc.star.voicenotification.SplashScreen;
import inc.star.voicenotification.StartActivity_INC_Star;

public class SplashNavigator implements Runnable {

    public final SplashScreen splashScreen;

    public SplashNavigator(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(splashScreen,StartActivity_INC_Star.class );
        splashScreen.startActivity(mainIntent);
        splashScreen.showInterstitialAd();
        // Finishing last removes the splash screen from the back stack, so pressing Back in the
        // start activity does not return to it.
        splashScreen.finish();
    }
}
