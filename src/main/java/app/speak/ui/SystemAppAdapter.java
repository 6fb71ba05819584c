/*
 * Binds a list of AppInfo entries to add_app_item rows with label, icon and checkbox image, in the
 * same way as the installed-apps adapter but wired to SystemCheckListener. getView looks up each
 * label and icon through PackageManager and falls back to the package name when the package is not
 * found. With useDatabase false the checkbox reflects whether the selection store holds the
 * package; with it true the row is ticked and its package is inserted into MyData. filter rebuilds
 * displayedApps from the allApps copy taken at construction.
 */
package app.speak.ui;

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

public class SystemAppAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Shared by all instances; the read branch of getView creates, reads and closes a new store
     * here on each bind.
     */
    public static AppSelectionStore appDb;
    /**
     * Copy taken in the constructor and used as filter's source, so narrowing and widening always
     * start from the full set.
     */
    public ArrayList<AppInfo> allApps = null;
    /**
     * The caller's own list, which filter clears and refills in place.
     */
    public ArrayList<AppInfo> displayedApps;
    public ArrayList<AppInfo> savedApps;
    /**
     * False reads each row's ticked state from the store; true ticks each bound row and inserts it
     * into MyData.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        SystemAppViewHolder systemAppViewHolder;
        // Only rows without a recycled view are inflated; reused rows carry their holder in the
        // view tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.add_app_item, null);
            systemAppViewHolder = new SystemAppViewHolder(view);
            view.setTag(systemAppViewHolder);
        } else {
            systemAppViewHolder = (SystemAppViewHolder) view.getTag();
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            systemAppViewHolder.appName.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.displayedApps.get(position).packageName, PackageManager.GET_META_DATA)));
        } catch (PackageManager.NameNotFoundException e) {
            systemAppViewHolder.appName.setText(this.displayedApps.get(position).packageName);
            e.printStackTrace();
        }
        Drawable appIcon = null;
        try {
            appIcon = this.context.getPackageManager().getApplicationIcon(this.displayedApps.get(position).packageName);
        } catch (Exception e) {
            // Without an icon Glide gets null
        }
        // Glide is given the drawable even when it is null, so a recycled row's earlier icon is
        // replaced.
        Glide.with(this.context).load(appIcon).into(systemAppViewHolder.appIcon);
        if (!this.useDatabase) {
            appDb = new AppSelectionStore(this.context);
            appDb.openDatabase();
            boolean stored = false;
            // The store is closed right after loading, so the loop checks the in-memory list for
            // the first package name equal to this row's.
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
            // The tag set here drives SystemCheckListener's choice between ticking and unticking.
            if (stored) {
                systemAppViewHolder.checkbox.setImageResource(R.drawable.check);
                systemAppViewHolder.checkbox.setTag("yes");
            } else {
                systemAppViewHolder.checkbox.setImageResource(R.drawable.uncheck);
                systemAppViewHolder.checkbox.setTag("no");
            }
        } else {
            SQLiteDatabase writableDatabase;
            AppDatabaseHelper appDatabaseHelper = null;
            try {
                // Opens the SPEAK_NOTIFICATION database at version 1 through the helper directly
                // rather than through AppSelectionStore.
                appDatabaseHelper = new AppDatabaseHelper(this.context, "SPEAK_NOTIFICATION", null, 1);
                writableDatabase = appDatabaseHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                Log.i("Open database exception caught", e.getMessage());
                // A failure to open for writing falls back to a readable handle.
                writableDatabase = appDatabaseHelper.getReadableDatabase();
            }
            // Every row bound in this mode is shown ticked, whatever the store holds.
            systemAppViewHolder.checkbox.setTag("yes");
            systemAppViewHolder.checkbox.setImageResource(R.drawable.check);
            String packageName = this.displayedApps.get(position).packageName;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("app", packageName);
                // Writes the package into column app of table MyData on each bind of the row.
                writableDatabase.insert("MyData", null, contentValues);
            } catch (SQLiteException e) {
                e.printStackTrace();
                Log.e("Hmmmm...!", e.getMessage());
            }
            writableDatabase.close();
        }
        // A fresh listener with the current position replaces the one a recycled view carried.
        systemAppViewHolder.checkboxLayout.setOnClickListener(new SystemCheckListener(this, systemAppViewHolder, position));
        return view;
    }

    public SystemAppAdapter(Context context, ArrayList<AppInfo> apps, boolean useDatabase) {
        this.selectedApps = new ArrayList();
        this.displayedApps = apps;
        this.context = context;
        this.useDatabase = useDatabase;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allApps = new ArrayList();
        this.allApps.addAll(this.displayedApps);
    }

    /**
     * Keeps entries whose package name contains the query, case-insensitively in the default
     * locale: "ANDROID" becomes "android" and keeps every package containing it. An empty query
     * shows all of allApps again.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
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
        // Triggers getView for visible rows, so listeners get positions in the filtered list.
        notifyDataSetChanged();
    }

    /**
     * Caches the icon, name, checkbox image and its clickable container of one add_app_item row.
     */
    public static class SystemAppViewHolder {
        public final ImageView appIcon;
        public TextView appName;
        public final ImageView checkbox;
        public final LinearLayout checkboxLayout;

        public SystemAppViewHolder(View view) {
            this.appName = view.findViewById(R.id.app_name);
            this.appIcon = view.findViewById(R.id.app_icon);
            this.checkboxLayout = view.findViewById(R.id.main_cb_layout);
            this.checkbox = view.findViewById(R.id.img_cb);
        }
    }
}
