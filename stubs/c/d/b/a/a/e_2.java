/*
 * Stand-in for the ad network's banner size (this app's shortened name); a is the 320x50 banner.
 */
package c.d.b.a.a;

public class e_2 {
    public static final e_2 a = new e_2(320, 50);
    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
