/*
 * Declares only a static instance field, which starts null; nothing here sets it.
 */
package app.ui.holder;

public class AppHolder {

    public static AppHolder instance;

}
