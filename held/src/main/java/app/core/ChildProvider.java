/*
 * Component that exposes an array of child components through getChildren.
 */
package app.core;

public interface ChildProvider extends Component {
    Component[] getChildren();
}
