package app.core;

import androidx.work.impl.model.WorkSpec;

import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerPaywallSpecial;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class NotificationWorkerSpec extends BaseDialog2 {
    @Override
    public final BaseDialog2 toBuilder() {
        // No extra state, so the builder is this same instance.
        return this;
    }

    public NotificationWorkerSpec() {
        super(NotificationWorkerPaywallSpecial.class);
    }

    @Override
    public final Worker createRequest() {
        // The inherited fields are passed as the worker's id, work spec and set, in that order.
        return new NotificationWorker((UUID) this.database, (WorkSpec) this.workSpec, (LinkedHashSet) this.dialog);
    }

    public NotificationWorkerSpec(Class cls) {
        super(cls);
    }
}
