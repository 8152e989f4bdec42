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
     * Kept but never called, since no ad ever loads; the splash goes on by its own timer.
     */
    private static LoadDataListener loadDataListener;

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

    public static void setLoadDataListener(LoadDataListener listener) {
        loadDataListener = listener;
    }
}
