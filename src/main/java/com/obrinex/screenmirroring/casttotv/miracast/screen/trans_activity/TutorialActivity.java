/*
 * Shows a full-screen, edge-to-edge tutorial that plays a Lottie guide animation and picks a
 * separate animation on Xiaomi and Realme devices. The navigation bar is hidden, and the status
 * bar is set for light backgrounds. The view binding is built by hand, and each required view is
 * checked in turn before the content is set and the animation starts.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity;

import app.core.BaseActivity;
import app.core.InsetsApplier;
import app.core.TutorialBinding;
import app.core.ViewUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.Locale;
import androidx.viewbinding.ViewBindings;

public final class TutorialActivity extends BaseActivity {
    public static final int INITIAL_TUTORIAL_INDEX;

    static {
        INITIAL_TUTORIAL_INDEX = 0;
    }

    public TutorialBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.activity.EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // WindowInsetsControllerCompat picks its implementation by API level: 35 and up, 30 to 34,
        // and older.
        androidx.core.view.WindowInsetsControllerCompat windowController = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
        // The navigation bar is hidden; a swipe brings it back only briefly, as set on the next
        // line.
        windowController.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        windowController.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Light status bars mean dark status icons, for a light background.
        windowController.setAppearanceLightStatusBars(true);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_tutorial, null, false);
        // Names the next view to be checked, so the exception at the end reports the first one
        // missing. Example: bottom found but lottieGuide missing makes the message name
        // lottieGuide.
        int missingId = R.id.bottom;
        // bottom and title are only checked for presence; the binding keeps just the root and the
        // Lottie view.
        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom) != null) {
            FrameLayout root = (FrameLayout) rootView;
            missingId = R.id.lottieGuide;
            LottieAnimationView lottieGuideView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieGuide);
            if (lottieGuideView != null) {
                missingId = R.id.title;
                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title) != null) {
                    binding = new TutorialBinding(root, root, lottieGuideView);
                    setContentView(root);

                    ViewUtils.applyInsetsListener(binding.root, new InsetsApplier(19));
                    LottieAnimationView lottieGuide = binding.lottieGuide;
                    String manufacturer = Build.MANUFACTURER;
                    Locale rootLocale = Locale.ROOT;
                    // Lower-casing with Locale.ROOT keeps the match independent of the device
                    // language, for example of Turkish casing rules.
                    String lowerMan = manufacturer.toLowerCase(rootLocale);
                    String brand = Build.BRAND;
                    String lowerBrand = brand.toLowerCase(rootLocale);
                    // A substring match on either the manufacturer or the brand is enough, so a
                    // device that reports the name in only one of them still matches.
                    boolean isXiaomiOrRealme = kotlin.text.StringsKt.contains(lowerMan, "xiaomi", false) ||
                            kotlin.text.StringsKt.contains(lowerMan, "realme", false) ||
                            kotlin.text.StringsKt.contains(lowerBrand, "xiaomi", false) ||
                            kotlin.text.StringsKt.contains(lowerBrand, "realme", false);

                    if (isXiaomiOrRealme) {
                        lottieGuide.setAnimation("tooltip_xiaomi_realmi.lottie");
                    } else {
                        lottieGuide.setAnimation("tooltip_cast.lottie");
                    }
                    lottieGuide.playAnimation();
                    // Returning here skips the throw below, which is reached only when a required
                    // view is missing.
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
