package app.installed;

import android.support.v4.view.ViewPager;

import inc.star.voicenotification.ActivityApp;

/**
 * Keeps the tab bar in step with swipes: selecting a page selects the tab at the same position.
 */
public class AppPagerListener implements ViewPager.OnPageChangeListener {
    public final ActivityApp activity;

    public AppPagerListener(ActivityApp activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes a tab exists at every page index; a missing tab makes getTabAt(position) return
        // null here.
        this.activity.tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
