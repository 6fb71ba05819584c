package app.installed;

import android.support.v4.view.ViewPager;

import inc.star.voicenotification.ActivityApp;

/**
 * Keeps the tab bar in step with swipes: selecting a page selects the tab at the same position.
 */
public class AppPagerListener implements ViewPager.f {
    public final ActivityApp activity;

    public AppPagerListener(ActivityApp activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {
        // Assumes a tab exists at every page index; a missing tab makes c(i) return null here.
        this.activity.tabLayout.c(i).a();
    }

    @Override
    public void a(int i) {

    }
}
