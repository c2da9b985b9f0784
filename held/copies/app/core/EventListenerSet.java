/*
 * Turns each incoming event or installed-app update into a command object and hands it to the
 * inherited post method.
 */
package app.core;

import java.util.Set;

public final class EventListenerSet extends BaseActor implements ResultListener3 {

    public EventListenerSet(Set set) {
        super(set);
    }

    @Override
    public final void onEvent(RequestParams params) {
        post(new SessionUpdater(params));
    }

    @Override
    public final void onUpdate(InstalledAppInfo info) {
        post(new AppConfig3(9, info));
    }
}
