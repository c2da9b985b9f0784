/*
 * Runs one of two connection steps for a ConnectingState, chosen by taskType. Type 0 takes a map
 * of clients to entries and checks availability through a ProgressUpdater. It then either posts a
 * single failure notice to the host handler, or starts sign-in and connects each available client,
 * posting a notice for each unavailable one. Any other type builds the scope set for the host's
 * timeable from the owner's settings. It then asks each client in a list to request service with
 * that set.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientConnectionTask extends DeferredTask {
    public final int taskType;

    public final ConnectingState owner;

    /**
     * A HashMap from ApiClient to entry for type 0, and an ArrayList of ApiClient otherwise;
     * executeWithLock casts it without checking.
     */
    public final Object payload;

    public ClientConnectionTask(ConnectingState owner, Object payload, int taskType) {
        super(owner);
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void executeWithLock() {
        switch (taskType) {
            case 0: {
                ConnectingState state = owner;
                AvailabilityChecker checker = state.availability;
                ApiClientHost host = state.client;
                Context context = state.context;
                ProgressUpdater progressUpdater = new ProgressUpdater(checker);
                ArrayList unflagged = new ArrayList<>();
                ArrayList flagged = new ArrayList<>();
                HashMap clients = (HashMap) payload;
                // getClass() throws NullPointerException on a null key; clients whose entry is
                // required go to flagged, all others to unflagged.
                for (ApiClient client : (Set<ApiClient>) clients.keySet()) {
                    client.getClass();
                    if (!((ApiEntry) clients.get(client)).required) {
                        unflagged.add(client);
                        continue;
                    }
                    flagged.add(client);
                }
                int i = 0;
                // Stays -1 when the list being checked is empty, as with an empty map, so a
                // failure notice with code -1 is posted.
                int result = -1;
                // Required clients are checked only when there are no others, and then one
                // available client gives 0. Otherwise only the non-required list counts: result is
                // 0 only if every one of them is available, else it is the first failing code.
                if (unflagged.isEmpty()) {
                    int size = flagged.size();
                    // only flagged clients: stop at the first available one
                    do {
                        if (i >= size) {
                            break;
                        }
                        result = progressUpdater.checkAvailability(context, (ApiClient) flagged.get(i));
                        i++;
                    } while (result != 0);
                } else {
                    int size = unflagged.size();
                    // stop at the first unavailable client
                    while (i < size) {
                        result = progressUpdater.checkAvailability(context, (ApiClient) unflagged.get(i));
                        i++;
                        if (result != 0) {
                            break;
                        }
                    }
                }
                if (result != 0) {
                    // Posted as message 1 on the host handler, so the failure is handled on that
                    // handler's thread, and no client is connected on this path.
                    ConnectionFailure failure = new ConnectionFailure(result, null, null);
                    FailureNotice notice = new FailureNotice(this, state, failure);
                    Handler handler = host.handler;
                    handler.sendMessage(handler.obtainMessage(1, notice));
                } else {
                    // Sign-in starts before any client connects, and only if usesSignIn is set and
                    // a signInClient exists.
                    if (state.usesSignIn) {
                        SignInHelper signIn = state.signInClient;
                        if (signIn != null) {
                            signIn.start();
                        }
                    }
                    for (ApiClient client : (Set<ApiClient>) clients.keySet()) {
                        ProgressCallbacks callbacks = (ProgressCallbacks) clients.get(client);
                        client.getClass();
                        // Each client is checked again, required or not, so one unavailable client
                        // is reported on its own while the others still connect.
                        if (progressUpdater.checkAvailability(context, client) != 0) {
                            UnavailableNotice notice = new UnavailableNotice(this, state, callbacks);
                            Handler handler = host.handler;
                            handler.sendMessage(handler.obtainMessage(1, notice));
                            continue;
                        }
                        ((ConnectionHost) client).connect(callbacks);
                    }
                }
                return;
            }
            default: {
                ConnectingState state = owner;
                ApiClientHost host = state.client;
                Timeable timeable = host.timeable;
                IncludeIpAddressBinding settings = state.clientSettings;
                Set scopes;
                // Without client settings, no scopes are requested. Example: with required {a} and
                // an optional API X with scopes {b}, the set is {a, b} if the host has no client
                // under X's key, else {a}.
                if (settings == null) {
                    scopes = Collections.EMPTY_SET;
                } else {
                    Set required = (Set) settings.requiredScopes;
                    HashSet copy = new HashSet<>(required);
                    Map optional = (Map) settings.optionalSettings;
                    for (ApiDescriptor api : (Set<ApiDescriptor>) optional.keySet()) {
                        ApiClientKey key = api.key;
                        if (!host.clients.containsKey(key)) {
                            copy.addAll(((OptionalScopes) optional.get(api)).scopes);
                        }
                    }
                    // A fresh copy of the required scopes (plus the optional scopes of each API whose
                    // client is not connected), so later changes to settings.requiredScopes do not
                    // affect this request.
                    scopes = copy;
                }
                timeable.scopes = scopes;
                ArrayList clients = (ArrayList) payload;
                int size = clients.size();
                for (int i = 0; i < size; i++) {
                    ApiClient client = (ApiClient) clients.get(i);
                    AccountAccessor accessor = state.accountAccessor;
                    // Reads back the set just stored in timeable.scopes, so every client in the
                    // list gets the same scopes.
                    Set current = host.timeable.scopes;
                    ((ConnectionHost) client).requestService(accessor, current);
                }
                return;
            }
        }
    }
}
