package changeractions;

import com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon.ChangerIconActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the launcher alias the view model chose: that alias is enabled, the other disabled,
 * and the screen closes.
 */
public final class ChangeResultCallback implements Function1<String, Unit> {
    public final ChangerIconActivity activity;

    public ChangeResultCallback(ChangerIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String componentSuffix) {
        ChangerIconActivity.setActiveComponent(this.activity, componentSuffix);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
