// Stand-in for the Pinterest Android PDK (com.pinterest.android.pdk), which no registry serves:
// the callback of a PDKClient request, called on the main thread. Override what you need.
package com.pinterest.android.pdk;

public class PDKCallback {

    public void onSuccess(PDKResponse response) {
    }

    public void onFailure(PDKException exception) {
    }
}
