/*
 * Plays press and release animations on a view and runs a debounced callback after a tap. Action 0
 * treats target as a BaseCastActivity, with a 450 ms window kept in its last-action time and
 * runDelayed. Any other value treats it as a BaseBindingFragment, with a 350 ms window in
 * lastActionTime and launchDelayed. The pressed flag spans one gesture: ACTION_DOWN clears it,
 * while OUTSIDE, CANCEL or a MOVE that leaves the view's bounds sets it and plays the release
 * animation once. The following ACTION_UP then neither animates nor fires. onTouch returns true
 * for every event, consuming it.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class TouchFeedbackListener implements View.OnTouchListener {
    /**
     * True once the current gesture has been abandoned; every ACTION_DOWN resets it.
     */
    public boolean pressed;

    public final View view;

    public final int action;

    public final Object target;

    public final Function0 callback;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        switch (this.action) {
            case 0: {
                // Throws ClassCastException if target is not a BaseCastActivity while action is 0.
                BaseCastActivity activity = (BaseCastActivity) this.target;
                final View view = this.view;
                Function0 callback = this.callback;
                // A null event gives null, skips all handling and still returns true.
                Integer mEvent = (event != null) ? Integer.valueOf(event.getActionMasked()) : null;

                if (mEvent != null) {
                    if (mEvent == MotionEvent.ACTION_DOWN) {
                        this.pressed = false;
                        ViewUtils.animatePress(activity, view);
                    } else {
                        if (mEvent == MotionEvent.ACTION_UP) {
                            if (!this.pressed) {
                                ViewUtils.animateRelease(activity, view);
                                long current = SystemClock.elapsedRealtime();

                                // Ignore repeated clicks within 450 ms.
                                if (current - activity.getLastActionTime() >= 450L) {
                                    // Example: last action at 1000 ms and ACTION_UP at 1400 ms
                                    // gives 400 < 450, so the tap is dropped. At 1450 ms the time
                                    // is stored and the callback is scheduled.
                                    activity.setLastActionTime(SystemClock.elapsedRealtime());
                                    // The release animation is started first. The callback,
                                    // wrapped in VoidTaskWrapper with code 1, is handed to
                                    // runDelayed with a 100 ms delay.
                                    activity.runDelayed(100L, new VoidTaskWrapper(1, callback));
                                }
                            }
                        } else {
                            if (mEvent != null) {

                                // ACTION_OUTSIDE and ACTION_CANCEL mark the gesture cancelled.
                                // The flag makes the release animation play once and stops a later
                                // ACTION_UP from firing.
                                if (mEvent == MotionEvent.ACTION_OUTSIDE) {

                                    if (!this.pressed) {
                                        this.pressed = true;
                                        ViewUtils.animateRelease(activity, view);
                                    }

                                } else {
                                    if (mEvent != null) {
                                        if (mEvent == MotionEvent.ACTION_CANCEL) {
                                            if (!this.pressed) {
                                                this.pressed = true;
                                                ViewUtils.animateRelease(activity, view);
                                            }
                                        } else {
                                            if (mEvent != null) {
                                                if (mEvent == MotionEvent.ACTION_MOVE) {
                                                    // MotionEvent coordinates here are relative to the
                                                    // view. Example: x = -3, or x = 201 on a 200-wide
                                                    // view, counts as leaving it and ends the gesture.
                                                    if (event.getX() < 0.0F || event.getX() > view.getWidth() || event.getY() < 0.0F || event.getY() > view.getHeight()) {
                                                        if (!this.pressed) {
                                                            this.pressed = true;
                                                            ViewUtils.animateRelease(activity, view);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // Throws ClassCastException if target is not a BaseBindingFragment for any
                // non-zero action.
                BaseBindingFragment fragment = (BaseBindingFragment) this.target;
                View view = this.view;
                final Function0 callback = this.callback;

                Integer mEvent = (event != null) ? Integer.valueOf(event.getActionMasked()) : null;

                if (mEvent != null) {
                    if (mEvent == MotionEvent.ACTION_DOWN) {
                        this.pressed = false;
                        Context context = view.getContext();

                        // This branch loads its press animation from
                        // R.anim.anim_touch_view_btn_main instead of going through ViewUtils.
                        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_touch_view_btn_main));
                    } else {
                        if (mEvent == MotionEvent.ACTION_UP) {
                            if (!this.pressed) {
                                Context context = view.getContext();

                                ViewUtils.animateReleaseIn(context, view);
                                long current = SystemClock.elapsedRealtime();

                                // Ignore repeated clicks within 350 ms.
                                if (current - fragment.lastActionTime >= 350L) {
                                    // Example: last action at 1000 ms and ACTION_UP at 1300 ms is
                                    // dropped (300 < 350); at 1350 ms it fires.
                                    fragment.lastActionTime = SystemClock.elapsedRealtime();
                                    // The callback is wrapped in VoidTaskWrapper with code 4 and
                                    // handed to launchDelayed with a 100 ms delay.
                                    fragment.launchDelayed(100L, new VoidTaskWrapper(4, callback));
                                }
                            }
                        } else {
                            if (mEvent != null) {
                                if (mEvent == MotionEvent.ACTION_OUTSIDE) {

                                    if (!this.pressed) {
                                        this.pressed = true;
                                        Context context = view.getContext();

                                        ViewUtils.animateReleaseIn(context, view);
                                    }

                                } else {
                                    if (mEvent != null) {
                                        if (mEvent == MotionEvent.ACTION_CANCEL) {
                                            if (!this.pressed) {
                                                this.pressed = true;
                                                Context context = view.getContext();
                                                ViewUtils.animateReleaseIn(context, view);
                                            }

                                        } else {

                                            if (mEvent != null) {
                                                if (mEvent == MotionEvent.ACTION_MOVE) {
                                                    // Same bounds test as the activity branch: any point
                                                    // outside 0..width by 0..height abandons the
                                                    // gesture.
                                                    if (event.getX() < 0.0F || event.getX() > view.getWidth() || event.getY() < 0.0F || event.getY() > view.getHeight()) {
                                                        if (!this.pressed) {
                                                            this.pressed = true;
                                                            Context context = view.getContext();
                                                            ViewUtils.animateReleaseIn(context, view);
                                                        }
                                                    }

                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            }
        }

        return true;
    }

    public TouchFeedbackListener(View view, Object target, Function0 callback, int action) {
        this.action = action;
        this.view = view;
        this.target = target;
        this.callback = callback;
    }

}
