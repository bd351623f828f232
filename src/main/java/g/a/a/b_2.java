/*
 * Two context helpers: one reports whether a package is installed by asking PackageManager for its
 * info, and the other reads the current theme's accent color as a raw int.
 */
package g.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;

class b_2 {
  static Boolean a(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean installed;
    try {
      // Flag 1 is PackageManager.GET_ACTIVITIES; only whether this call throws matters, and the
      // returned info is discarded.
      pm.getPackageInfo(packageName, 1);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }
    return installed;
  }
  // Before API 21 the accent attribute is looked up among the app's own resources.
  static int a(Context context) {
    int accentResId = Build.VERSION.SDK_INT >= 21? android.R.attr.colorAccent: context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
    TypedValue accentValue = new TypedValue();
    // With resolveRefs set to true, attribute references are followed, so data holds the final
    // value rather than another reference id.
    context.getTheme().resolveAttribute(accentResId, accentValue, true);
    return accentValue.data;
  }
}
