/*
 * Builds motion specs from animator resources, storing per-property timing and values keyed by
 * property name in two maps, and later turns them back into fresh ObjectAnimators.
 * createFromAttributes resolves a styled attribute to a resource, createFromResource inflates it
 * and flattens a top-level AnimatorSet, and createFromAnimators fills both maps from each
 * ObjectAnimator. createAnimator then looks up a name in both maps and combines cloned values with
 * the stored timing. Equality and hashing consider only the timings.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Property;

import java.util.ArrayList;

public final class MotionSpec {
    private static final String TAG = "MotionSpec";
    public final ContainerAccess propertyValues;
    public final ContainerAccess timings;

    public MotionSpec() {
        super();
        ContainerAccess containerAccess = new ContainerAccess(0);
        this.timings = containerAccess;
        ContainerAccess containerAccess2 = new ContainerAccess(0);
        this.propertyValues = containerAccess2;
    }

    public static MotionSpec createFromAttributes(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // A resource id of 0 means the attribute holds no resource reference, so null is
            // returned just as for a missing attribute.
            if (resourceId != 0) {
                return createFromResource(context, resourceId);
            }
        }
        return null;
    }

    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // Only one level is flattened: a nested AnimatorSet child is not an ObjectAnimator, so
            // createFromAnimators throws and the catch below turns that into null.
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> arrayList) {
        MotionSpec spec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            // Entries are keyed by property name, so a later animator for the same property
            // replaces an earlier one's values and timing.
            spec.putPropertyValues(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            MotionTiming timing = new MotionTiming();
            // These defaults are overwritten below with the animator's own repeat settings.
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName, timing);
        }
        return spec;
    }

    public ObjectAnimator createAnimator(String str, Object object, Property property) {
        // Clones are used so the new animator cannot mutate the holders kept in this spec; an
        // unknown name throws IllegalArgumentException here.
        PropertyValuesHolder[] propertyValues = clonePropertyValues(str);
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(object, propertyValues);
        ofPropertyValuesHolder.setProperty(property);
        // Throws IllegalArgumentException if the name has values but no timing.
        getTiming(str).apply(ofPropertyValuesHolder);
        return ofPropertyValuesHolder;
    }

    public PropertyValuesHolder[] clonePropertyValues(String str) {
        if (hasPropertyValues(str)) {
            PropertyValuesHolder[] propertyValuesHolderArr = (PropertyValuesHolder[]) this.propertyValues.get(str);
            PropertyValuesHolder[] propertyValuesHolderArr2 = new PropertyValuesHolder[propertyValuesHolderArr.length];
            for (int i = 0; i < propertyValuesHolderArr.length; i++) {
                propertyValuesHolderArr2[i] = propertyValuesHolderArr[i].clone();
            }
            return propertyValuesHolderArr2;
        } else {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
            throw illegalArgumentException;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof MotionSpec)) {
                return false;
            } else {
                // Only timings are compared, so specs that differ only in property values are
                // equal; hashCode follows the same rule.
                return this.timings.equals(((MotionSpec) object).timings);
            }
        }
    }

    public MotionTiming getTiming(String str1) {
        // An unknown name throws an IllegalArgumentException with no message rather than returning
        // null.
        if (this.timings.get(str1) != null) {
            return (MotionTiming) this.timings.get(str1);
        } else {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
            throw illegalArgumentException;
        }
    }

    public boolean hasPropertyValues(String str) {
        return this.propertyValues.get(str) != null;
    }

    public void putPropertyValues(String str, PropertyValuesHolder[] propertyValuesHolderArr) {
        this.propertyValues.put(str, propertyValuesHolderArr);
    }

    @Override
    public int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(MotionSpec.class.getName());
        // The header is copied into a new builder before the identity hash and timings are
        // appended, giving output such as a newline, app.core.MotionSpec{1a2b3c timings: ...} and
        // a closing newline.
        stringBuilder = new StringBuilder(stringBuilder.toString());
        stringBuilder.append('{');
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" timings: ");
        stringBuilder.append(this.timings);
        stringBuilder.append("}\n");
        return stringBuilder.toString();
    }
}
