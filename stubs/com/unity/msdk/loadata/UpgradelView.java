// Stand-in for the upgrade banner view of the com.unity.msdk ad SDK, which no registry serves.
// It is an empty container that FirebaseConfig.checkUpradel keeps hidden.
package com.unity.msdk.loadata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner slot (used in activity_main); hidden, since there is never an upgrade to show.
 */
public class UpgradelView extends FrameLayout {

    public UpgradelView(Context context) {
        super(context);
    }

    public UpgradelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
