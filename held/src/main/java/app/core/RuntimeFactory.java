/*
 * Returns a new ViewModelImpl built with true on every call, whatever class is passed in.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public final class RuntimeFactory implements ViewModelFactory {

    @Override
    public final ViewModel create(Class checks) {
        return new ViewModelImpl(true);
    }
}
