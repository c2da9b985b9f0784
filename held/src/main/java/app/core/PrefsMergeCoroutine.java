/*
 * Merges a preference snapshot into a repository as a three-argument suspend lambda. invoke makes
 * a fresh instance, stores the snapshot and repository in its fields, then runs invokeSuspend at
 * once without suspending. invokeSuspend keeps every existing repository entry, adds snapshot
 * entries whose key names the repository lacks, and returns a new IptvRepository built from
 * ParcelWriter.copyMap with the flag true. Snapshot values that are not Boolean, Float, Integer,
 * Long, String or Set are dropped.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PrefsMergeCoroutine extends SuspendLambda implements CoroutineCallback {
    /**
     * Set by invoke just before invokeSuspend reads it; holds the snapshot whose entries may be
     * added.
     */
    public PreferenceSnapshot source;
    /**
     * Despite its name this holds the target IptvRepository, whose entries always win over the
     * snapshot's.
     */
    public IptvRepository preferences;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PreferenceSnapshot preferenceSnapshot = (PreferenceSnapshot) obj;
        IptvRepository iptvRepository = (IptvRepository) obj2;
        Continuation continuation = (Continuation) obj3;
        // A fresh instance per call keeps the two fields from being shared between overlapping
        // invocations.
        PrefsMergeCoroutine prefsMergeCoroutine = new PrefsMergeCoroutine(3, continuation);
        prefsMergeCoroutine.source = preferenceSnapshot;
        prefsMergeCoroutine.preferences = iptvRepository;
        return prefsMergeCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PreferenceSnapshot prefs = this.source;
        IptvRepository repo = this.preferences;
        // Collects the names of keys already present; ArrayList.contains below is a linear scan
        // per snapshot entry.
        Iterable keySet = repo.asMap().keySet();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(keySet, 10));
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            arrayList.add(((PreferenceKey) it.next()).name);
        }
        LinkedHashMap map = prefs.asMap();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Example: repository holds key "a", snapshot holds "a"->1 and "b"->true; only "b"
        // survives, so "a" keeps the repository's value.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!arrayList.contains((String) entry.getKey())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap copy = ParcelWriter.copyMap(repo.asMap());
        // Puts go into a new repository built from ParcelWriter.copyMap of the repository's map,
        // created with the flag false while the merge runs.
        IptvRepository iptvRepository = new IptvRepository(copy, false);
        for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str = (String) entry2.getKey();
            Object value = entry2.getValue();
            // Boolean, Float, Integer and Long values all get a plain PreferenceKey after a null
            // check on the name; String and Set values use the DataStore key factories instead.
            if (value instanceof Boolean) {
                Intrinsics.checkNotNullParameter(str, "name");
                iptvRepository.put(new PreferenceKey(str), value);
            } else if (value instanceof Float) {
                Intrinsics.checkNotNullParameter(str, "name");
                iptvRepository.put(new PreferenceKey(str), value);
            } else if (value instanceof Integer) {
                Intrinsics.checkNotNullParameter(str, "name");
                iptvRepository.put(new PreferenceKey(str), value);
            } else if (value instanceof Long) {
                Intrinsics.checkNotNullParameter(str, "name");
                iptvRepository.put(new PreferenceKey(str), value);
            } else if (value instanceof String) {
                iptvRepository.put(PreferencesKeys.stringKey(str), value);
            } else if (value instanceof Set) {
                iptvRepository.put(PreferencesKeys.stringSetKey(str), (Set) value);
            }
        }
        // The result is built again from ParcelWriter.copyMap of the merged map, this time with
        // the flag true.
        LinkedHashMap copy2 = ParcelWriter.copyMap(iptvRepository.asMap());
        return new IptvRepository(copy2, true);
    }

    public PrefsMergeCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
