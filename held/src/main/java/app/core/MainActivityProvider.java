/*
 * Resolves objects lazily for a main activity: each instance keeps a selector and the activity,
 * and invoke looks up one object from the activity's Koin scope on every call. Selectors 0 to 7 do
 * a plain scope lookup by class, while every other value goes through Koin's view model resolution
 * tied to the activity's ViewModelStore.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

/**
 * Lazy provider for MainActivity dependencies. Values 0 to 7 each fetch one fragment type from the
 * activity's scope.
 */
public final class MainActivityProvider implements Function0 {
    /**
     * Fixed at construction; any value outside 0 to 7, including negatives, takes the default
     * branch.
     */
    public final int which;
    public final MainActivity activity;

    /**
     * Arguments arrive as activity then selector, and no range check is made here.
     */
    public MainActivityProvider(MainActivity mainActivity, int i) {
        this.which = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // The scope is fetched again on each call, so nothing is cached here; whether repeated
        // calls share an instance depends on how the scope defines that class.
        switch (this.which) {
            case 0:
                // Both nulls mean no qualifier and no parameters, so only the unqualified
                // definition for the class matches.
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ScanFragment.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(BaseFragment.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(FastMirrorFragment.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(RouterFragment.class), null, null);
            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(RealRemoteFragment.class), null, null);
            case 5:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(PlayerFragment.class), null, null);
            case 6:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(SettingsFragment.class), null, null);
            case 7:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(HomeFragment.class), null, null);
            // Any other value creates or reuses the AppContainer view model, using the activity's
            // ViewModelStore, creation extras and scope.
            default:
                ViewModelStore viewModelStore = this.activity.getViewModelStore();
                CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(this.activity);
                // The nulls leave key, qualifier and parameters unset, so the instance is stored
                // under Koin's default key for the class.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AppContainer.class), viewModelStore, null, extras, null, scope, null);
        }
    }
}
