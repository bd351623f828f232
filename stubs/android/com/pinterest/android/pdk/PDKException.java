// Stand-in for the Pinterest Android PDK (com.pinterest.android.pdk), which no registry serves:
// the error a failed request hands to PDKCallback.onFailure.
package com.pinterest.android.pdk;

public class PDKException extends Exception {

    public PDKException(String message) {
        super(message);
    }

    public PDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
