/*
 * Exposes a RevealHost's RevealInfo as an android.util.Property named "circularReveal", so that it
 * can be read and written through the shared static instance.
 */
package app.core;

import android.util.Property;

public final class CircularRevealProperty extends Property {

    public static final CircularRevealProperty circularRevealProperty = new CircularRevealProperty(RevealInfo.class,  "circularReveal");

    public CircularRevealProperty(Class class1, String name) {
        super(class1, name);
    }


    @Override
    public Object get(Object object) {
        return ((RevealHost) object).getRevealInfo();
    }

    @Override
    public void set(Object object, Object value) {
        ((RevealHost) object).setRevealInfo((RevealInfo) value);
    }
}
