package app.speak.ui;

import a.b.k.a.C;

import android.view.View;

import app.speak.data.AppInfo;
import app.speak.data.AppSelectionStore;

import inc.star.voicenotification.R;

/**
 * Checkbox click handler for the system-app list. The same flow as AppCheckListener, but it uses
 * the SYSTEM_SELECTED key.
 */
public class SystemCheckListener implements View.OnClickListener {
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
        if (holder.checkbox.getTag().toString().equalsIgnoreCase("no")) {
            // Uses the static store that SystemAppAdapter.getView set when useDatabase was false.
            // Otherwise it may be null.
            SystemAppAdapter.appDb.add(adapter.displayedApps.get(position).packageName);
            holder.checkbox.setTag("yes");
            holder.checkbox.setImageResource(R.drawable.check);
            // selectedApps is never filled here, so this is only true when displayedApps is empty.
            if (adapter.selectedApps.size() == adapter.displayedApps.size() ){
                C.a("SYSTEM_SELECTED",true,adapter.context);
            }

        } else {
            C.a("SYSTEM_SELECTED",false,adapter.context);


            AppSelectionStore appSelectionStore = new AppSelectionStore(adapter.context);
            appSelectionStore.open();
            adapter.savedApps = appSelectionStore.getAll();
            // Remove every stored entry for the app that was unchecked
            for (int i = 0; i < adapter.savedApps.size(); i++) {
                AppInfo savedApp = adapter.savedApps.get(i);
                if (savedApp.packageName.equals(adapter.displayedApps.get(position).packageName)) {
                    appSelectionStore.delete(savedApp.id);
                }
            }
            holder.checkbox.setTag("no");
            holder.checkbox.setImageResource(R.drawable.uncheck);

        }
    }
}
