/*
 * Stand-in for the ad network's interstitial (this app's shortened name). It never reaches a
 * network: a load always fails with code 3 (no fill), told to the listener on the main thread,
 * so nothing is ever loaded or shown.
 */
package c.d.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class i {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final Loader a_5 = new Loader();
    public String adUnitId;
    public b_2 listener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class Loader {
        /** Loads the request; the failure reaches the listener set by then. */
        public void a(Bundle request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        /** Whether an ad is loaded: never. */
        public boolean b() {
            return false;
        }

        /** Shows the loaded ad; there is none. */
        public void c() {
        }
    }
}
