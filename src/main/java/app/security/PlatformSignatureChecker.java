/*
 * Compares the first signing certificate of a package with the first certificate of the "android"
 * platform package, using the PackageManager taken from the Context at construction. An unknown
 * package name is caught and gives false instead of an exception.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class PlatformSignatureChecker {

    public PackageManager packageManager = null;

    public PlatformSignatureChecker(Context context){

        packageManager  = context.getPackageManager();
    }

    // True when the package is signed with the same key as the platform ("android").
    public boolean hasSameSignature(String packageName){
        try {

            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // The platform package is looked up again on every call.
            PackageInfo sys = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            if (info != null) {
                Signature[] signatures = info.signatures;
                // Only the first signature of each package is compared, and a null signature array
                // counts as no match.
                if (signatures != null && sys.signatures[0].equals(signatures[0])) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    return false;
    }
}
