/*
 * Handles a tap on one app row's checkbox area, using the checkbox view's tag, "yes" or "no", as
 * the row's ticked state. Ticking inserts the row's package name into the selection store and may
 * set the INSTALLED_SELECTED preference. Unticking clears that preference and deletes each stored
 * entry whose package name matches. Each branch opens a store, works on it and closes it within
 * the click, then flips the tag and image so the row shows the new state.
 */
package app.speak.ui;

import app.shared.prefs.util.PrefUtils;

import android.view.View;

import app.db.AppInfo;
import app.db.AppSelectionStore;

import inc.star.voicenotification.R;

public class AppCheckListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final AppListAdapter.AppViewHolder holder;
    /**
     * Index into adapter.displayedApps, captured when the row was bound; onClick reads that list
     * at this index, so it must still be in range when the row is tapped.
     */
    public final int position;

    public AppCheckListener(AppListAdapter adapter, AppListAdapter.AppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any tag other than "no", matched without regard to case, counts as ticked and runs the
        // untick branch.
        if (holder.checkbox.getTag().toString().equalsIgnoreCase("no")) {
            // Opens its own store, as the untick branch does, since the adapter's is closed or unset.
            AppSelectionStore appSelectionStore = new AppSelectionStore(adapter.context);
            appSelectionStore.openDatabase();
            appSelectionStore.insertApp(adapter.displayedApps.get(position).packageName);
            appSelectionStore.close();
            holder.checkbox.setTag("yes");
            holder.checkbox.setImageResource(R.drawable.check);

            // The all-selected flag is set only when selectedApps holds as many entries as the
            // displayed list, for example 5 and 5.
            if (adapter.selectedApps.size() == adapter.displayedApps.size() ){
                PrefUtils.put("INSTALLED_SELECTED",true,adapter.context);
            }
        } else {
            PrefUtils.put("INSTALLED_SELECTED",false,adapter.context);

            AppSelectionStore appSelectionStore = new AppSelectionStore(adapter.context);
            appSelectionStore.openDatabase();
            // The loaded list replaces adapter.savedApps, so that field afterwards holds the
            // store's contents from before the deletions below.
            adapter.savedApps = appSelectionStore.loadApps();
            // Remove every stored entry for the app that was unchecked
            for (int i = 0; i < adapter.savedApps.size(); i++) {
                AppInfo savedApp = adapter.savedApps.get(i);
                if (savedApp.packageName.equals(adapter.displayedApps.get(position).packageName)) {
                    appSelectionStore.deleteApp(savedApp.id);
                }
            }
            appSelectionStore.close();
            holder.checkbox.setTag("no");
            holder.checkbox.setImageResource(R.drawable.uncheck);
        }
    }
}
