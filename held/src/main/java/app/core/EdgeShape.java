/*
 * Represents an edge as a list of cubics. transform builds a new EdgeShape by passing each cubic,
 * in order, through its e method with the given transform. toString always returns the fixed label
 * "Edge".
 */
package app.core;

import app.core.x31;

import java.util.List;

public final class EdgeShape extends EdgeBase {
    @Override
    public final EdgeBase transform(Transform2 transform2) {
        CubicList cubicArrayList = AtomicHelper.createList();
        List list = this.cubics;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The results are collected in the same order as the original cubics.
            cubicArrayList.add(((x31) list.get(i)).e(transform2));
        }
        // The collected list goes through AtomicHelper.build before it is wrapped in the new edge.
        CubicList DesugarCollections = AtomicHelper.build(cubicArrayList);
        return new EdgeShape(DesugarCollections);
    }

    @Override
    public final String toString() {
        return "Edge";
    }

    public EdgeShape(List list) {
        super(list);
    }
}
