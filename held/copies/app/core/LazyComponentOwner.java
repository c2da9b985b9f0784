/*
 * Lazily backs a Fragment with a lifecycle, a saved-state registry and a ModelStore. The lifecycle
 * and saved-state controller stay null until ensureInitialized runs, and each getter calls it
 * first, so the first access to any of them builds both and then runs the initializer.
 * getDefaultExtras packages the application, the fragment, this owner and the fragment's arguments
 * for model creation.
 */
package app.core;

import androidx.fragment.app.Fragment;

import app.core.fw3;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class LazyComponentOwner implements DefaultExtrasOwner, SourceProvider, ModelStoreOwner {
    public final BackgroundTask initializer;
    public fw3 lifecycle = null;
    public JsonOptions savedStateController = null;
    public final Fragment owner;
    public final ModelStore viewModelStore;

    public LazyComponentOwner(Fragment owner, ModelStore viewModelStore, BackgroundTask initializer) {
        this.owner = owner;
        this.viewModelStore = viewModelStore;
        this.initializer = initializer;
    }

    /**
     * Does not call ensureInitialized, so calling it before any getter throws NullPointerException
     * on the null lifecycle.
     */
    public final void dispatch(LifecycleEvent event) {
        this.lifecycle.d(event);
    }

    @Override
    public final ExtrasMap getDefaultExtras() {
        Fragment owner2 = this.owner;
        Context applicationContext = owner2.requireContext().getApplicationContext();
        Application application = null;
        // Unwraps base contexts until an Application is found; if a context that is not a
        // ContextWrapper is reached first, application stays null and APPLICATION_KEY is left out
        // of the extras.
        while (true) {
            if (!(applicationContext instanceof ContextWrapper)) {
                break;
            }
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }
        ExtrasMap defaultCreationExtras = new ExtrasMap(0);
        Map map = defaultCreationExtras.values;
        if (application != null) {
            map.put(FactoryKeys.APPLICATION_KEY, application);
        }
        map.put(ContextProbe.STATE_OWNER_KEY, owner2);
        map.put(ContextProbe.STORE_OWNER_KEY, this);
        Bundle bundle = owner2.arguments;
        if (bundle != null) {
            map.put(ContextProbe.DEFAULT_ARGS_KEY, bundle);
        }
        return defaultCreationExtras;
    }

    // Creates the lifecycle and the saved-state controller on first use.
    public final void ensureInitialized() {
        // The null check makes repeat calls return at once without rebuilding anything.
        if (this.lifecycle == null) {
            this.lifecycle = new fw3(this);
            StateRegistryImpl registryImpl = new StateRegistryImpl(this, new IndexedCallback(11, this));
            this.savedStateController = new JsonOptions(registryImpl);
            // attach runs only after the controller wraps the registry, and the initializer runs
            // last, once lifecycle and controller are both set.
            registryImpl.attach();
            this.initializer.run();
        }
    }

    @Override
    public final ModelStore getModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }

    @Override
    public final AdContextHolder getSource() {
        ensureInitialized();
        return (AdContextHolder) this.savedStateController.registry;
    }

    @Override
    public final fw3 getLifecycle() {
        ensureInitialized();
        return this.lifecycle;
    }
}
