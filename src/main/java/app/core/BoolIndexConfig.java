/*
 * Adds no behavior; passes an int and a boolean to LayoutLoadFailBinding's constructor.
 */
package app.core;

public final class BoolIndexConfig extends LayoutLoadFailBinding {


    public BoolIndexConfig(int family, boolean signInfo) {
        super(family, signInfo);
    }
}
