/*
 * Serializable holder of one app's display label and package name.
 */
package app.speak.ui;

import java.io.Serializable;

public class AppItem implements Serializable {
    public String label;
    public String packageName;

    public AppItem(int index, String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    public void setIndex(int i) {
    }
}
