/*
 * Holds a corner made of cubic segments, plus long vertex and center values and a convex flag, and
 * builds transformed copies of it. transform maps every segment and both long values through the
 * same Transform2, then builds a new instance that carries the convex flag over as is.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class CornerShape extends EdgeBase {
    public final long vertex;
    public final long center;
    public final boolean convex;

    public CornerShape(List cubics,
                       long vertex, long center,
                       boolean convex) {
        super(cubics);
        Intrinsics.checkNotNull(cubics, "cubics");
        this.vertex = vertex;
        this.center = center;
        this.convex = convex;
    }

    @Override
    public final EdgeBase transform(Transform2 transform) {
        MutableListBuilder result = CollectionsKt.createListBuilder();
        List segments = cubics;
        int n = segments.size();
        for (int i = 0; i < n; i++) {
            result.add(((CubicSegment) segments.get(i)).transform(transform));
        }
        // The builder is finished into a list before it is handed to the new corner.
        MutableListBuilder fresult = CollectionsKt.build(result);
        long newVertex = Analytics.transformValue(vertex, transform);
        long newCenter = Analytics.transformValue(center, transform);
        return new CornerShape(fresult, newVertex, newCenter, convex);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // vertex and center are longs, so they go through DimensionFormatter rather than being
        // appended as raw numbers.
        builder.append("Corner: vertex=").append(DimensionFormatter.format(vertex));
        builder.append(", center=").append(DimensionFormatter.format(center));
        builder.append(", convex=").append(convex);
        return builder.toString();
    }
}
