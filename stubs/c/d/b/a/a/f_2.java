/*
 * Stand-in for the ad network's banner view (this app's shortened name). It never reaches a
 * network: it stays an empty view, and a load is only logged as not served.
 */
package c.d.b.a.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    public e_2 adSize;
    public String adUnitId;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request) {
        Log.i("Ads", "Banner " + adUnitId + " not served: no ad network here");
    }
}
