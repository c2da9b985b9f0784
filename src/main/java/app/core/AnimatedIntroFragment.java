package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.AnimDownloadProgressButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The "Scanning" step of onboarding: a short scan animation (Lottie TV plus a progress button)
 * shown after the Wi-Fi step. The content is inflated from a stub and bound by ViewBinder kind 1.
 * When the scan time has passed (or the user taps skip) it moves on to the device list
 * ("SelectTV"), or back to the Wi-Fi step when the phone is on no network (the check the Wi-Fi step
 * moves on with).
 */
public final class AnimatedIntroFragment extends BaseBindingFragment<FragmentAnimatedIntroBinding> {
    /** Durations of the scan steps in ms; the scan lasts their sum. */
    public static final long[] TIMINGS = {700L, 900L, 1100L, 1300L};
    public static final long[] timings = TIMINGS;
    public static final long[] INTERVALS = TIMINGS;

    public OnboardActivity activity;
    public AnimIntroBinding binding;
    public TaggedHolder2 animBinding;
    public View contentView;
    public ValueAnimator animator;
    public boolean animating;
    public boolean finished;
    public long lastFrameTime;
    public long frameElapsed;

    /** The new onboarding background is used on Android 8 and later. */
    public final Lazy useNewBackground = LazyKt.lazy(() -> android.os.Build.VERSION.SDK_INT >= 26);

    /** Posted while the scan runs; after the first step it swaps the skip button for progress. */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            View root = contentView;
            if (root == null || !animating) {
                return;
            }
            View skip = root.findViewById(com.obrinex.screenmirroring.casttotv.miracast.R.id.btn_next);
            View progress = root.findViewById(com.obrinex.screenmirroring.casttotv.miracast.R.id.anim_btn);
            if (skip != null && progress != null) {
                skip.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
        }
    };

    /** Frame loop after the progress button is full: waits out the last step, then finishes. */
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            frameElapsed += now - lastFrameTime;
            lastFrameTime = now;
            if (frameElapsed >= TIMINGS[TIMINGS.length - 1]) {
                finishScan();
                return;
            }
            View root = contentView;
            if (root != null) {
                root.postOnAnimation(this);
            }
        }
    };

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return FragmentAnimatedIntroBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void initViews() {
        FragmentAnimatedIntroBinding root = (FragmentAnimatedIntroBinding) getBinding();
        if (root == null) {
            return;
        }
        root.stubView.setOnInflateListener(new ViewBinder(this, 1));
        this.contentView = root.stubView.inflate();
    }

    @Override
    public final void initListeners() {
        View root = this.contentView;
        if (root != null) {
            View skip = root.findViewById(com.obrinex.screenmirroring.casttotv.miracast.R.id.btn_next);
            if (skip != null) {
                skip.setOnClickListener(v -> finishScan());
            }
        }
    }

    @Override
    public final void initData() {
        if (getActivity() instanceof OnboardActivity) {
            this.activity = (OnboardActivity) getActivity();
        }
        startAnimation();
    }

    @Override
    public final void initObservers() {
    }

    public final boolean isAttached() {
        return isAdded() && getActivity() != null && !isDetached();
    }

    public final void startAnimation() {
        stopAnimation();
        long total = 0L;
        for (long step : TIMINGS) {
            total += step;
        }
        this.finished = false;
        this.animating = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(total - TIMINGS[TIMINGS.length - 1]);
        valueAnimator.addUpdateListener(animation -> {
            View root = contentView;
            if (root == null) {
                return;
            }
            View button = root.findViewById(com.obrinex.screenmirroring.casttotv.miracast.R.id.anim_btn);
            if (button instanceof AnimDownloadProgressButton) {
                ((AnimDownloadProgressButton) button).setProgress((Float) animation.getAnimatedValue());
                button.invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animator (stopAnimation) has already cleared the field.
                if (animator != animation) {
                    return;
                }
                animator = null;
                animating = false;
                lastFrameTime = SystemClock.uptimeMillis();
                frameElapsed = 0L;
                View root = contentView;
                if (root != null) {
                    root.postOnAnimation(frameRunnable);
                }
            }
        });
        this.animator = valueAnimator;
        View root = this.contentView;
        if (root != null) {
            root.postDelayed(this.hideRunnable, TIMINGS[0]);
        }
        valueAnimator.start();
    }

    public final void stopAnimation() {
        this.animating = false;
        ValueAnimator valueAnimator = this.animator;
        this.animator = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        View root = this.contentView;
        if (root != null) {
            root.removeCallbacks(this.hideRunnable);
            root.removeCallbacks(this.frameRunnable);
        }
    }

    public final void finishScan() {
        if (this.finished || !isAttached()) {
            return;
        }
        this.finished = true;
        stopAnimation();
        OnboardActivity onboardActivity = this.activity;
        if (onboardActivity == null) {
            return;
        }
        if (NetworkChecker.isConnected(onboardActivity)) {
            onboardActivity.showFragment(this, onboardActivity.getConnectFragment(), "SelectTV");
        } else {
            onboardActivity.showFragment(this, onboardActivity.getWifiFragment(), "TurnOnWifi");
        }
    }

    @Override
    public final void onDestroyView() {
        stopAnimation();
        this.contentView = null;
        this.binding = null;
        super.onDestroyView();
    }
}
