/*
 * Stand-in for the ad network's request (this app's shortened name), built by new d_2.a_2().a().
 * Its field a carries the request's extras.
 */
package c.d.b.a.a;

import android.os.Bundle;

public class d_2 {
    public final Bundle a = new Bundle();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
