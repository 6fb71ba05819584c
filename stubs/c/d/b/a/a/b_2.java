/*
 * Stand-in for the ad network's listener (this app's shortened name). Every callback does
 * nothing until a subclass overrides it: a() closed, a(code) failed to load, c() left the app,
 * d() loaded, e() opened.
 */
package c.d.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
