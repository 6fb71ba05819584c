/*
 * Stand-in for the ad network's test settings (the network can't be had here). Once a test
 * device is added, the ad stand-ins serve their plain test ads.
 */
package com.facebook.ads.internal.settings;

import java.util.ArrayList;
import java.util.List;

public class AdInternalSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }

    public static boolean isTestMode() {
        return !testDevices.isEmpty();
    }
}
