/*
 * Holds a single toolbar widget for a view-holder subclass.
 */
package app.core;

public final class ToolbarHolder extends ViewHolderBase {
    public final androidx.appcompat.widget.a_2 toolbar;

    public ToolbarHolder(androidx.appcompat.widget.a_2 toolbar) {
        this.toolbar = toolbar;
    }
}
