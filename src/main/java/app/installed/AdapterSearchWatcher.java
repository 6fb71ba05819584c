/*
 * Forwards each edit of a search field to the adapter of an InstalledFragment, so its list is
 * narrowed to the current text.
 */
package app.installed;

import android.text.Editable;
import android.text.TextWatcher;

public class AdapterSearchWatcher implements TextWatcher {
    public final InstalledFragment host;

    public AdapterSearchWatcher(InstalledFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made before the fragment has built its adapter are dropped; the filter only runs
        // on the next change.
        if (host.adapter == null) {
            return;
        }
        host.adapter.filter(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
