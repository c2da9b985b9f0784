/*
 * Applies computeValue's result for an interpolation fraction to a view through Source2.setValues.
 */
package app.core;

import android.view.View;

public final class FloatPropertyUpdater extends BasePropertyUpdater {
   public PropertyHolder propertyHolder;
   public float[] floatValues;

   @Override
   public void setPropertyHolder(PropertyHolder propertyHolder) {
      this.propertyHolder = propertyHolder;
   }

   @Override
   public void updateView(View target, float interpolation) {
      // floatValues must have at least one slot, and propertyHolder must be set through
      // setPropertyHolder before this runs; slot 0 is overwritten on each call.
      this.floatValues[0] = this.computeValue(interpolation);
      Source2.setValues(propertyHolder, target, this.floatValues);
   }
}
