package app.ui.click;

import android.view.View;

import inc.star.voicenotification.splash.activities.SplashActivity;

/**
 * Ignores clicks; the activity argument is not kept.
 */
public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(SplashActivity activity){

    }

    @Override
    public void onClick(View v) {

    }
}
