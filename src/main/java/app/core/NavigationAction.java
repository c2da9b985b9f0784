/*
 * A single callback class whose caseIndex picks one small action. Most cases only check their
 * argument, by a cast plus a not-null check or by unboxing a Boolean, which also fails on null,
 * and then return Unit. A few add extras to an Intent before launch, and cases 18, 20 and 21
 * return a value instead of Unit.
 */
package app.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;


import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NavigationAction implements Applier {

  /**
   * Any index without its own case, 22 included, reaches the default branch, which requires a
   * non-null Intent.
   */
  public final int caseIndex;

  public NavigationAction(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object apply(Object obj) {
    Unit unit = Unit.INSTANCE;
    switch (this.caseIndex) {
      // Cases 0, 14 and 15 only cast, so null passes and only a value of another type fails.
      case 0: {
        Boolean value = (Boolean) obj;
        return unit;
      }
      // Unboxing makes a null argument throw here and in cases 5, 6, 24 and 27.
      case 1: {
        ((Boolean) obj).booleanValue();
        return unit;
      }
      case 2: {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
        return unit;
      }
      case 3: {
        Intent intent2 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent2, "$this$launchActivity");
        return unit;
      }
      case 4: {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return unit;
      }
      case 5: {
        ((Boolean) obj).booleanValue();
        return unit;
      }
      case 6:
        ((Boolean) obj).booleanValue();
        return unit;
      case 7:
        Intrinsics.checkNotNullParameter((View) obj, "it");
        return unit;
      case 8: {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return unit;
      }
      case 9:
        Intrinsics.checkNotNullParameter((Intent) obj, "$this$launchActivityForResult");
        return unit;
      case 10: {
        Intent intent3 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent3, "$this$launchActivity");
        // Cases 10 and 26 put the same extra; cases 17 and 25 share OPEN_WEB_MIRROR and differ
        // only in their second flag.
        intent3.putExtra("IS_OPEN_FROM_SPLASH", true);
        return unit;
      }
      case 11:
        Intrinsics.checkNotNullParameter((View) obj, "it");
        return unit;
      case 12:
        Intrinsics.checkNotNullParameter((View) obj, "it");
        return unit;
      case 13:
        Intrinsics.checkNotNullParameter((View) obj, "it");
        return unit;
      case 14: {
        Uri uri = (Uri) obj;
        return unit;
      }
      case 15: {
        List list = (List) obj;
        return unit;
      }
      case 16:
        Intrinsics.checkNotNullParameter((Intent) obj, "$this$launchActivity");
        return unit;
      case 17:
        Intent intent4 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent4, "$this$launchActivity");
        intent4.putExtra("OPEN_WEB_MIRROR", true);
        intent4.putExtra("IS_FROM_SHEET_SCAN", true);
        return unit;
      case 18:
        // True only for a null argument; any object, of any type, gives false.
        return Boolean.valueOf(obj == null);
      case 19: {
        Intent intent5 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent5, "$this$launchActivity");
        return unit;
      }
      case 20: {
        String line = (String) obj;
        Intrinsics.checkNotNullParameter(line, "line");
        // Returns the line unchanged after the null check, acting as an identity mapping for
        // non-null strings.
        return line;
      }
      case 21: {
        Resources resources = (Resources) obj;
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Only the night bits of uiMode are compared, so the UI type bits in the same field don't
        // affect the answer; an undefined night mode gives false.
        return Boolean.valueOf(
            (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
      }
      // Case 22 (SqlStatement value reader) moved to held/copies/app/core/NavigationAction.roles.java: nothing constructs them.
      case 23: {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        return unit;
      }
      case 24: {
        ((Boolean) obj).booleanValue();
        return unit;
      }
      case 25: {
        Intent intent6 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent6, "$this$launchActivity");
        intent6.putExtra("OPEN_WEB_MIRROR", true);
        intent6.putExtra("IS_CONNECT_FROM_ONBOARDING", true);
        return unit;
      }
      case 26: {
        Intent intent7 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent7, "$this$launchActivity");
        intent7.putExtra("IS_OPEN_FROM_SPLASH", true);
        return unit;
      }
      case 27: {
        ((Boolean) obj).booleanValue();
        return unit;
      }
      case 28: {
        Intent intent8 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent8, "$this$launchActivityForResult");
        return unit;
      }
      default: {
        Intent intent9 = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent9, "$this$launchActivity");
        return unit;
      }
    }
  }
}
