// Stand-in for the load callback of the com.unity.msdk ad SDK, which no registry serves.
package com.unity.msdk.view;

/**
 * Told when ad data has loaded; with the stand-in SDK that never happens.
 */
public interface LoadDataListener {
    void onLoadSuccess();
}
