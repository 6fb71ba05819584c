package inc.star.voicenotification;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on the Robolectric host, as a launcher does: the manifest's launcher activity,
 * then 3 s of the host's clock for the splash, then the activity it opened. Prints what is in
 * front. Not a test: run it with mvn -B test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        show(splash);
        // Advances the main looper's clock by 3 s, so posts delayed up to that point run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null if the splash started nothing within those 3 s, which makes start throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing());
        show(start(next));
    }

    static Activity start(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must be explicit.
        // asSubclass throws for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void show(Activity activity) {
        System.out.println("In front: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown also requires every ancestor to be visible, so text inside hidden containers is
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // Walks depth-first, so text prints in child order from top to bottom of the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
