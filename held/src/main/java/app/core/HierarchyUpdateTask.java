/*
 * Turns the collected hierarchy JSON into a compact string in the background, then sends it
 * through SessionConfigs to each tracked bridge whose view id is approved, whose last update is
 * not after this task's start and which has not yet got it, before ending the collection in
 * CollectionTask.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends CollectionTask {
    public HierarchyUpdateTask(Owner activityHierarchyListener1, HashSet approvedViews, JSONObject hierarchy, long startTimestamp) {
        super(activityHierarchyListener1, approvedViews, hierarchy, startTimestamp);
    }

    @Override
    public final void finishCollection(String compactJson) {
        this.sendViewHierarchy(compactJson);
        super.finishCollection(compactJson);
    }

    public final void sendViewHierarchy(String compactJson) {
        ViewTracker instance = ViewTracker.instance;
        if (instance != null) {
            Iterator it = Collections.unmodifiableCollection(instance.entries).iterator();
            while (it.hasNext()) {
                ViewEntry item = (ViewEntry) it.next();
                // State 3 marks a bridge that already received the hierarchy
                if (this.approvedViews.contains(item.id) && startTimestamp >= item.bridge.updatedAt && item.bridge.status != 3) {
                    // The status is set before the call, so a later run skips this bridge.
                    item.bridge.status = 3;
                    SessionConfigs.instance.invokeMethod(item.bridge.getTarget(), "setNativeViewHierarchy", compactJson, item.bridge.sessionKey);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // JSONObject.toString() without an indent gives the compact, whitespace-free form that is
        // sent to the bridges.
        return this.hierarchy.toString();
    }

    @Override
    public final void onPostExecute(Object minifiedHierarchy) {
        String compactJson = (String) minifiedHierarchy;
        this.sendViewHierarchy(compactJson);
        // Calls super directly because the overridden finishCollection would send the hierarchy a
        // second time.
        super.finishCollection(compactJson);
    }
}
