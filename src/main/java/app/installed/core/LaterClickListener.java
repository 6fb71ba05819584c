package app.installed.core;

import android.app.Dialog;
import android.view.View;

import inc.star.voicenotification.StartActivity_INC_Star;

/**
 * The rate dialog's "later": closes the dialog and leaves the app, as back was pressed.
 */
public class LaterClickListener implements View.OnClickListener {

    public final StartActivity_INC_Star activity;
    public final Dialog dialog;

    public LaterClickListener(StartActivity_INC_Star activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finishing, so it is not left attached to a window that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }
}
