package app.installed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Feeds each edit of the search box into the fragment's adapter filter, so the list narrows on
 * every keystroke.
 */
public class AppSearchWatcher implements TextWatcher {
    public final SystemAppsFragment fragment;

    public AppSearchWatcher(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Before the list has loaded there is no adapter, so there is nothing to filter.
        if (fragment.adapter == null) {
            return;
        }
        // Filters on the whole current text, not on the changed range, so deleting characters
        // widens the list again.
        fragment.adapter.filter(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
