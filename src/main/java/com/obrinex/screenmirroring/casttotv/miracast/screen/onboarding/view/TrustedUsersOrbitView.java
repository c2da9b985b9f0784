/*
 * Animates a set of avatar images into an orbit around the view's center, plus optional ring views
 * that scale in and pulse. Every child's translation, scale and alpha is computed from the single
 * progress value, staggered by each child's index, in arrangeAvatars and pulseRings.
 * startAnimation posts frameCallback to the Choreographer once the view has a width, or attaches a
 * layout-change listener instead. stopAnimation and detaching remove the callback. onMeasure sizes
 * each avatar from its spec and the view width.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.view;

import app.core.AvatarSpec;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.FrameCallback;
import app.core.LayoutChangeListener;
import androidx.core.math.MathUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TrustedUsersOrbitView extends FrameLayout {

   /**
    * Guards startAnimation against posting the frame callback twice; only stopAnimation clears it.
    */
   public boolean isRunning;
   /**
    * Separates the first play, which resets progress through restart, from later calls that resume
    * from the current progress.
    */
   public boolean isStarted;
   /**
    * Drives every position, scale and alpha below; restart sets it back to 0.
    */
   public float progress;
   public long lastFrameTime;
   /**
    * Index i here pairs with avatarViews index i, and that index sets both the entrance delay and
    * the starting angle on the orbit.
    */
   public final List<AvatarSpec> avatars = Arrays.asList(new AvatarSpec[]{
      new AvatarSpec(0.171F, 0.875F, R.drawable.user7), new AvatarSpec(0.181F, 0.834F, R.drawable.user4), new AvatarSpec(0.212F, 0.777F, R.drawable.user2), new AvatarSpec(0.191F, 0.845F, R.drawable.user3), new AvatarSpec(0.171F, 0.87F, R.drawable.user5),
      new AvatarSpec(0.191F, 0.772F, R.drawable.user1), new AvatarSpec(0.181F, 0.798F, R.drawable.user6)
   });
   public final ArrayList<ImageView> avatarViews = new ArrayList<>();
   /**
    * Starts empty, so pulseRings does nothing until a list is assigned.
    */
   public List<View> ringViews;
   public final OvershootInterpolator overshootInterpolator;
   public final OvershootInterpolator pulseInterpolator;
   public final PathInterpolator pathInterpolator;
   public final FrameCallback frameCallback;

   public TrustedUsersOrbitView(Context context) {
      this(context, null, 0, 6, null);
   }

   public TrustedUsersOrbitView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public TrustedUsersOrbitView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.ringViews = Collections.emptyList();
      this.overshootInterpolator = new OvershootInterpolator(1.5F);
      this.pulseInterpolator = new OvershootInterpolator(1.1F);
      this.pathInterpolator = new PathInterpolator(0.2F, 0.0F, 0.0F, 1.0F);
      this.frameCallback = new FrameCallback(this);
      this.setClipChildren(false);
      this.setClipToPadding(false);

      for (AvatarSpec spec : this.avatars) {
         AppCompatImageView view = new AppCompatImageView(context);
         view.setImageResource(spec.resId);
         view.setScaleType(ImageView.ScaleType.FIT_CENTER);
         view.setAlpha(0.0F);
         // Zero size until onMeasure sets it. Each view is centered, so the translations below
         // are offsets from the center.
         view.setLayoutParams(new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
         this.addView(view);
         this.avatarViews.add(view);
      }

   }

   /**
    * Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0, so the
    * one-argument constructor's mask 6 passes null and 0.
    */
   public TrustedUsersOrbitView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   // Places each avatar on a slowly rotating orbit around the center, fading and scaling it in one after another.
   public final void arrangeAvatars() {
      this.pulseRings();
      // Half the width is the unit for every radius below; with zero width nothing is placed.
      float size = (float) this.getWidth() / 2.0F;
      if (size > 0.0F) {
         ArrayList<ImageView> views = this.avatarViews;
         // With 7 views, step is about 51.43 degrees and phase is about -12.86, so index 2 lands
         // at exactly 90 degrees, straight above the center.
         float step = 360.0F / (float) views.size();
         float phase = 90.0F - 2 * step;
         float elapsed = this.progress - 520.0F;
         // The orbit stays still until progress passes 520, then turns one full circle per 48000
         // units of progress.
         float orbitOffset = (elapsed < 0.0F ? 0.0F : elapsed) / 48000.0F * 360.0F;
         int index = 0;

         for (ImageView view : views) {
            AvatarSpec spec = this.avatars.get(index);
            float position = (float) index;
            // Each avatar starts 65 units after the previous one and enters over 760; for example,
            // index 3 at progress 575 gives (575 - 195) / 760 = 0.5.
            float fraction = MathUtils.clamp((this.progress - 65.0F * position) / 760.0F, 0.0F, 1.0F);
            float entrance = this.overshootInterpolator.getInterpolation(fraction);
            float eased = this.pathInterpolator.getInterpolation(fraction);
            float wobble = (float) Math.sin(0.9F * position + this.progress / 1000.0F * 1.05F);
            // The (1 - eased) * 26 term makes each avatar swing in from 26 degrees behind its
            // slot.
            double angle = Math.toRadians(position * step + phase + orbitOffset - (1.0F - eased) * 26.0F);
            // The main term grows with the overshooting entrance to spec.scale times half the
            // width; the wobble term adds at most 1.3% of half the width.
            float radius = 0.013F * size * wobble * eased + spec.scale * size * entrance;
            double distance = radius;
            view.setTranslationX((float) (Math.cos(angle) * distance));
            // The sine is negated because screen y grows downward, so positive angles move up.
            view.setTranslationY((float) (-Math.sin(angle) * distance));
            // The base scale grows from 0.25 to 1 as eased rises, and the wobble adds up to 3% on
            // top.
            float scale = (wobble * 0.03F * eased + 1.0F) * (0.75F * eased + 0.25F);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Reaches full opacity once fraction passes 1 / 3.2, about 0.31.
            view.setAlpha(MathUtils.clamp(fraction * 3.2F, 0.0F, 1.0F));
            index++;
         }
      }

   }

   // Scales the ring views in one after another and lets them pulse periodically.
   public final void pulseRings() {
      if (!this.ringViews.isEmpty()) {
         int index = 0;
         Iterator<View> it = this.ringViews.iterator();

         while (it.hasNext()) {
            View view = it.next();
            float position = (float) index;
            // Rings start 60 units apart and scale in over 680.
            float fraction = MathUtils.clamp((this.progress - 60.0F * position) / 680.0F, 0.0F, 1.0F);
            float scale = this.pulseInterpolator.getInterpolation(fraction);
            float eased = this.pathInterpolator.getInterpolation(fraction);
            // Each ring pulses once per 4200 units and lags the previous ring by 0.055 of a cycle.
            float cycle = this.progress / 4200.0F - position * 0.055F;
            float cycleFraction = cycle - (float) Math.floor(cycle);
            // The pulse is a half sine over the first 34% of each cycle, peaking at 1.8%; for
            // example, cycleFraction 0.17 gives sin(pi / 2) = 1 and a factor of 1.018. The base
            // scale rises from 0.12 to 1 with overshoot.
            float ringScale = ((cycleFraction < 0.34F ? (float) Math.sin(cycleFraction * 3.141592653589793 / 0.34F) : 0.0F) * 0.018F
                  * eased + 1.0F) * (scale * 0.88F + 0.12F);
            view.setScaleX(ringScale);
            view.setScaleY(ringScale);
            view.setAlpha(MathUtils.clamp(fraction * 2.2F, 0.0F, 1.0F));
            index++;
         }

      }
   }

   /**
    * Restarts the sequence from its first frame.
    */
   public final void restart() {
      this.progress = 0.0F;
      this.isStarted = true;
      this.startAnimation();
   }

   /**
    * The first call starts from zero; later calls keep the current progress.
    */
   public final void play() {
      if (!this.isStarted) {
         this.restart();
      } else {
         this.startAnimation();
      }

   }

   public final void startAnimation() {
      if (!this.isRunning) {
         // A nonzero width is needed because arrangeAvatars places nothing without it.
         if (this.getWidth() != 0) {
            this.isRunning = true;
            this.lastFrameTime = 0L;
            // Places the children at once so they match progress before the first callback runs.
            this.arrangeAvatars();
            Choreographer.getInstance().postFrameCallback(this.frameCallback);
         } else if (!this.isLaidOut() || this.isLayoutRequested()) {
            this.addOnLayoutChangeListener(new LayoutChangeListener(2, this));
         } else {
            if (this.isStarted) {
               this.addOnLayoutChangeListener(new LayoutChangeListener(2, this));
            }

         }
      }
   }

   public final void stopAnimation() {
      this.isRunning = false;
      this.lastFrameTime = 0L;
      Choreographer.getInstance().removeFrameCallback(this.frameCallback);
   }

   @Override
   public final void onDetachedFromWindow() {
      // Removes the frame callback before detaching so it is not left posted to the Choreographer.
      this.stopAnimation();
      super.onDetachedFromWindow();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // Each avatar's side is the width times its spec's sizeRatio, rounded; for example, width
      // 1000 and ratio 0.2 give 200 px.
      if (width > 0) {
         int index = 0;

         for (ImageView view : this.avatarViews) {
            float avatarSize = (float) width * this.avatars.get(index).sizeRatio;
            if (Float.isNaN(avatarSize)) {
               throw new IllegalArgumentException("Cannot round NaN value.");
            }

            int size = Math.round(avatarSize);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The layout params are changed in place before super.onMeasure, so FrameLayout
            // measures the avatars at the new size in this same pass.
            layoutParams.width = size;
            layoutParams.height = size;
            index++;
         }
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
