package changeractions;

import com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon.ChangerIconActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewmodel.ChangerIconViewModel;

/**
 * Change button of ChangerIconActivity: asks the view model to switch to the icon shown as
 * selected (castMode); the result comes back through ChangeResultCallback.
 */
public final class ChangeClick implements Function0<Unit> {
    public final ChangerIconActivity activity;

    public ChangeClick(ChangerIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        ((ChangerIconViewModel) this.activity.injectedViewModel.getValue()).changeIcon(this.activity.castMode);
        return Unit.INSTANCE;
    }
}
