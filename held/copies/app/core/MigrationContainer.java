/*
 * Keeps migrations grouped by start version. The outer map ties each start version to a TreeMap
 * from end version to migration, so the end versions for one start stay sorted. The same outer map
 * also takes string-keyed providers, and build hands the whole map to a ProviderMapFactory.
 */
package app.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap migrations;

    public MigrationContainer() {
        this.migrations = new LinkedHashMap();
    }

    public void addMigration(SchemaMigration migration) {
        RuntimeUtils.checkNotNullParameter(migration, "migration");
        int startVersion = migration.startVersion;
        int endVersion = migration.endVersion;
        LinkedHashMap linkedHashMap = this.migrations;
        // Finds or creates the bucket for this start version, and the LinkedHashMap keeps start
        // versions in the order they were first added.
        TreeMap treeMap = (TreeMap) linkedHashMap.get(Integer.valueOf(startVersion));
        if (treeMap == null) {
            treeMap = new TreeMap();
            linkedHashMap.put(Integer.valueOf(startVersion), treeMap);
        }
        TreeMap treeMap2 = treeMap;
        // A second migration with the same start and end replaces the first one, and the warning
        // only records that.
        if (treeMap2.containsKey(Integer.valueOf(endVersion))) {
            Log.w("ROOM", "Overriding migration " + treeMap2.get(Integer.valueOf(endVersion)) + " with " + migration);
        }
        treeMap2.put(Integer.valueOf(endVersion), migration);
    }

    public void putProvider(String str, ProviderRef provider) {
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        this.migrations.put(str, provider);
    }

    public void addProvider(String str, ProviderRef provider) {
        putProvider(str, provider);
    }

    public ProviderMapFactory build() {
        return new ProviderMapFactory(this.migrations);
    }

    /**
     * Sizes the map up front for i expected entries.
     */
    public MigrationContainer(int i) {
        this.migrations = CollectionFactory.newLinkedHashMapWithExpectedSize(i);
    }
}
