/*
 * Slides the folder list of the media or music library screen in or out, depending on whether it
 * is visible when called. Each overload reads every view from the activity's binding. Showing
 * makes an overlay view visible, sets the arrow icon to its up variant, parks the list one height
 * above its place if needed, then slides it down and calls onFinished. Hiding makes the overlay
 * GONE, sets the down icon and slides the list up by its height, handing the end of that animation
 * to a TaskDispatcher4 built with the activity and onFinished.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared abstract, so it cannot be instantiated directly; its members are static and need no
 * instance.
 */
public abstract class CommonUtils2 {
   // Roles moved to held/copies/app/core/CommonUtils2.roles.java: copies of Tink, Guava, media3, AndroidX core/AppCompat,
   // kotlinx.coroutines/serialization, Jackson and Play-services internals nothing live uses.


   public CommonUtils2() {
   }

   /**
    * The activity must be non-null and its binding a LibraryMediaBinding, or the casts and checks
    * below throw; after the show slide, onFinished runs directly, and after the hide slide it goes
    * to TaskDispatcher4 kind 13.
    */
   public static final void toggleFolderLayout(LibraryMediaActivity activity, Function0 onFinished) {
      // Fails at once on a null activity, before any view is touched.
      Intrinsics.checkNotNullParameter(activity, "<this>");
      View folderLayout = ((LibraryMediaBinding)activity.getBinding()).layoutRclFolder;
      Intrinsics.checkNotNullExpressionValue(folderLayout, "layoutRclFolder");
      // A shown layout slides up by its own height over 300 ms; otherwise it slides down into place.
      if (folderLayout.getVisibility() == View.VISIBLE) {
         View overlay = ((LibraryMediaBinding)activity.getBinding()).separator;
         Intrinsics.checkNotNullExpressionValue(overlay, "overBackground");
         overlay.setVisibility(View.GONE);
         ((LibraryMediaBinding)activity.getBinding()).moreButton.setImageResource(R.drawable.ic_more_down);
         ((LibraryMediaBinding)activity.getBinding()).layoutRclFolder.animate().translationY((float)(-((LibraryMediaBinding)activity.getBinding()).layoutRclFolder.getHeight())).withEndAction((Runnable)(new TaskDispatcher4(13, activity, onFinished))).setDuration(300L).start();
      } else {
         View overlay = ((LibraryMediaBinding)activity.getBinding()).separator;
         Intrinsics.checkNotNullExpressionValue(overlay, "overBackground");
         overlay.setVisibility(View.VISIBLE);
         ((LibraryMediaBinding)activity.getBinding()).moreButton.setImageResource(R.drawable.ic_more_up);
         // A list that was never slid, or sits fully in place, has offset 0 and would appear
         // without moving; with a 480 px height it is first set to -480 so the slide starts above.
         // A non-zero offset, such as -480 left by an earlier hide, is kept.
         float translationY = ((LibraryMediaBinding)activity.getBinding()).layoutRclFolder.getTranslationY();
         if (translationY == 0.0F) {
            ((LibraryMediaBinding)activity.getBinding()).layoutRclFolder.setTranslationY((float)(-((LibraryMediaBinding)activity.getBinding()).layoutRclFolder.getHeight()));
         }

         View shownLayout = ((LibraryMediaBinding)activity.getBinding()).layoutRclFolder;
         Intrinsics.checkNotNullExpressionValue(shownLayout, "layoutRclFolder");
         // Made visible before animating, since a slide on a hidden view would not be seen.
         shownLayout.setVisibility(View.VISIBLE);
         ((LibraryMediaBinding)activity.getBinding()).layoutRclFolder.animate().translationY(0.0F).withEndAction((Runnable)(onFinished::invoke)).setDuration(300L).start();
      }

   }

   // The music library's folder list slides the same way; hiding it ends in TaskDispatcher4 kind 20.
   public static final void toggleFolderLayout(LibraryMusicActivity activity, Function0 onFinished) {
      // Same precondition as the media overload, except that the binding must be a
      // LibraryMusicBinding.
      Intrinsics.checkNotNullParameter(activity, "<this>");
      View folderLayout = ((LibraryMusicBinding)activity.getBinding()).layoutRclFolder;
      Intrinsics.checkNotNullExpressionValue(folderLayout, "layoutRclFolder");
      // INVISIBLE and GONE are both treated as hidden and lead to the show branch.
      if (folderLayout.getVisibility() == View.VISIBLE) {
         View overlay = ((LibraryMusicBinding)activity.getBinding()).overBackground;
         Intrinsics.checkNotNullExpressionValue(overlay, "overBackground");
         overlay.setVisibility(View.GONE);
         ((LibraryMusicBinding)activity.getBinding()).icMore.setImageResource(R.drawable.ic_more_down);
         ((LibraryMusicBinding)activity.getBinding()).layoutRclFolder.animate().translationY((float)(-((LibraryMusicBinding)activity.getBinding()).layoutRclFolder.getHeight())).withEndAction((Runnable)(new TaskDispatcher4(20, activity, onFinished))).setDuration(300L).start();
      } else {
         View overlay = ((LibraryMusicBinding)activity.getBinding()).overBackground;
         Intrinsics.checkNotNullExpressionValue(overlay, "overBackground");
         overlay.setVisibility(View.VISIBLE);
         ((LibraryMusicBinding)activity.getBinding()).icMore.setImageResource(R.drawable.ic_more_up);
         // As in the media overload, a zero offset is moved to minus the height so the list slides
         // in from above.
         float translationY = ((LibraryMusicBinding)activity.getBinding()).layoutRclFolder.getTranslationY();
         if (translationY == 0.0F) {
            ((LibraryMusicBinding)activity.getBinding()).layoutRclFolder.setTranslationY((float)(-((LibraryMusicBinding)activity.getBinding()).layoutRclFolder.getHeight()));
         }

         View shownLayout = ((LibraryMusicBinding)activity.getBinding()).layoutRclFolder;
         Intrinsics.checkNotNullExpressionValue(shownLayout, "layoutRclFolder");
         // Visible first, so the slide down to offset 0 can be seen.
         shownLayout.setVisibility(View.VISIBLE);
         ((LibraryMusicBinding)activity.getBinding()).layoutRclFolder.animate().translationY(0.0F).withEndAction((Runnable)(onFinished::invoke)).setDuration(300L).start();
      }

   }
}
