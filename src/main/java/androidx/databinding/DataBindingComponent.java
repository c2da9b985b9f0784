package androidx.databinding;

/**
 * Stands in for the interface the data binding compiler generates for the app. No layout of the
 * app uses a binding adapter that needs a component, so it declares no getters.
 */
public interface DataBindingComponent {
}
