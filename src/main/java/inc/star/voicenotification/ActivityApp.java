/*
 * Shows a two-tab screen for choosing an application. The "Installed Apps" and "System Apps" tabs
 * drive a ViewPager filled by AppPagerAdapter, and page changes go to an AppPagerListener built
 * with this activity. Both the back key and the toolbar's up arrow end the screen through
 * closeActivity.
 */
package inc.star.voicenotification;

import android.support.v7.app.AppCompatActivity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.installed.AppPagerListener;
import app.installed.ui.AppPagerAdapter;

public class ActivityApp extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

	public android.support.v7.app.ActionBar actionBar;
	public TextView titleText;
	public ViewPager viewPager;
	public AppPagerAdapter pagerAdapter;
	public TabLayout tabLayout;

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Tabs are added in order, installed then system, so their positions 0 and 1 are used
		// directly as the pager's page indexes.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closeActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bar colours can only be set from Lollipop (API 21). The flag is needed for the status
		// and navigation bar colours to be drawn, and they are made transparent so the gradient
		// set as the window background shows behind them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			Drawable background = this.getResources().getDrawable(R.drawable.gradient_bar);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.transparent));
			window.setNavigationBarColor(this.getResources().getColor(R.color.transparent));
			window.setBackgroundDrawable(background);
		}
		setContentView(R.layout.activity_application);
		Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
		titleText = findViewById(R.id.toolbar_title);
		titleText.setText("Select Application");
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		// The toolbar's built-in title is hidden because the layout's own title view holds the
		// text set above.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		tabLayout = findViewById(R.id.tabLayout);
		TabLayout.Tab installedTab = tabLayout.newTab();
		installedTab.setText("Installed Apps");
		tabLayout.addTab(installedTab);
		TabLayout.Tab systemTab = tabLayout.newTab();
		systemTab.setText("System Apps");
		tabLayout.addTab(systemTab);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		viewPager = findViewById(R.id.poetrypager);
		pagerAdapter = new AppPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setOnTabSelectedListener(this);
		viewPager.setOnPageChangeListener(new AppPagerListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// android.R.id.home is the up arrow enabled in onCreate. The item is still passed to the
		// superclass afterwards.
		if (id == android.R.id.home) {
			closeActivity();
		}
		return super.onOptionsItemSelected(item);
	}

	public void closeActivity() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_search, menu);
		return true;
	}

}
