/*
 * Registers fake packages with Robolectric's package manager. Each one gets an ApplicationInfo,
 * one signature built from the key string and an optional label. Only a labelled package also gets
 * a Main activity with a MAIN and LAUNCHER filter, so only labelled packages show as launchable.
 */
package inc.star.voicenotification;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: installs packages with a launcher activity and a signing key on the host. */
public class Packages {

    /** The platform's own package, signed with key "aa"; system apps share that key. */
    public static void installPlatform() {
        // A null label means the platform package gets no launcher entry.
        install("android", null, "aa");
    }

    public static void install(String packageName, CharSequence label, String key) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Signature reads its string as hex text, so the key must be an even-length hex string
        // such as aa or cc.
        info.signatures = new Signature[]{new Signature(key)};
        // Setting nonLocalizedLabel makes loadLabel return this label directly instead of looking
        // up a resource.
        info.applicationInfo.nonLocalizedLabel = label;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        if (label != null) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // addActivityIfNotPresent keeps a repeated install of the same package from adding the
            // activity twice.
            shadowOf(pm).addActivityIfNotPresent(main);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }
}
