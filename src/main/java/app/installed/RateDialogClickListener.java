package app.installed;

import android.app.Dialog;
import android.view.View;

import inc.star.voicenotification.StartActivity_INC_Star;

public class RateDialogClickListener implements View.OnClickListener {

    public final StartActivity_INC_Star activity;
    public final Dialog dialog;

    public RateDialogClickListener(StartActivity_INC_Star activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openStoreLink("market://details?id=" + activity.getPackageName());

        // This runs after the link has been passed to openStoreLink, so the dialog closes once the
        // store request is made.
        dialog.dismiss();
    }
}
