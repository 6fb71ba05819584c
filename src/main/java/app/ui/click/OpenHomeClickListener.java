/*
 * On each click, starts ActivityHome from the SplashScreen it was built with.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import inc.star.voicenotification.ActivityHome;
import inc.star.voicenotification.SplashScreen;

public class OpenHomeClickListener implements View.OnClickListener {

   public final SplashScreen activity;

    public OpenHomeClickListener(SplashScreen activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as the explicit Intent's Context, and it is not finished here, so it
        // stays on the back stack.
        activity.startActivity(new Intent(activity, ActivityHome.class));
    }
}
