/*
 * Supplies a fixed two-page pager where position 0 builds an InstalledFragment and any other
 * position builds a SystemAppsFragment.
 */
package app.installed.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.installed.SystemAppsFragment;
import app.installed.InstalledFragment;

/**
 * Two pages in the order of ActivityApp's tabs: installed apps, then system apps.
 */
public class AppPagerAdapter extends FragmentPagerAdapter {

    public AppPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 falls through to the system list, so getCount must stay at 2
        // to match the tabs.
        if (position == 0) {
            return new InstalledFragment();
        }
        return new SystemAppsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
