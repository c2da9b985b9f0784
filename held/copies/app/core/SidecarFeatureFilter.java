/*
 * Marks display features to reject: apply returns true when a SidecarDisplayFeature's type is not
 * 1 or its bounds have zero width or height, and false otherwise, with INSTANCE as a shared
 * object.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;
import kotlin.jvm.internal.Intrinsics;

public final class SidecarFeatureFilter extends AbstractTask implements Applier {
    public static final SidecarFeatureFilter INSTANCE = new SidecarFeatureFilter(1);

    public SidecarFeatureFilter(int i) {
        super(i);
    }

    @Override
    public final Object apply(Object input) {
        return isInvalidFeature((SidecarDisplayFeature) input);
    }

    public final Boolean isInvalidFeature(SidecarDisplayFeature sidecarDisplayFeature) {
        // A null feature fails the Kotlin null check with an exception before any field is read.
        Intrinsics.checkNotNullParameter(sidecarDisplayFeature, "$this$require");
        return Boolean.valueOf(sidecarDisplayFeature.getType() != 1 || sidecarDisplayFeature.getRect().width() == 0 || sidecarDisplayFeature.getRect().height() == 0);
    }
}
