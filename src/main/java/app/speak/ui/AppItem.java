package app.speak.ui;

import java.io.Serializable;

/**
 * The index argument to the constructor is ignored.
 */
public class AppItem implements Serializable {
    public String packageName;
    public String label;

    public AppItem(int i, String str, String str2) {
        this.packageName = str;
        this.label = str2;
    }

    /**
     * Does nothing; no index is stored.
     */
    public void setIndex(int i) {
    }
}
