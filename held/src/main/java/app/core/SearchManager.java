/*
 * Starts a search across a list of providers, each run on a background executor. startSearch does
 * nothing while any provider is active. When the list is empty, it first adds a primary and a
 * fallback provider, both given listenerHolder. It then clears the listeners, sets totalProviders
 * and remaining to the provider count and submits one ProviderTask per provider.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SearchManager {
    public static SearchManager instance;
    public final Context context;
    public final ArrayList providers = new ArrayList();
    public final ArrayList pending = new ArrayList();
    /**
     * Built with this manager, then handed to each default provider, which reaches the manager
     * through it.
     */
    public final CompletionHolder listenerHolder = new CompletionHolder(17, this);
    public boolean started = false;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public int totalProviders = 0;
    public int remaining = 0;
    public volatile ProviderResult firstResult;
    public volatile ProviderResult secondResult;
    public volatile ProviderResult thirdResult;
    public volatile ProviderResult fourthResult;

    public SearchManager(Context context) {
        this.context = context;
    }

    public final boolean hasActiveProvider() {
        Iterator it = providers.iterator();
        while (it.hasNext()) {
            if (((SearchProvider) it.next()).active) {
                return true;
            }
        }
        return false;
    }

    public final void startSearch() {
        hasActiveProvider();
        if (hasActiveProvider()) {
            return;
        }
        // With an empty list this adds two providers, so totalProviders and remaining both become
        // 2.
        if (providers.isEmpty()) {
            Log.w("SV_SDK.Search", "No search providers specified. Adding default providers...");
            ArrayList arrayList = providers;
            PrimarySearchProvider primaryProvider = new PrimarySearchProvider(context, listenerHolder);
            Context context = this.context;
            CompletionHolder holder = listenerHolder;
            arrayList.add(primaryProvider);
            arrayList.add(new FallbackSearchProvider(context, holder));
        }
        listeners.clear();
        int size = providers.size();
        totalProviders = size;
        remaining = size;
        Iterator it = providers.iterator();
        while (it.hasNext()) {
            BackgroundExecutor.execute(new ProviderTask(this, (SearchProvider) it.next(), 8, false));
        }
    }
}
