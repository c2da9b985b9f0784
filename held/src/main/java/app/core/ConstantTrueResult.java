/*
 * A ToggleListener that always reports itself ready, passing its group and initial state to the
 * parent.
 */
package app.core;

public final class ConstantTrueResult extends ToggleListener {

    public ConstantTrueResult(ToggleGroup group, ToggleState initialValue) {
        super(group, initialValue);
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
