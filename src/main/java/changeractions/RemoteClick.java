package changeractions;

import app.core.Applier;

import com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon.ChangerIconActivity;

import kotlin.Unit;

/** Selects the remote launcher icon on ChangerIconActivity (preview and marks only). */
public final class RemoteClick implements Applier {
    public final ChangerIconActivity activity;

    public RemoteClick(ChangerIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object view) {
        this.activity.showSelection(true);
        return Unit.INSTANCE;
    }
}
