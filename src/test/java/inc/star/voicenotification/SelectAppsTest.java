/*
 * Drives the app-selection screen through Robolectric: each test installs three packages, opens
 * ActivityApp and checks its two tabs, the tick on each row, the package names saved in
 * AppSelectionStore and the select-all flags in PrefUtils. The setup runs background tasks inline,
 * so the lists are loaded once open() has idled the main looper. One test swaps that for an
 * executor that runs nothing, to see the screen before loading. Helpers fetch each page's fragment
 * from the pager adapter, build list rows and read the saved selection back as package names.
 */
package inc.star.voicenotification;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.db.AppInfo;
import app.db.AppSelectionStore;
import app.installed.SystemAppsFragment;
import app.installed.InstalledFragment;
import app.shared.prefs.util.PrefUtils;
import app.speak.ui.AppListAdapter;
import app.speak.ui.SystemAppAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsTest {
    final Context context = RuntimeEnvironment.getApplication();
    ActivityApp activity;

    @Before
    public void apps() {
        // Runs each AsyncTask's work on the calling thread at once, so the lists fill
        // synchronously; a test that needs them unloaded overrides this again.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Two packages are expected on the installed tab and the dialer on the system tab, as
        // installedListHoldsOtherKeysAndSystemListThePlatformKey asserts.
        Packages.installPlatform();
        Packages.install("com.example.mail", "Mail", "bb");
        Packages.install("com.example.chat", "Chat", "cc");
        Packages.install("com.android.dialer", "Phone", "aa");
    }

    void open() {
        activity = Robolectric.setupActivity(ActivityApp.class);
        // Lets results posted to the main thread run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    InstalledFragment installed() {
        // Page 0 is the installed tab; system() asks for page 1.
        return (InstalledFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 0);
    }

    SystemAppsFragment system() {
        return (SystemAppsFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 1);
    }

    View row(ListView list, int position) {
        // A ListView has no children until it is laid out; populateItems makes the shadow add them
        // so getChildAt can return a row.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    List<String> stored() {
        // Reads the saved selection through its own store rather than the adapters' static appDb.
        AppSelectionStore store = new AppSelectionStore(context);
        store.openDatabase();
        return names(store.loadApps());
    }

    static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) {
            names.add(info.packageName);
        }
        return names;
    }

    static int icon(ImageView view) {
        // Gives the resource id the drawable came from, so a tick can be compared with
        // R.drawable.check or uncheck.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void selectApplicationListsAppsAndATapTicksOne() {
        open();
        assertEquals("Select Application", activity.titleText.getText());
        assertEquals("Installed Apps", activity.tabLayout.getTabAt(0).getText());
        assertEquals("System Apps", activity.tabLayout.getTabAt(1).getText());
        // A gone progress bar means the load has finished.
        assertEquals(View.GONE, installed().progressBar.getVisibility());
        View chat = row(installed().listView, 0);
        assertEquals("Chat", ((TextView) chat.findViewById(R.id.app_name)).getText());
        ImageView tick = chat.findViewById(R.id.img_cb);
        // A new row starts unticked, and the adapter's shared database is closed once loading is
        // done.
        assertEquals(R.drawable.uncheck, icon(tick));
        assertFalse(AppListAdapter.appDb.db.isOpen());

        // A tap on the tick area saves the package and swaps the icon on the same ImageView.
        chat.findViewById(R.id.main_cb_layout).performClick();
        assertEquals(Arrays.asList("com.example.chat"), stored());
        assertEquals(R.drawable.check, icon(tick));
    }

    @Test
    public void installedListHoldsOtherKeysAndSystemListThePlatformKey() {
        open();
        // Chat comes before mail on the installed tab, though mail was installed first.
        assertEquals(Arrays.asList("com.example.chat", "com.example.mail"), names(installed().items));
        assertEquals(Arrays.asList("com.android.dialer"), names(system().systemApps));

        List<AppInfo> gone = new ArrayList<>(Arrays.asList(new AppInfo("com.example.gone")));
        // A package that is not installed still gets a row, labelled with its package name.
        View row = new AppListAdapter(activity, new ArrayList<>(gone), false).getView(0, null, installed().listView);
        assertEquals("com.example.gone", ((TextView) row.findViewById(R.id.app_name)).getText());
        SpannableString styled = new SpannableString("News");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        Packages.install("com.example.news", styled, "dd");
        ArrayList<AppInfo> news = new ArrayList<>(Arrays.asList(new AppInfo("com.example.news")));
        row = new AppListAdapter(activity, news, false).getView(0, null, installed().listView);
        // The label is compared through toString because getText can return the styled text
        // itself.
        assertEquals("News", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void untickingDeletesEveryRowOfThePackageAndTurnsSelectAllOffThenTickingAddsItBack() {
        PrefUtils.put("INSTALLED_SELECTED", true, context);
        PrefUtils.put("SYSTEM_SELECTED", true, context);
        // The static appDb fields can keep a store from an earlier test, so both are cleared
        // before the screen opens.
        AppListAdapter.appDb = null;
        SystemAppAdapter.appDb = null;
        AppSelectionStore store = new AppSelectionStore(context);
        store.openDatabase();
        store.insertApp("com.example.chat");
        // Chat is saved twice, so one untick must delete both rows.
        store.insertApp("com.example.chat");
        open();
        row(installed().listView, 0).findViewById(R.id.main_cb_layout).performClick();
        assertFalse(stored().contains("com.example.chat"));
        assertEquals(R.drawable.uncheck, icon(row(installed().listView, 0).findViewById(R.id.img_cb)));
        // Unticking one app also turns the installed tab's select-all flag off.
        assertFalse(PrefUtils.getBoolean("INSTALLED_SELECTED", context));

        // The dialer is the only system row; unticking it clears the system flag the same way.
        row(system().listView, 0).findViewById(R.id.main_cb_layout).performClick();
        assertFalse(stored().contains("com.android.dialer"));
        assertFalse(PrefUtils.getBoolean("SYSTEM_SELECTED", context));

        row(installed().listView, 0).findViewById(R.id.main_cb_layout).performClick();
        row(system().listView, 0).findViewById(R.id.main_cb_layout).performClick();
        // Ticking both rows again saves each package back.
        assertTrue(stored().containsAll(Arrays.asList("com.example.chat", "com.android.dialer")));
    }

    @Test
    public void selectAllInsertsEveryListedAppThenEmptiesTheTable() {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        // Only installed-tab packages are stored, not the dialer; TreeSets make the check ignore
        // order.
        assertEquals(new TreeSet<>(Arrays.asList("com.example.chat", "com.example.mail")), new TreeSet<>(stored()));
        assertTrue(PrefUtils.getBoolean("INSTALLED_SELECTED", context));
        assertEquals(R.drawable.ic_action_check_pressed,
                shadowOf(installed().selectAllItem.getIcon()).getCreatedFromResId());

        // A second press empties the whole table, clears the flag and restores the normal icon.
        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        assertTrue(stored().isEmpty());
        assertFalse(PrefUtils.getBoolean("INSTALLED_SELECTED", context));
        assertEquals(R.drawable.ic_action_check_normal,
                shadowOf(installed().selectAllItem.getIcon()).getCreatedFromResId());
    }

    @Test
    public void searchNarrowsByPackageNameAndEmptyTextRestores() {
        open();
        installed().searchText.setText("CHAT");
        // Upper-case text still matches, so the filter ignores case.
        assertEquals(Arrays.asList("com.example.chat"), names(installed().adapter.displayedApps));
        installed().searchText.setText("");
        // Empty text brings back both apps.
        assertEquals(2, installed().adapter.getCount());
    }

    @Test
    public void typingBeforeTheListsHaveLoadedFiltersNothing() {
        // An executor that runs nothing keeps both lists unloaded; typing then must not fail, and
        // the system tab still shows its progress bar.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        open();
        installed().searchText.setText("chat");
        assertEquals(View.VISIBLE, system().progressBar.getVisibility());
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndUpCloses() {
        open();
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(0);
        // Tabs and pager follow each other in both directions.
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        assertTrue(activity.pagerAdapter.getItem(0) instanceof InstalledFragment);
        assertTrue(activity.pagerAdapter.getItem(1) instanceof SystemAppsFragment);
        // Up finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
