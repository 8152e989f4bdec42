// Stand-in for the interstitial ads of the com.unity.msdk ad SDK, which no registry serves.
// Ads are not rebuilt: nothing is loaded and nothing is shown.
package com.unity.msdk.view;

import android.app.Activity;
import android.content.Context;

/**
 * Interstitial ad calls that load and show nothing.
 */
public class ShowAdInterstitial {
    /**
     * Shows nothing.
     */
    public static void showInter(Activity activity) {
    }

    /**
     * Loads nothing.
     */
    public static void loadAdInter(Context context) {
    }

    /**
     * No ad ever loads, so the listener is never called; the splash goes on by its own timer.
     */
    public static void setLoadDataListener(LoadDataListener listener) {
    }
}
