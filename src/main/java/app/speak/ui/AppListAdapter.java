/*
 * Binds a list of AppInfo entries to rows showing an app's label, icon and checkbox image. getView
 * resolves the label and icon through PackageManager, then sets the checkbox either from the
 * selection store (useDatabase false) or by marking the row ticked and inserting its package into
 * the MyData table (useDatabase true). Each row gets an AppCheckListener that writes later taps
 * back to the store. filter narrows displayedApps from the allApps copy taken at construction, and
 * getCount, getItem and the listener all read displayedApps.
 */
package app.speak.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.AppDatabaseHelper;
import app.db.AppInfo;
import app.db.AppSelectionStore;

import com.bumptech.glide.Glide;

import inc.star.voicenotification.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Static, so all instances share it; the read branch of getView replaces it with a new store
     * on each bind and closes it before the scan.
     */
    public static AppSelectionStore appDb;
    /**
     * Copy of the starting entries that filter rebuilds from; it is filled in the constructor and
     * not changed afterwards.
     */
    public ArrayList<AppInfo> allApps = null;
    /**
     * This is the caller's list itself, so filter clears and refills the caller's list in place.
     */
    public ArrayList<AppInfo> displayedApps;
    public ArrayList<AppInfo> savedApps;
    /**
     * Chooses getView's checkbox path: false reads ticked state from the store, true marks each
     * bound row ticked and inserts it.
     */
    public boolean useDatabase;
    public ArrayList<AppInfo> selectedApps;

    @Override
    public Object getItem(int position) {
        return this.displayedApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return this.displayedApps.size();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public View getView(int position, View view, ViewGroup viewGroup) {
        AppViewHolder appViewHolder;
        // A recycled row brings its holder in the view tag, so inflation and view lookups happen
        // only for new rows.
        if (view == null) {
            view = this.inflater.inflate(R.layout.add_app_item, null);
            appViewHolder = new AppViewHolder(view);
            view.setTag(appViewHolder);
        } else {
            appViewHolder = (AppViewHolder) view.getTag();
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // If the package is missing, the label falls back to the package name.
            appViewHolder.appName.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.displayedApps.get(position).packageName, PackageManager.GET_META_DATA)));
        } catch (PackageManager.NameNotFoundException e) {
            appViewHolder.appName.setText(this.displayedApps.get(position).packageName);
            e.printStackTrace();
        }
        Drawable appIcon = null;
        try {
            appIcon = this.context.getPackageManager().getApplicationIcon(this.displayedApps.get(position).packageName);
        } catch (Exception e) {
            // Without an icon Glide gets null
        }
        // Loading through Glide even when appIcon is null replaces whatever icon a recycled row
        // showed before.
        Glide.with(this.context).load(appIcon).into(appViewHolder.appIcon);
        if (!this.useDatabase) {
            appDb = new AppSelectionStore(this.context);
            appDb.openDatabase();
            boolean stored = false;
            // All stored entries are fetched and the store is closed before the loop, so the
            // search runs in memory and stops at the first package name equal to this row's.
            Iterator it = appDb.loadApps().iterator();
            appDb.close();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((AppInfo) it.next()).packageName.equals(this.displayedApps.get(position).packageName)) {
                    stored = true;
                    break;
                }
            }
            // The tag set here is what AppCheckListener reads to decide whether a tap ticks or
            // unticks.
            if (stored) {
                appViewHolder.checkbox.setImageResource(R.drawable.check);
                appViewHolder.checkbox.setTag("yes");
            } else {
                appViewHolder.checkbox.setImageResource(R.drawable.uncheck);
                appViewHolder.checkbox.setTag("no");
            }
        } else {
            SQLiteDatabase writableDatabase;
            AppDatabaseHelper appDatabaseHelper = null;
            try {
                // Opens the SPEAK_NOTIFICATION database at version 1 through the helper directly,
                // not through AppSelectionStore.
                appDatabaseHelper = new AppDatabaseHelper(this.context, "SPEAK_NOTIFICATION", null, 1);
                writableDatabase = appDatabaseHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                Log.i("Open database exception caught", e.getMessage());
                // If opening for writing throws, a readable handle is tried instead.
                writableDatabase = appDatabaseHelper.getReadableDatabase();
            }
            // In this mode each bound row is shown ticked, whatever the store holds.
            appViewHolder.checkbox.setTag("yes");
            appViewHolder.checkbox.setImageResource(R.drawable.check);
            String packageName = this.displayedApps.get(position).packageName;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("app", packageName);
                // Stores the package in column app of table MyData; this runs on each bind of the
                // row.
                writableDatabase.insert("MyData", null, contentValues);
            } catch (SQLiteException e) {
                e.printStackTrace();
                Log.e("Hmmmm...!", e.getMessage());
            }
            writableDatabase.close();
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // position when the view is recycled.
        appViewHolder.checkboxLayout.setOnClickListener(new AppCheckListener(this, appViewHolder, position));
        return view;
    }

    @SuppressLint({"WrongConstant"})
    public AppListAdapter(Context context, ArrayList<AppInfo> apps, boolean useDatabase) {
        this.selectedApps = new ArrayList();
        this.displayedApps = apps;
        this.context = context;
        this.useDatabase = useDatabase;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allApps = new ArrayList();
        this.allApps.addAll(this.displayedApps);
    }

    /**
     * Matches package names, not labels, by case-insensitive substring in the default locale:
     * query "Mail" becomes "mail" and keeps com.example.mail. An empty query restores every entry
     * from allApps.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        // Clearing first means positions held by listeners from earlier binds now index the
        // filtered contents.
        this.displayedApps.clear();
        if (query.length() == 0) {
            this.displayedApps.addAll(this.allApps);
        } else {
            Iterator it = this.allApps.iterator();
            while (it.hasNext()) {
                AppInfo appInfo = (AppInfo) it.next();
                if (appInfo.packageName.toLowerCase(Locale.getDefault()).contains(query)) {
                    this.displayedApps.add(appInfo);
                }
            }
        }
        // Redraws so getView rebinds rows and listeners with positions in the filtered list.
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of an add_app_item row so recycled rows skip findViewById.
     */
    public static class AppViewHolder {
        public final ImageView appIcon;
        public TextView appName;
        public final ImageView checkbox;
        public final LinearLayout checkboxLayout;

        public AppViewHolder(View view) {
            this.appName = view.findViewById(R.id.app_name);
            this.appIcon = view.findViewById(R.id.app_icon);
            this.checkboxLayout = view.findViewById(R.id.main_cb_layout);
            this.checkbox = view.findViewById(R.id.img_cb);
        }
    }
}
