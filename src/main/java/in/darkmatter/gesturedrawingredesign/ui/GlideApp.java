package in.darkmatter.gesturedrawingredesign.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Static entry points that return {@link GlideRequests} for a fragment, an activity or a view.
 *
 * @see Glide
 */
public final class GlideApp {
  /**
   * Casts are valid only while Glide is configured to build GlideRequests as its request managers.
   */
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
