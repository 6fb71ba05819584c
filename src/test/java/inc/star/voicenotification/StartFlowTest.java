/*
 * Exercises the start screen. The splash hands over to StartActivity_INC_Star, which shows a
 * native ad, opens home, store links and a share chooser, offers to rate on back and reacts to
 * picture-picker and permission results. The ad classes here serve a test ad only while
 * AdInternalSettings holds a test device. The screen shows its ad only when reached through the
 * splash, not when opened directly. logged() searches Robolectric's captured log for the app's ad
 * messages.
 */
package inc.star.voicenotification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.installed.FbNativeAdListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    static final String STORE_LINK = "market://details?id=inc.star.voicenotification";

    @Before
    public void noTestDevice() {
        // The test devices are kept in a static list, which would otherwise carry over from one
        // test to the next.
        AdInternalSettings.clearTestDevices();
    }

    static boolean logged(String text) {
        // Matches the text anywhere in any captured message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashThenStartScreenThenStartButtonOpensHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash logs that its interstitial has not loaded.
        assertTrue(logged("The interstitial wasn't loaded yet :3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The start screen is built from the intent the splash started, so it gets whatever the
        // splash passed along.
        ActivityController<StartActivity_INC_Star> controller =
                Robolectric.buildActivity(StartActivity_INC_Star.class, next).setup();
        StartActivity_INC_Star start = controller.get();

        LinearLayout container = start.findViewById(R.id.native_ad_container);
        // After the splash the container holds one ad view, with the test ad's fixed advertiser
        // name, a visible call to action and an AdChoices label.
        assertEquals(1, container.getChildCount());
        assertEquals("Test Ad", ((TextView) start.findViewById(R.id.native_ad_title)).getText());
        assertEquals(View.VISIBLE, start.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertTrue(((LinearLayout) start.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // s1 must have an animation, and s2 must not share that same object.
        assertTrue(start.s1.getAnimation() != null && start.s2.getAnimation() != start.s1.getAnimation());

        start.findViewById(R.id.start).performClick();
        assertEquals(ActivityHome.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        Object firstInterstitial = start.interstitialAd;
        // Pausing and resuming replaces interstitialAd with a new object.
        controller.pause().resume();
        assertNotSame(firstInterstitial, start.interstitialAd);
    }

    @Test
    public void nativeAdFailsWithoutTestDeviceAndOnlyTheCurrentAdIsShown() {
        StartActivity_INC_Star start = Robolectric.setupActivity(StartActivity_INC_Star.class);
        LinearLayout container = start.findViewById(R.id.native_ad_container);
        // Opened directly with no test device, the native ad gets no fill: the container stays
        // empty and the error message is logged.
        assertEquals(0, container.getChildCount());
        assertTrue(logged("The native wasn't loaded yet, Error Code : No fill"));

        // A loaded ad that is not the activity's current nativeAd adds no view; only the current
        // one does.
        new FbNativeAdListener(start).onAdLoaded(new NativeAd(start, "other"));
        assertEquals(0, container.getChildCount());
        new FbNativeAdListener(start).onAdLoaded(start.nativeAd);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void storeButtonsOpenTheStoreOrSayThereIsNone() {
        // With activity checks on, an intent nothing handles cannot be started, and the rate
        // button answers with this toast; the market filter added next gives it a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartActivity_INC_Star start = Robolectric.setupActivity(StartActivity_INC_Star.class);
        start.findViewById(R.id.rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        ComponentName store = new ComponentName("com.example.store", "com.example.store.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(start.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(start.getPackageManager()).addIntentFilterForActivity(store, filter);
        start.findViewById(R.id.rate).performClick();
        // Rate opens the app's details link and more opens a publisher search.
        assertEquals(STORE_LINK, shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.more).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        // Checks are turned off so the share chooser can start; it wraps the send intent, whose
        // text ends with the details link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        start.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=inc.star.voicenotification"));
    }

    @Test
    public void backOpensRateDialogWhoseButtonsCloseIt() {
        StartActivity_INC_Star start = Robolectric.setupActivity(StartActivity_INC_Star.class);
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back shows a dialog that cannot be cancelled; "rate now" closes it and opens the store
        // but leaves the screen running.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.ratenow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(STORE_LINK, shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // "Later" closes the dialog and finishes the screen.
        again.findViewById(R.id.later).performClick();
        assertFalse(again.isShowing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void newExtraOpensPicturePickerAndOnlyRequest1010FinishesOnOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity_INC_Star.class).putExtra("new", true);
        StartActivity_INC_Star start = Robolectric.buildActivity(StartActivity_INC_Star.class, intent).setup().get();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals("Select Picture", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Request 1 with OK and 1010 with cancel both leave the screen open; only 1010 with OK
        // finishes it, and null data is taken in all three.
        start.onActivityResult(1, Activity.RESULT_OK, null);
        start.onActivityResult(1010, Activity.RESULT_CANCELED, null);
        assertFalse(start.isFinishing());
        start.onActivityResult(1010, Activity.RESULT_OK, null);
        assertTrue(start.isFinishing());
    }

    @Test
    public void storagePermissionDeniedEndsTheScreen() {
        StartActivity_INC_Star start = Robolectric.setupActivity(StartActivity_INC_Star.class);
        // For request 124 a granted result keeps the screen; a denied one shows a toast and
        // finishes.
        start.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(start.isFinishing());
        start.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(start.isFinishing());
    }
}
