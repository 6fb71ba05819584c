/*
 * Restarts NewService on any broadcast it receives, without checking the action, but only while
 * the IS_SERVICE preference is true.
 */
package inc.star.voicenotification.service;

import app.shared.prefs.util.PrefUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverCall extends BroadcastReceiver {
    public boolean serviceRunning;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("Service Stops", "Ohhhhhhh");
        serviceRunning = PrefUtils.getBoolean("IS_SERVICE", context);

        if (serviceRunning) {
            context.startService(new Intent(context, NewService.class));
        }
    }
}
