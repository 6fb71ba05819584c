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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Assumes a tab exists at every page index; a missing tab makes getTabAt(i) return null here.
        this.activity.tabLayout.getTabAt(i).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
