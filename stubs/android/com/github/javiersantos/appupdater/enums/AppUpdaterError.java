// Stand-in for the AppUpdater library's error kinds (not served).
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    /** The store page gives no single version ("varies with device"). */
    UPDATE_VARIES_BY_DEVICE,
    /** The update source could not be read. */
    NETWORK_NOT_AVAILABLE
}
