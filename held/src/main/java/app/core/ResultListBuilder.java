/*
 * Builds, once, a list of adapter status entries from an AdapterStatusSource, adds version details
 * looked up in AdapterRegistry, and serializes the list to a JSONArray. toJsonArray fills the list
 * itself when the source is ready. Otherwise it registers a listener on the source's initializer
 * and returns an empty array. lock serializes both methods and done makes populate one-shot, so
 * the first call that fills the list fixes its contents.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

public final class ResultListBuilder {
    public final AdapterRegistry resolver;
    public final Object lock = new Object();
    public final AdapterStatusSource source;
    public final ArrayList items;
    /**
     * Set after the first populate, even for an empty input; every later populate call is ignored.
     */
    public boolean done;

    public ResultListBuilder(AdapterStatusSource source, AdapterRegistry manager) {
        this.source = source;
        this.resolver = manager;
        this.items = new ArrayList();
    }

    public final JSONArray toJsonArray() throws JSONException {
        JSONArray jSONArray = new JSONArray();
        synchronized (this.lock) {
            if (!this.done) {
                AdapterStatusSource statusSource = this.source;
                if (!statusSource.ready) {
                    // Not ready yet: populate once the source finishes initializing.
                    StatusCallback callback = new StatusCallback(0, this);
                    statusSource.getClass();
                    DeferredTask task = new DeferredTask(24, statusSource, callback);
                    Executor executor = statusSource.executor;
                    statusSource.initializer.future.addListener(task, executor);
                    // Each call made while the source is not ready adds another listener and
                    // returns this empty array.
                    return jSONArray;
                }
                populate(statusSource.getStatuses());
            }
            // Reached after a fresh populate and on later calls, which reuse the stored items.
            for (AdapterStatusEntry item : (ArrayList<AdapterStatusEntry>) this.items) {
                jSONArray.put(item.toJson());
            }
            return jSONArray;
        }
    }

    public final void populate(List ads) {
        synchronized (this.lock) {
            if (!this.done) {
                for (AdapterState ad : (List<AdapterState>) ads) {
                    // Stays empty unless its flag is on and the registry has an entry with a
                    // secondary version.
                    String secretKey = "";
                    if (((Boolean) ConfigHolder2.instance.flags.get(AdsSettings.reportSecondaryVersion)).booleanValue()) {
                        AdapterInfo entry = this.resolver.find(ad.name);
                        if (entry != null) {
                            AdapterVersion key = entry.secondaryVersion;
                            if (key != null) {
                                secretKey = key.toString();
                            }
                        }
                    }
                    // Stays false unless the enabled-state flag is on and the registry knows the
                    // adapter; then it mirrors that entry's enabled field.
                    boolean hasHdImage = false;
                    if (((Boolean) ConfigHolder2.instance.flags.get(AdsSettings.reportEnabledState)).booleanValue()) {
                        AdapterInfo entry2 = this.resolver.find(ad.name);
                        if (entry2 != null) {
                            boolean valid = true;
                            if (!entry2.enabled) {
                                valid = false;
                            }
                            hasHdImage = valid;
                        }
                    }

                    AdapterInfo entry3 = this.resolver.find(ad.name);
                    // The main version is looked up regardless of flags; a missing entry or
                    // version gives an empty string, and initialized is stored as 1 or 0.
                    String version = entry3 != null && entry3.version != null ? entry3.version.toString() : "";
                    this.items.add(new AdapterStatusEntry(ad.name, secretKey, version, ad.initialized ? 1 : 0, ad.description, ad.latency, hasHdImage));
                }
                this.done = true;
            }
        }
    }
}
