/*
 * A process-wide map from name to KeyInfo whose methods are synchronized and which accepts each
 * name once. Registering a name again with an equal value does nothing. A different value throws
 * GeneralSecurityException and leaves the existing entry in place.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParametersRegistry {
    public final HashMap parameters;

    public ParametersRegistry() {
        this.parameters = new HashMap();
    }

    public static final ParametersRegistry INSTANCE;

    static {
        INSTANCE = new ParametersRegistry();
    }

    public final synchronized void register(String name, KeyInfo value) throws GeneralSecurityException {
        if (this.parameters.containsKey(name)) {
            if (!((KeyInfo) this.parameters.get(name)).equals(value)) {
                String existing = String.valueOf(this.parameters.get(name));
                String inserted = String.valueOf(value);
                int existingLength = existing.length();

                StringBuilder message = new StringBuilder(String.valueOf(name).length() + 45 + existingLength + 17 + inserted.length());
                message.append("Parameters object with name ");
                message.append(name);
                message.append(" already exists (");
                message.append(existing);
                message.append("), cannot insert ");
                message.append(inserted);
                throw new GeneralSecurityException(message.toString());
            }
        } else {
            this.parameters.put(name, value);
        }

    }

    /**
     * Entries are registered one at a time under the same lock, which register re-enters. A
     * conflict throws partway through and keeps the entries already added.
     */
    public final synchronized void registerAll(Map map) throws GeneralSecurityException {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.register((String) entry.getKey(), (KeyInfo) entry.getValue());
        }

    }
}
