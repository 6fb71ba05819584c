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

/**
 * Adapter for the system-app list. It mirrors AppListAdapter, and the two share the store and the
 * MyData table.
 */
public class SystemAppAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Static and separate from AppListAdapter.appDb, and reassigned on each getView call made with
     * useDatabase false.
     */
    public static AppSelectionStore appDb;
    public ArrayList<AppInfo> allApps = null;
    public ArrayList<AppInfo> displayedApps;
    public ArrayList<AppInfo> savedApps;
    public boolean useDatabase;
    public ArrayList<AppInfo> selectedApps;


    @Override
    public Object getItem(int i) {
        return this.displayedApps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getCount() {
        return this.displayedApps.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SystemAppViewHolder systemAppViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.add_app_item, null);
            systemAppViewHolder = new SystemAppViewHolder(view);
            view.setTag(systemAppViewHolder);
        } else {
            systemAppViewHolder = (SystemAppViewHolder) view.getTag();
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // If the lookup fails, the package name is shown instead of the label.
            systemAppViewHolder.appName.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.displayedApps.get(i).appName, 128)));
        } catch (PackageManager.NameNotFoundException e) {
            systemAppViewHolder.appName.setText(this.displayedApps.get(i).appName);
            e.printStackTrace();
        }
        Drawable appIcon = null;
        try {
            appIcon = this.context.getPackageManager().getApplicationIcon(this.displayedApps.get(i).appName);
        } catch (Exception e) {
            // Without an icon Glide gets null
        }
        // A null icon still goes to Glide, which clears whatever the recycled row showed before.
        Glide.with(this.context).load(appIcon).into(systemAppViewHolder.appIcon);
        if (!this.useDatabase) {
            ArrayList arrayList = this.displayedApps;
            appDb = new AppSelectionStore(this.context);
            appDb.openDatabase();
            boolean z = false;
            // The store is scanned in full for every bound row.
            Iterator it = appDb.loadApps().iterator();
            appDb.close();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((AppInfo) it.next()).appName.equals(((AppInfo) arrayList.get(i)).appName)) {
                    z = true;
                    break;
                }
            }
            if (z) {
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
                appDatabaseHelper = new AppDatabaseHelper(this.context, "SPEAK_NOTIFICATION", null, 1);
                writableDatabase = appDatabaseHelper.getWritableDatabase();
            } catch (SQLiteException e2) {
                Log.i("Open database exception caught", e2.getMessage());
                // If the helper constructor threw, appDatabaseHelper is null at this point.
                writableDatabase = appDatabaseHelper.getReadableDatabase();
            }
            systemAppViewHolder.checkbox.setTag("yes");
            systemAppViewHolder.checkbox.setImageResource(R.drawable.check);
            String str = this.displayedApps.get(i).appName;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("app", str);
                writableDatabase.insert("MyData", null, contentValues);
            } catch (SQLiteException e3) {
                e3.printStackTrace();
                Log.e("Hmmmm...!", e3.getMessage());
            }
            writableDatabase.close();
        }
        systemAppViewHolder.checkboxLayout.setOnClickListener(new SystemCheckListener(this, systemAppViewHolder, i));
        return view;
    }

    public SystemAppAdapter(Context context, ArrayList<AppInfo> arrayList, boolean z) {
        this.useDatabase = true;
        this.displayedApps = new ArrayList();
        this.selectedApps = new ArrayList();
        // This aliases the caller's list, so filter() changes it in place.
        this.displayedApps = arrayList;
        this.context = context;
        this.useDatabase = z;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.allApps = new ArrayList();
        this.allApps.addAll(this.displayedApps);
    }

    /**
     * Matches on the lowercased package name in the default locale. Empty input restores the
     * snapshot.
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        this.displayedApps.clear();
        if (str.length() == 0) {
            this.displayedApps.addAll(this.allApps);
        } else {
            Iterator it = this.allApps.iterator();
            while (it.hasNext()) {
                AppInfo appInfo = (AppInfo) it.next();
                if (appInfo.appName.toLowerCase(Locale.getDefault()).contains(str)) {
                    this.displayedApps.add(appInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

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
