/*
 * Application subclass that exposes the font file name as a mutable static field.
 */
package app.installed;

import android.app.Application;

public class FontApplication extends Application {
    public static String fontFileName="Roboto-Regular.ttf";
}
