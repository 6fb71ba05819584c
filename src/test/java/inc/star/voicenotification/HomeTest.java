/*
 * Robolectric checks of the home screen. Creating ActivityHome writes default speech settings only
 * for keys still unset, shows an ad and starts the image loader. Its buttons open the settings,
 * app-picker and notification-access screens, and the IS_SERVICE flag decides whether NewService
 * starts at create or on resume. Every test reads the default shared preferences through
 * PrefUtils, and each test begins with a fresh application from the runner.
 */
package inc.star.voicenotification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.shared.prefs.util.PrefUtils;
import com.google.android.gms.ads.AdView;
import inc.star.voicenotification.service.NewService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the next intent the activity started off Robolectric's queue, so each call consumes
     * one start and returns its target class name.
     */
    String nextActivity(ActivityHome home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeWritesDefaultsAndItsButtonsOpenTheirScreens() {
        ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
        assertEquals(10, PrefUtils.getInt("SPEACH_SPEED", context));
        assertEquals(10, PrefUtils.getInt("SPEACH_PITCH", context));
        assertEquals("English(US)", PrefUtils.getString("LANGUAGE", context));
        assertEquals("notification", PrefUtils.getString("BEFORE_TEXT", context));
        assertEquals("Thank You.", PrefUtils.getString("AFTER_TEXT", context));
        assertTrue(((LinearLayout) home.findViewById(R.id.ll_ad_container)).getChildAt(0) instanceof AdView);
        assertTrue(ImageLoader.getInstance().isInited());

        home.findViewById(R.id.btn_setting).performClick();
        assertEquals(ActivitySetting.class.getName(), nextActivity(home));
        home.findViewById(R.id.selectapp).performClick();
        assertEquals(ActivityApp.class.getName(), nextActivity(home));
        // IS_SERVICE is set true first, so the check below shows the start button clearing it
        // while it sends the user to the notification-listener settings.
        PrefUtils.put("IS_SERVICE", true, context);
        home.findViewById(R.id.btn_start).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(PrefUtils.getBoolean("IS_SERVICE", context));
    }

    @Test
    public void valuesAlreadySetAreKept() {
        // Only three keys are preset. The others must still get their defaults, which shows the
        // activity fills each missing key on its own rather than all or none.
        PrefUtils.put("SPEACH_SPEED", 15, context);
        PrefUtils.put("LANGUAGE", "French", context);
        PrefUtils.put("BEFORE_TEXT", "Hey", context);
        Robolectric.setupActivity(ActivityHome.class);
        assertEquals(15, PrefUtils.getInt("SPEACH_SPEED", context));
        assertEquals(10, PrefUtils.getInt("SPEACH_PITCH", context));
        assertEquals("French", PrefUtils.getString("LANGUAGE", context));
        assertEquals("Hey", PrefUtils.getString("BEFORE_TEXT", context));
        assertEquals("Thank You.", PrefUtils.getString("AFTER_TEXT", context));
    }

    @Test
    public void serviceStartsAtCreateWhenItWasOn() {
        // With the flag already true before create, the activity starts NewService during
        // onCreate, which shows as the application's next started service.
        PrefUtils.put("IS_SERVICE", true, context);
        Robolectric.buildActivity(ActivityHome.class).create();
        assertEquals(NewService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void resumeTurnsTheServiceOnOnlyWithNotificationAccess() {
        // setup runs create, start and resume with no notification access, so the flag stays false
        // and no service starts.
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        assertFalse(PrefUtils.getBoolean("IS_SERVICE", context));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Grants notification access by listing the service's component in the secure setting for
        // enabled listeners. The pause and resume that follow make the activity check access
        // again, and this time it sets the flag and starts the service.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "inc.star.voicenotification/inc.star.voicenotification.service.NewService");
        controller.pause().resume();
        assertTrue(PrefUtils.getBoolean("IS_SERVICE", context));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NewService.class.getName(), service.getComponent().getClassName());
    }
}
