package app.core;

import gardario.Client;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a stopped mirror start does with the client it is busy with: it closes it, which cuts a
 * blocking connect, pairing or setup call short (kind 0 while the client is being rebuilt, kind 1
 * for a client the start reuses).
 */
public final class MirrorAction implements Function0<Unit> {
    public final Client client;
    public final int kind;

    public MirrorAction(Client client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        try {
            client.close();
        } catch (Throwable ignored) {
            // the start is ending anyway
        }
        return Unit.INSTANCE;
    }
}
