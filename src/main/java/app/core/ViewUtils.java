package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View helpers shared by the screens: visibility, colours, images, and click handlers that run a
 * callback (an Applier or function gets the clicked view).
 */
public final class ViewUtils {
    /** Clicks closer together than this are dropped by the single-click helpers. */
    public static final long CLICK_INTERVAL_MS = 450L;

    private ViewUtils() {
    }

    // --- visibility ---

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void makeGone(View view) {
        hide(view);
    }

    public static void conceal(View view) {
        hide(view);
    }

    /** Hides a placeholder once the content it stood for is shown. */
    public static void updateVisibility(View view) {
        hide(view);
    }

    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void invisible(View view) {
        makeInvisible(view);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void makeVisible(View view) {
        show(view);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void showLayout(View view) {
        show(view);
    }

    public static void fadeIn(View view, long durationMs) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMs).start();
    }

    public static void showAnimated(View view) {
        fadeIn(view, 300L);
    }

    public static void hideAnimated(View view) {
        view.animate().alpha(0f).setDuration(300L).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }

    // --- resources ---

    public static void setTextColorRes(TextView view, Context context, int colorRes) {
        view.setTextColor(context.getColor(colorRes));
    }

    public static void setFontRes(TextView view, Context context, int fontRes) {
        view.setTypeface(ResourcesCompat.getFont(context, fontRes));
    }

    public static void setTextSafe(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    public static void setBackgroundRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setImage(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    public static void loadDrawableRes(ImageView view, int drawableRes) {
        Glide.with(view).load(drawableRes).into(view);
    }

    public static void loadBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /** A file path (a video gives its first frame) or a drawable resource id. */
    public static void loadImage(ImageView view, Object source) {
        Glide.with(view).load(source).into(view);
    }

    /**
     * Loads source into view; onLoaded (may be null) gets Boolean.TRUE once the image is ready or
     * Boolean.FALSE if the load fails.
     */
    public static void loadImage(ImageView view, Object source, Applier onLoaded) {
        Glide.with(view).load(source).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onLoaded != null) {
                    onLoaded.apply(Boolean.FALSE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (onLoaded != null) {
                    onLoaded.apply(Boolean.TRUE);
                }
                return false;
            }
        }).into(view);
    }

    public static void loadPath(ImageView view, String path) {
        loadImage(view, path);
    }

    public static void loadThumbnail(ImageView view, String path) {
        Glide.with(view).load(path).centerCrop().into(view);
    }

    public static void updateStatusBarIcons(Activity activity, boolean isDarkBackground) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(!isDarkBackground);
    }

    public static void applyInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    // --- animations ---

    public static void animatePress(Context context, View view) {
        view.animate().alpha(0.6f).setDuration(100L).start();
    }

    public static void animateRelease(Context context, View view) {
        view.animate().alpha(1f).setDuration(100L).start();
    }

    public static void animateReleaseIn(Context context, View view) {
        animateRelease(context, view);
    }

    /** Shakes a call-to-action button until its animation is cleared. */
    public static void startButtonAnimation(View view, Context context) {
        view.clearAnimation();
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_continue));
    }

    /** A ring that grows and fades out, again and again. */
    public static void startWave(View view, long durationMs) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setDuration(durationMs);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            bindToWindow(view, animator);
        }
    }

    public static void startRotation(View view, long durationMs) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        rotation.setDuration(durationMs);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
        bindToWindow(view, rotation);
    }

    /** Stops the animator while the view is off its window and runs it again once it is back. */
    private static void bindToWindow(View view, ValueAnimator animator) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
    }

    // --- clicks ---

    /** Runs a click callback: an Applier or one-argument function gets the view. */
    public static void runCallback(Object callback, View view) {
        if (callback instanceof Applier) {
            ((Applier) callback).apply(view);
        } else if (callback instanceof Function1) {
            ((Function1) callback).invoke(view);
        } else if (callback instanceof Function0) {
            ((Function0) callback).invoke();
        } else if (callback instanceof View.OnClickListener) {
            ((View.OnClickListener) callback).onClick(view);
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }

    public static void setOnClick(View view, Object callback) {
        view.setOnClickListener(v -> runCallback(callback, v));
    }

    public static void onClick(View view, Object callback) {
        setOnClick(view, callback);
    }

    public static void setClickAction(View view, Object callback) {
        setOnClick(view, callback);
    }

    public static void bindListener(View view, Object callback) {
        setOnClick(view, callback);
    }

    /** Drops a click that follows the previous one on the same view within CLICK_INTERVAL_MS. */
    public static void setOnSingleClick(View view, Object callback) {
        long[] last = {0L};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] >= CLICK_INTERVAL_MS) {
                last[0] = now;
                runCallback(callback, v);
            }
        });
    }

    public static void setSafeClickListener(View view, Object callback) {
        setOnSingleClick(view, callback);
    }

    public static void setOnSafeClick(View view, Object callback) {
        setOnSingleClick(view, callback);
    }

    /**
     * The view dims while pressed; releasing inside it runs the callback (at most once per
     * CLICK_INTERVAL_MS). A Context in place of the callback gives the feedback alone.
     */
    public static void setTouchFeedback(View view, Object callback) {
        long[] last = {0L};
        boolean[] cancelled = {false};
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelled[0] = false;
                    animatePress(v.getContext(), v);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!cancelled[0] && (event.getX() < 0f || event.getX() > v.getWidth()
                            || event.getY() < 0f || event.getY() > v.getHeight())) {
                        cancelled[0] = true;
                        animateRelease(v.getContext(), v);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    if (!cancelled[0]) {
                        cancelled[0] = true;
                        animateRelease(v.getContext(), v);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!cancelled[0]) {
                        animateRelease(v.getContext(), v);
                        long now = SystemClock.elapsedRealtime();
                        if (now - last[0] >= CLICK_INTERVAL_MS) {
                            last[0] = now;
                            if (callback instanceof Context) {
                                v.performClick();
                            } else {
                                runCallback(callback, v);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    public static void setTouchFeedback(View view) {
        setTouchFeedback(view, view.getContext());
    }

    public static void addTouchFeedback(View view) {
        setTouchFeedback(view);
    }

    public static void attachTouchFeedback(View view, Object callback) {
        setTouchFeedback(view, callback);
    }

    public static void setClickAnim(View view, Object callback) {
        setTouchFeedback(view, callback);
    }

    public static void setTouchListener(View view, Object callback) {
        setTouchFeedback(view, callback);
    }
}
