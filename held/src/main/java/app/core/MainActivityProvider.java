package app.core;

import kotlin.jvm.functions.Function0;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * Lazy provider for MainActivity dependencies. Values 0 to 7 each fetch one fragment type from the
 * activity's scope.
 */
public final class MainActivityProvider implements Function0 {
    public final int which;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity mainActivity, int i) {
        this.which = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(ScanFragment.class), null);
            case 1:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(BaseFragment.class), null);
            case 2:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(FastMirrorFragment.class), null);
            case 3:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(RouterFragment.class), null);
            case 4:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(RealRemoteFragment.class), null);
            case 5:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(PlayerFragment.class), null);
            case 6:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(SettingsFragment.class), null);
            case 7:
                return LifecycleOwnerKt.getLifecycleScope(this.activity).get(ClassReferences.of(HomeFragment.class), null);
            // Any other value creates or reuses the AppContainer view model, using the activity's
            // ViewModelStore, creation extras and scope.
            default:
                ViewModelStore viewModelStore = this.activity.getViewModelStore();
                CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
                return ExpressionParser.create(ClassReferences.of(AppContainer.class), viewModelStore, extras, scope);
        }
    }
}
