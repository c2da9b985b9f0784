/*
 * No-argument callback for TutorialConnectActivity whose behavior depends on index. Index 0 and 1
 * return color state lists built from two fixed colors, and 2 opens the settings screen. Any other
 * index handles the tutorial's continue action: it reads the pager's current page, logs an
 * analytics event for that step, and moves to the next page, or finishes the activity on the last
 * page. The shared Analytics instance is created with argument 2 on first use.
 */
package app.core;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TutorialConnectClickHandler implements Function0 {
   public final TutorialConnectActivity activity;
   public final int index;

   public TutorialConnectClickHandler(TutorialConnectActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit result = Unit.INSTANCE;
      Analytics analytics;
      switch (this.index) {
         // Cases 0 and 1 return a ColorStateList rather than Unit. Callers using those indices get
         // a color, while the other indices return Unit.
         case 0: {
            int startPage = TutorialConnectActivity.START_PAGE;
            return ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_5862FC));
         }
         case 1: {
            int startPage = TutorialConnectActivity.START_PAGE;
            return ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_DDDFFF));
         }
         case 2: {
            int startPage = TutorialConnectActivity.START_PAGE;
            Intent intent = new Intent(activity, SettingsActivity.class);
            int startPageAgain = TutorialConnectActivity.START_PAGE;
            // Starts SettingsActivity with a null options bundle, then returns Unit.
            activity.startActivity(intent, null);
            return result;
         }
         default: {
            int startPage = TutorialConnectActivity.START_PAGE;
            // Log the step's CTA and advance the tutorial pager, finishing after the last step.
            switch (((TutorialConnectBinding) activity.getBinding()).viewPager.getCurrentItem()) {
               case 0:
                  // The shared instance is created only if none exists yet. checkNotNull then
                  // guards the read into the local variable.
                  if (Analytics.instance == null) {
                     Analytics.instance = new Analytics(2);
                  }

                  analytics = Analytics.instance;
                  Intrinsics.checkNotNull(analytics);
                  analytics.logEvent("ScanScr_Guide_Step1_CTA_Clicked");
                  ((TutorialConnectBinding) activity.getBinding()).viewPager.setCurrentItem(1, true);
                  break;
               case 1:
                  // On page 1 the event name depends on isScreenResumed: the Mark variant is
                  // logged when it returns true, the plain Step2 event otherwise. Both paths then
                  // move to page 2.
                  if (activity.isScreenResumed()) {
                     if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                     }

                     analytics = Analytics.instance;
                     Intrinsics.checkNotNull(analytics);
                     analytics.logEvent("ScanScr_Guide_Step2_Mark_CTA_Clicked");
                  } else {
                     if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                     }

                     analytics = Analytics.instance;
                     Intrinsics.checkNotNull(analytics);
                     analytics.logEvent("ScanScr_Guide_Step2_CTA_Clicked");
                  }

                  ((TutorialConnectBinding) activity.getBinding()).viewPager.setCurrentItem(2, true);
                  break;
               // Page 2 is the last step. Nothing advances the pager; the activity finishes after
               // logging. Any page number past 2 matches no case, so nothing is logged and Unit is
               // returned.
               case 2:
                  if (Analytics.instance == null) {
                     Analytics.instance = new Analytics(2);
                  }

                  analytics = Analytics.instance;
                  Intrinsics.checkNotNull(analytics);
                  analytics.logEvent("ScanScr_Guide_Step3_CTA_Clicked");
                  activity.finish();
            }

            return result;
         }
      }
   }
}
