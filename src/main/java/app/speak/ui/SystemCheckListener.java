/*
 * Handles a tap on a row's checkbox area, using the checkbox tag "yes" or "no" as the row's ticked
 * state. Ticking inserts the row's package into the selection store and may set the
 * SYSTEM_SELECTED preference; unticking clears that preference and deletes each stored entry with
 * the same package name. Each branch opens, uses and closes its own store, then flips the tag and
 * image to match.
 */
package app.speak.ui;

import app.shared.prefs.util.PrefUtils;

import android.view.View;

import app.db.AppInfo;
import app.db.AppSelectionStore;

import inc.star.voicenotification.R;

public class SystemCheckListener implements View.OnClickListener {
    /**
     * Index into adapter.displayedApps from bind time; it must still be in range for that list
     * when the tap arrives.
     */
    public final int position;
    public final SystemAppAdapter.SystemAppViewHolder holder;
    public final SystemAppAdapter adapter ;

    public SystemCheckListener(SystemAppAdapter adapter, SystemAppAdapter.SystemAppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position ;
    }

    @Override
    public void onClick(View view) {
        // Any tag other than "no", compared ignoring case, is treated as ticked and leads to the
        // untick branch.
        if (holder.checkbox.getTag().toString().equalsIgnoreCase("no")) {
            // Opens its own store, as the untick branch does, since the adapter's is closed or unset.
            AppSelectionStore appSelectionStore = new AppSelectionStore(adapter.context);
            appSelectionStore.openDatabase();
            appSelectionStore.insertApp(adapter.displayedApps.get(position).packageName);
            appSelectionStore.close();
            holder.checkbox.setTag("yes");
            holder.checkbox.setImageResource(R.drawable.check);
            // SYSTEM_SELECTED becomes true only when selectedApps has as many entries as the
            // displayed list, for example 12 and 12.
            if (adapter.selectedApps.size() == adapter.displayedApps.size() ){
                PrefUtils.put("SYSTEM_SELECTED",true,adapter.context);
            }

        } else {
            // The preference is cleared before the deletions, so it reads false even if the store
            // step below fails.
            PrefUtils.put("SYSTEM_SELECTED",false,adapter.context);


            AppSelectionStore appSelectionStore = new AppSelectionStore(adapter.context);
            appSelectionStore.openDatabase();
            // adapter.savedApps now holds the store's contents from before this click's deletions.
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
