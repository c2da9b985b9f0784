package app.core;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the TV's XML app list (ECP query/apps, answered by address) and hands the ids of its
 * <app> entries to the load's callback as InstalledApp entries. No answer, or one that cannot be
 * parsed, hands null.
 */
public final class AppListAnswer implements Function1<String, Unit> {
    public final RemoteAppController controller;
    public final ListResultCallback callback;

    public AppListAnswer(RemoteAppController controller, ListResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(String xml) {
        if (xml == null) {
            this.callback.onResult(null);
            return Unit.INSTANCE;
        }
        ArrayList ids;
        try {
            ids = RemoteAppController.parseAppIds(xml);
        } catch (Exception e) {
            this.callback.onResult(null);
            return Unit.INSTANCE;
        }
        ArrayList apps = new ArrayList();
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            apps.add(new InstalledApp((String) it.next()));
        }
        this.callback.onResult(apps);
        return Unit.INSTANCE;
    }
}
