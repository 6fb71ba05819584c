/*
 * Lists the device's launchable apps, leaving out this app and those the signature checker
 * matches, with a select-all toggle. onCreateView reads the stored flag and starts LoadAppsTask.
 * Its background step calls loadInstalledApps, which queries launcher activities, sorts them by
 * label and numbers them. onPostExecute filters that list into items and builds the adapter. The
 * menu code sets the toggle icon and search listener, and toggling rebuilds the adapter, rewrites
 * the MyData table and saves the flag.
 */
package app.installed;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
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

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.shared.prefs.util.PrefUtils;
import app.db.AppDatabaseHelper;
import app.db.AppInfo;
import app.security.PlatformSignatureChecker;
import app.speak.ui.AppItem;
import app.speak.ui.AppListAdapter;
import inc.star.voicenotification.R;

public class InstalledFragment extends android.support.v4.app.Fragment {
    /**
     * Holds the last AppInfo that onPostExecute added, and is replaced on each loop pass.
     */
    public AppInfo currentItem;
    /**
     * Created in onCreateView and used in onPostExecute to drop apps for which hasSameSignature is
     * true.
     */
    public PlatformSignatureChecker signatureChecker;
    /**
     * Set in onPrepareOptionsMenu, so onOptionsItemSelected relies on the menu having been
     * prepared first.
     */
    public MenuItem selectAllItem;
    public ListView listView;
    public AppListAdapter adapter;
    public ProgressBar progressBar;
    public TextView searchText;
    /**
     * Defaults to true, but onCreateView and onPrepareOptionsMenu overwrite it from preferences.
     * Each new adapter receives its current value.
     */
    public boolean allSelected = true;
    /**
     * This list is shared by every adapter built here and is cleared and refilled on each load.
     */
    public ArrayList<AppInfo> items = new ArrayList<>();

    // option for selecting/unselecting all items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the select-all action is handled, and each click flips the flag to its opposite.
        if (item.getItemId() == R.id.action_select_all) {
            if (!allSelected) { // apps not yet selected
                allSelected = true;
                // A fresh adapter is built rather than the old one being updated, so every row is
                // redrawn with the new flag.
                adapter = new AppListAdapter(getActivity(), items,allSelected);
                listView.setAdapter(adapter);

                selectAllItem.setIcon(R.drawable.ic_action_check_pressed);

                // switch on database to insert exculded application
                SQLiteOpenHelper dbHelper = null;
                SQLiteDatabase db = null;
                try {
                    // The database is opened by name at version 1. If a writable handle cannot be
                    // opened, the catch block falls back to a readable one.
                    dbHelper = new AppDatabaseHelper(
                            getActivity(),
                            "SPEAK_NOTIFICATION",
                            null,
                            1);
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException ex) {
                    Log.i("Open database exception caught", ex.getMessage());
                    db = dbHelper.getReadableDatabase();
                }

                // Inserts one row per listed app into MyData under the column "app". A failing
                // insert is logged and the loop moves on to the next app.
                for(int i=0;i<items.size();i++){
                    String app=items.get(i).packageName;

                    try { // an application excluded to speak notification or not
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("app", app);
                        // Stores the package name, which items are built from.
                        db.insert("MyData", null, contentValues);

                    } catch (SQLiteException ex) {
                        ex.printStackTrace();
                        Log.e("Hmmmm...!",ex.getMessage());
                    }

                }
                db.close();
            } else {
                // here all selection is set to false for deselection of app

                allSelected = false;
                adapter = new AppListAdapter(getActivity(), items,allSelected);
                listView.setAdapter(adapter);
                selectAllItem.setIcon(R.drawable.ic_action_check_normal);


                // remove all items from database
                SQLiteOpenHelper dbHelper = null;
                SQLiteDatabase db = null;
                try {
                    dbHelper = new AppDatabaseHelper(
                            getActivity(),
                            "SPEAK_NOTIFICATION",
                            null,
                            1);
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException ex) {
                    Log.i("Open database exception caught", ex.getMessage());
                    db = dbHelper.getReadableDatabase();
                }


                // Clears every row from MyData when the toggle is turned off.
                db.delete("MyData", null, null);
                db.execSQL("delete from MyData");
                db.close();
            }

            // Saves the flag so onCreateView and onPrepareOptionsMenu can restore the same state
            // later.
            PrefUtils.put("INSTALLED_SELECTED",allSelected,getActivity());

        }
        // Returns false for every item, including the one handled above.
        return false;
    }

    /**
     * Returns a list with all installed application into the device (except this app)
     *
     * @return List containing all installed application into the device
     */
    public ArrayList loadInstalledApps() {
        try {

            List<ResolveInfo> resolveInfoList;

            ArrayList<AppItem> installedApps = new ArrayList<AppItem>();
            PackageManager packageManager = getActivity().getPackageManager();

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            resolveInfoList = packageManager.queryIntentActivities(mainIntent,
                    PackageManager.GET_META_DATA);

            String label, pkgName;
            // Ids follow query order before sorting. For example, "Zoo" and then "Alarm" get ids 0
            // and 1.
            int appId = 0;

            for (ResolveInfo resolveInfo : resolveInfoList) {

                label = resolveInfo.activityInfo.loadLabel(packageManager)
                        .toString();
                pkgName = resolveInfo.activityInfo.packageName;

                if (!pkgName.equals(getActivity().getPackageName())) { // Not including our app
                    installedApps.add(new AppItem(appId++, label, pkgName));
                }

            }

            // The sort is by the label that is displayed.
            Collections.sort(installedApps, new LabelComparator());

            // After sorting, each index is set to the item's sorted position, so "Alarm" gets 0
            // and "Zoo" gets 1 while their ids stay 1 and 0.
            for (int i = 0; i < installedApps.size(); i++) {

                installedApps.get(i).setIndex(i);

            }

            return installedApps;

        } catch (Exception e) {

            return null;

        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.installed_fregment, container, false);
        // The stored flag is read before the adapter is built, so the rows show the saved
        // selection.
        allSelected=PrefUtils.getBoolean("INSTALLED_SELECTED",getActivity());

        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected would never run for
        // this fragment.
        setHasOptionsMenu(true);
        signatureChecker = new PlatformSignatureChecker(getActivity());
        listView = view.findViewById( R.id.gridviewimage);

        progressBar=view.findViewById(R.id.progressBar);


            // The load starts only after progressBar has been found, because onPreExecute makes it
            // visible.
            new LoadAppsTask().execute(new Void[0]);

        return view;
    }


    /**
     * Runs the package query off the main thread. The callbacks use the fragment's views and getActivity(),
     * so they expect it to still be attached.
     */
    private class LoadAppsTask extends AsyncTask {

        @Override
        public void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            // This is the value returned by loadInstalledApps, which can be null.
            ArrayList<AppItem> installedApps = (ArrayList<AppItem>) result;

            // Clearing first keeps a repeated load from duplicating entries.
            if (items != null&&!items.isEmpty()){
                items.clear();
            }

            // On a null result, items stays empty and the old adapter is kept. The progress bar is
            // still hidden below.
            if (installedApps != null) {

                // Creating our apps' item list (model)
                for (AppItem app : installedApps) {

                    // Apps signed with the platform's key are left to the system list.
                    if (!signatureChecker.hasSameSignature(app.packageName)) {
                        currentItem = new AppInfo(app.packageName);
                        items.add(currentItem);
                    }
                }

                // Showing apps into list view
                adapter = new AppListAdapter(getActivity(), items,allSelected);

                // The adapter is also assigned to the field, so the select-all toggle can replace
                // it later.
                listView.setAdapter(adapter);
            }

            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            //Mostrar una barra de progreso mientras se carga la lista de aplicaciones instaladas
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {

            // Runs on a worker thread. If the fragment has been detached, getActivity() fails
            // inside the try block and null comes back.
            return loadInstalledApps();

        }

    }

    /**
     * Items that are null or have no label sort first.
     */
    private static class LabelComparator implements Comparator {

        /**
         * Uses the default locale, so labels compare by that locale's collation rules rather than
         * by raw character codes.
         */
        public final Collator collator = Collator.getInstance();

        @Override
        public int compare(Object object1, Object object2) {

            AppItem item1 = (AppItem) object1;
            AppItem item2 = (AppItem) object2;

            // A missing first item or label gives -1 whatever the second item is. A labelled first
            // item against an unlabelled second one gives 1.
            if (item1 != null && item1.label != null) {

                if (item2 != null && item2.label != null) {

                    return collator.compare(item1.label, item2.label);

                }

                return 1;

            } else {

                return -1;

            }

        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search view is the action view of the action_search menu item.
        SearchView searchView=(SearchView) menu.findItem(R.id.action_search).getActionView();


                selectAllItem=menu.findItem(R.id.action_select_all);
        // The flag is re-read so the icon matches the stored state even if the fragment's field
        // changed.
        allSelected=PrefUtils.getBoolean("INSTALLED_SELECTED",getActivity());

        if (allSelected){
            selectAllItem.setIcon(R.drawable.ic_action_check_pressed);
        } else {
            selectAllItem.setIcon(R.drawable.ic_action_check_normal);
        }

        // Adding listener to search text view

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Connects the search view to the searchable configuration of the host activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // The inner text field may not be found, and in that case no filter watcher is attached.
        searchText = searchView.findViewById(R.id.search_src_text);

        if (searchText != null) {
            searchText.addTextChangedListener(new AdapterSearchWatcher(this));
        }


    }
}
