/*
 * Rotates a group of views in step with a controller-owned RotationAnimator. applyRotation records
 * each view's list position in the animator's positions map, sets its rotation from the
 * interpolated, position-offset phase and starts the animator. clearRotation removes and
 * straightens the views and cancels the animation once the map is empty. views starts as an empty
 * collection and must hold an Iterable of View.
 */
package app.core;

import android.view.View;

import java.util.Iterator;
import java.util.Map;

public final class ViewRotationTask extends androidx.recyclerview.widget.l {
   public final RotationController controller;
   public final ItemState item;
   public Object views;

   public ViewRotationTask(RotationController controller, ItemState item) {
      super(item.itemView);
      this.controller = controller;
      this.item = item;
      this.views = EmptyCollection.INSTANCE;
   }

   public final void applyRotation() {
      RotationAnimator animator = this.controller.animationState;
      Object views = this.views;
      RuntimeHelpers.checkNotNull(views, "views");
      Iterator iterator = ((Iterable) views).iterator();
      int index = 0;
      while (iterator.hasNext()) {
         Object next = iterator.next();
         int nextIndex = index + 1;
         // Stops if the index has wrapped negative before it is stored or used.
         if (index < 0) {
            CollectionChecks.throwIndexOverflow();
            throw null;
         }
         View view = (View) next;
         animator.positions.put(view, index);
         // Each view's phase is offset by its position in the list
         float phase = animator.progress - index * 180.0F / 1600L;
         // For index 2 the offset is 360 / 1600 = 0.225, so phase is progress minus 0.225; the
         // interpolated value times 5 gives the angle in degrees.
         view.setRotation(animator.interpolator.getInterpolation(phase) * 5.0F);
         index = nextIndex;
      }
      animator.start();
   }

   public final void clearRotation() {
      RotationAnimator animator = this.controller.animationState;
      Object views = this.views;
      Map positions = animator.positions;
      RuntimeHelpers.checkNotNull(views, "views");
      for (Iterator iterator = ((Iterable) views).iterator(); iterator.hasNext();) {
         View view = (View) iterator.next();
         positions.remove(view);
         view.setRotation(0.0F);
      }
      // The positions map belongs to the animator, so the animation stops only when no view
      // remains registered in it.
      if (positions.isEmpty()) {
         animator.animator.cancel();
      }
   }
}
