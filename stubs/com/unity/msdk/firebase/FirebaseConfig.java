// Stand-in for the remote-config part of the com.unity.msdk ad SDK, which no registry serves.
// There is no remote config and no messaging here: nothing to upgrade, no topic to join.
package com.unity.msdk.firebase;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.unity.msdk.loadata.UpgradelView;

/**
 * Remote-config flags and calls, without a remote service.
 */
public class FirebaseConfig {
    /**
     * Whether the player screen has already had its turn at an interstitial; PlayerActivity reads
     * and sets it.
     */
    public static boolean IS_SHOW_PLAY_SONG_SCREEN = false;

    /**
     * With no remote config there is never an upgrade to offer, so the view stays hidden.
     */
    public static void checkUpradel(UpgradelView upgradelView, Activity activity) {
        if (upgradelView != null) {
            upgradelView.setVisibility(View.GONE);
        }
    }

    /**
     * No messaging service: subscribing to a topic does nothing.
     */
    public static void setTopic(Context context, String topic) {
    }
}
