// Stand-in for the data loader of the com.unity.msdk ad SDK, which no registry serves.
// There is no remote data to load, so it does nothing.
package com.unity.msdk.loadata;

import android.content.Context;

/**
 * Loader for the SDK's remote data; there is none, so nothing is loaded.
 */
public class LoadDataAsyn {

    public LoadDataAsyn() {
    }

    /**
     * Does nothing: no data to load.
     */
    public void Instance(Context context) {
    }
}
