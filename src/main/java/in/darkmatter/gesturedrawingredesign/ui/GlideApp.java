package in.darkmatter.gesturedrawingredesign.ui;

import android.support.v4.app.h_2;
import android.support.v4.app.i_2;
import android.view.View;

import b.b.a.Glide;

/**
 * Static entry points that return {@link GlideRequests} for a fragment, an activity or a view.
 *
 * @see Glide
 */
public final class GlideApp {
  /**
   * Casts are valid only while Glide is configured to build GlideRequests as its request managers.
   */
  public static GlideRequests with(i_2 fragment) {
    return (GlideRequests) Glide.a(fragment);
  }

  public static GlideRequests with(h_2 activity) {
    return (GlideRequests) Glide.a(activity);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.a(view);
  }
}
