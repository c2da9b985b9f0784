package changeractions;

import com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon.ChangerIconActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Back button of ChangerIconActivity: closes the screen without changing the icon. */
public final class BackClick implements Function0<Unit> {
    public final ChangerIconActivity activity;

    public BackClick(ChangerIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
