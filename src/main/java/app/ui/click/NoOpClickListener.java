/*
 * Click listener whose clicks do nothing; its constructor takes a SplashScreen but does not keep
 * it.
 */
package app.ui.click;

import android.view.View;

import inc.star.voicenotification.SplashScreen;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(SplashScreen activity){

    }

    @Override
    public void onClick(View v) {

    }
}
