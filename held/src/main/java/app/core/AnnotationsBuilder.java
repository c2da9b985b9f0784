/*
 * Collects annotations in a map keyed by class, starting from two given pairs. It builds an
 * AnnotationTable, or an AnnotationPair when the map holds exactly two entries. Lookups and
 * additions key on each annotation's annotationType(), so adding an annotation of a type already
 * present replaces the old one.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnnotationsBuilder extends ArrayUtils {
    public final HashMap annotations;

    public AnnotationsBuilder(Class cls, Annotation annotation, Class cls2, Annotation annotation2) {
        HashMap hashMap = new HashMap();
        this.annotations = hashMap;
        // If cls equals cls2, the second put replaces the first and the map holds one entry.
        hashMap.put(cls, annotation);
        hashMap.put(cls2, annotation2);
    }

    @Override
    public final boolean hasAnnotation(Annotation annotation) {
        return this.annotations.containsKey(annotation.annotationType());
    }

    @Override
    public final ArrayUtils addAnnotation(Annotation annotation) {
        this.annotations.put(annotation.annotationType(), annotation);
        return this;
    }

    @Override
    public final AnnotationTable buildTable() {
        AnnotationTable table = new AnnotationTable(0);
        for (Annotation annotation : (Collection<Annotation>) this.annotations.values()) {
            // byType is created only when there is at least one value to copy.
            if (table.byType == null) {
                table.byType = new HashMap();
            }
            Annotation annotation2 = (Annotation) table.byType.put(annotation.annotationType(), annotation);
            if (annotation2 != null) {
                annotation2.equals(annotation);
            }
        }
        return table;
    }

    @Override
    public final AnnotationSet buildSet() {
        HashMap hashMap = this.annotations;
        // The pair takes its two entries in HashMap iteration order, which is not insertion order.
        if (hashMap.size() == 2) {
            Iterator it = hashMap.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Map.Entry entry2 = (Map.Entry) it.next();
            return new AnnotationPair((Class) entry.getKey(), (Annotation) entry.getValue(), (Class) entry2.getKey(), (Annotation) entry2.getValue());
        }
        return new AnnotationTable(hashMap);
    }
}
