package in.darkmatter.gesturedrawingredesign.util;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Finds a view of a fragment the way the synthetic view properties did: null while the fragment
 * has no view, and a platform type for Kotlin, so callers may use it with or without a null check.
 */
public final class ViewFinder {

    /**
     * Holds only static helpers.
     */
    private ViewFinder() {
    }

    /**
     * The cast to T is unchecked. A view of another type under id fails only where the caller uses
     * it as T.
     */
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
