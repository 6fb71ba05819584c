/*
 * Lists launchable apps that pass PlatformSignatureChecker and keeps the MyData table of selected
 * package names in step with a select-all menu toggle. onCreateView reads the saved toggle and
 * starts LoadAppsTask, which queries launcher activities on a worker thread, then on the main
 * thread keeps the apps that pass the signature check, wraps them as AppInfo and binds a
 * SystemAppAdapter. The select-all item either inserts every listed package into MyData or empties
 * the table, rebuilds the adapter with the new flag and saves it under SYSTEM_SELECTED. Typing in
 * the menu's search field filters the adapter through AppSearchWatcher.
 */
package app.installed;

import app.shared.prefs.util.PrefUtils;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.db.AppDatabaseHelper;
import app.db.AppInfo;
import app.security.PlatformSignatureChecker;
import app.speak.ui.AppItem;
import app.speak.ui.SystemAppAdapter;
import inc.star.voicenotification.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the launchable apps signed with the platform's key, and lets the menu switch all of them
 * on or off at once.
 */
public class SystemAppsFragment extends android.support.v4.app.Fragment {
    /**
     * Set while loading; after onPostExecute it holds the last matching app.
     */
    public AppInfo currentSelected;
    public MenuItem selectAllItem;
    /**
     * True when every listed app is selected; reloaded from SYSTEM_SELECTED in onCreateView and
     * onPrepareOptionsMenu.
     */
    public boolean selectAll = true;
    public PlatformSignatureChecker signatureChecker;
    /**
     * Filled only in onPostExecute, so a toggle before loading finishes inserts no rows.
     */
    public ArrayList<AppInfo> systemApps = new ArrayList();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_select_all:
                // The item flips the flag: from off, it turns on and stores every listed package.
                if(!this.selectAll) {
                    this.selectAll = true;
                    // A fresh adapter is built so every row reflects the new flag.
                    this.adapter = new SystemAppAdapter(this.getActivity(), this.systemApps, this.selectAll);
                    this.listView.setAdapter(this.adapter);
                    this.selectAllItem.setIcon(R.drawable.ic_action_check_pressed);
                    AppDatabaseHelper openHelper=null;
                    SQLiteDatabase database=null;
                    try{
                        // Both branches open the same database name and version; if the writable
                        // open throws, the helper's readable database is used instead.
                        openHelper=new AppDatabaseHelper(getActivity(),"SPEAK_NOTIFICATION",null,1);
                        database=openHelper.getWritableDatabase();
                    }catch (SQLiteException e){
                        Log.i("Open database exception caught",e.getMessage());
                        database=openHelper.getReadableDatabase();
                    }

                    // Existing rows are not deleted before these inserts.
                    for(int i=0;i<this.systemApps.size();i++){
                        String packageName=this.systemApps.get(i).packageName;
                        try{
                            ContentValues values=new ContentValues();
                            values.put("app",packageName);
                            // A failed insert is logged and the loop moves on to the next package.
                            database.insert("MyData",null,values);
                        }catch(SQLiteException e){
                            e.printStackTrace();
                            Log.e("Hmmmm...!",e.getMessage());
                        }
                    }
                    database.close();
                } else {
                    // From on, the flag turns off and every row of MyData is removed, not only the
                    // listed packages.
                    this.selectAll = false;
                    this.adapter = new SystemAppAdapter(this.getActivity(), this.systemApps, this.selectAll);
                    this.listView.setAdapter(this.adapter);

                    this.selectAllItem.setIcon(R.drawable.ic_action_check_normal);
                    AppDatabaseHelper openHelper=null;
                    SQLiteDatabase database=null;
                    try{
                        openHelper=new AppDatabaseHelper(getActivity(),"SPEAK_NOTIFICATION",null,1);
                        database=openHelper.getWritableDatabase();
                    }catch (SQLiteException e){
                        Log.i("Open database exception caught",e.getMessage());
                        database=openHelper.getReadableDatabase();
                    }
                    // A null where clause deletes every row of the table.
                    database.delete("MyData",null,null);
                    database.execSQL("delete from MyData");
                    database.close();
                }
                // Saved in both branches, so the icon matches the flag when the menu is prepared
                // again.
                PrefUtils.put("SYSTEM_SELECTED", this.selectAll, getActivity());
                // Returning false lets normal menu handling continue after this work.
                return false;
            default:
                return false;
        }
    }
    public SystemAppAdapter adapter;
    public ListView listView;
    public ProgressBar progressBar;
    /**
     * Returns the launcher activities of other apps, sorted by label, or null if anything
     * throws during loading.
     */
    public ArrayList loadLaunchableApps() {

        // Any exception, including a call when the fragment has no activity, makes the method
        // return null.
        try {
            ArrayList<AppItem> apps = new ArrayList<AppItem>();
            PackageManager pm = getActivity().getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Numbers items in query order; setIndex later renumbers them in sorted order.
            int appId=0;
            // Only activities answering MAIN with the LAUNCHER category come back, so an app with
            // two launcher activities appears twice.
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
            for (ResolveInfo info : resolveInfos) {
                String label = info.activityInfo.loadLabel(pm).toString();
                // 不取得自己
                String packageName = info.activityInfo.packageName;
                // Skips every activity of this app's own package.
                if (packageName.equals(getActivity().getPackageName()))
                    continue;
                apps.add(new AppItem(appId++, label, packageName));

            }
            // Entries with a null item or null label sort before the valid ones; two such
            // entries still compare as -1.
            Collections.sort(apps, new Comparator<AppItem>() {
                // Collator orders labels by the default locale's rules rather than by raw
                // character codes.
                private final Collator collator = Collator.getInstance();

                @Override
                public int compare(AppItem object1, AppItem object2) {
                    if (object1 != null && object1.label != null) {
                        if (object2 != null && object2.label != null)
                            return this.collator.compare(object1.label,
                                    object2.label);
                        else
                            return 1;
                    } else {
                        return -1;
                    }
                }
            });
            // After sorting, each item's index equals its position in the list.
            for (int i = 0; i < apps.size(); i++) {
                apps.get(i).setIndex(i);
            }

            return apps;
        } catch (Exception e) {
            // onPostExecute then skips building the adapter and only hides the progress bar.
            return null;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.installed_fregment, container, false);
        // Needed so onPrepareOptionsMenu is called with the select-all and search items.
        setHasOptionsMenu(true);

        // Read before the task starts because onPostExecute builds the adapter with this flag.
        this.selectAll = PrefUtils.getBoolean("SYSTEM_SELECTED", this.getActivity());
        this.signatureChecker = new PlatformSignatureChecker(getActivity());
        listView = view.findViewById(R.id.gridviewimage);
        progressBar = view.findViewById(R.id.progressBar);
        new LoadAppsTask().execute();
        return view;
    }
    public TextView searchText;
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu, re-reading the saved flag and setting the matching
        // icon.
        this.selectAllItem = menu.findItem(R.id.action_select_all);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Assumes the search item's action view is a support SearchView.
        SearchView searchView = (SearchView) searchItem.getActionView();

        SearchManager searchManager = (SearchManager) this.getActivity()
                .getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(this.getActivity().getComponentName()));
        // The text field inside the SearchView; when it is found, typing filters the list.
        searchText = searchView.findViewById(R.id.search_src_text);
        this.selectAll = PrefUtils.getBoolean("SYSTEM_SELECTED", this.getActivity());
        if (this.selectAll) {
            this.selectAllItem.setIcon(R.drawable.ic_action_check_pressed);
        } else {
            this.selectAllItem.setIcon(R.drawable.ic_action_check_normal);
        }
        if(searchText != null) {
            // Each call adds another watcher to the field it finds.
            searchText.addTextChangedListener(new AppSearchWatcher(this));
        }


    }

    /**
     * The raw ArrayList result holds AppItem objects, or null when loading failed.
     */
    private class LoadAppsTask extends AsyncTask<Void, String, ArrayList> {
        @Override
        public ArrayList doInBackground(Void... voids) {
            return loadLaunchableApps();
        }
        @Override
        public void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            // Clears apps from an earlier load so a rerun does not duplicate rows.
            if (systemApps != null && !systemApps.isEmpty())
                systemApps.clear();
            if (result != null) {
                for (AppItem app : (ArrayList<AppItem>) result) {
                    // Takes the apps signed with the platform's key.
                    if (signatureChecker.hasSameSignature(app.packageName)) {
                        currentSelected = new AppInfo(app.packageName);
                        systemApps.add(currentSelected);
                    }
                }

                // The adapter takes the selectAll flag read in onCreateView.
                adapter= new SystemAppAdapter(getActivity(), systemApps, selectAll);
                listView.setAdapter(adapter);
            }
            // Hidden whether or not loading succeeded.
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

}
