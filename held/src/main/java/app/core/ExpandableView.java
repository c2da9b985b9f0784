/*
 * Adds to Expandable setters for the expanded state and for showing only while expanded.
 */
package app.core;

public interface ExpandableView extends Expandable {
    void setExpanded(boolean z);

    void setOnlyShowWhenExpanded(boolean z);
}
