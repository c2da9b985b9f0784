/*
 * Builds ProcessInfo records for the running processes that share this app's uid, and picks out
 * the record for the calling process. getSameUidProcesses queries ActivityManager, filters by uid
 * and converts each match through ProcessInfoBuilder. getCurrentProcess searches that list by pid.
 * When nothing matches, it builds a record from the process name the platform reports. Both
 * methods need only a Context.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ProcessInfoHelper {
    public static final ProcessInfoHelper INSTANCE = new ProcessInfoHelper();

    public static ArrayList getSameUidProcesses(Context context) {
        List runningAppProcesses;
        ActivityManager am;
        Intrinsics.checkNotNullParameter(context, "context");
        int currentUid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            am = (ActivityManager) systemService;
        } else {
            am = null;
        }

        // A missing ActivityManager and a null process list both fall back to an empty list, so
        // the method then returns an empty result instead of failing.
        if (am == null || (runningAppProcesses = am.getRunningAppProcesses()) == null) {
            runningAppProcesses = EmptyList.INSTANCE;
        }

        ArrayList sameUid = new ArrayList(runningAppProcesses);
        Iterator it = sameUid.iterator();
        ArrayList matches = new ArrayList();
        while (true) {
            boolean b = it.hasNext();
            if (b) {
                Object next = it.next();
                // Only processes whose uid equals this application's uid are kept.
                if (((ActivityManager.RunningAppProcessInfo) next).uid == currentUid) {
                    matches.add(next);
                }
            } else {
                break;
            }
        }

        // collectionSizeOrDefault returns the size of matches, since it is a collection, so result
        // starts with room for one entry per match.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
        Iterator it1;
        for (it1 = matches.iterator(); it1.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo match;
            ProcessInfoBuilder builder;
            match = (ActivityManager.RunningAppProcessInfo) it1.next();
            builder = new ProcessInfoBuilder();
            String processName1 = match.processName;
            // A match with a null processName aborts the whole call with a NullPointerException
            // rather than being skipped.
            if (processName1 == null) {
                throw new NullPointerException("Null processName");
            }

            builder.processName = processName1;
            builder.pid = match.pid;
            // Each flag bit is set right after its value: 1 after pid, 2 after importance and 4
            // after defaultProcess. All three bits are set, giving flags 7, before build().
            byte flags = (byte) (builder.flags | 1);
            builder.importance = match.importance;
            flags = (byte) (flags | 2);
            builder.flags = flags;
            // Only the process whose name equals the application's processName is marked default.
            // For example, with processes "app" and "app:remote" and processName "app", only the
            // first is marked.
            builder.defaultProcess = Intrinsics.areEqual(processName1, processName);
            builder.flags = (byte) (flags | 4);
            result.add(builder.build());
        }

        return result;
    }

    public final ProcessInfo getCurrentProcess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int match = android.os.Process.myPid();
        Iterator it2 = getSameUidProcesses(context).iterator();
        ProcessInfo current;
        while (true) {
            if (!it2.hasNext()) {
                current = null;
                break;
            }
            Object next = it2.next();
            // Matches on the caller's pid; the cast expects every built entry to be a
            // ProcessInfoImpl.
            if (((ProcessInfoImpl) next).pid == match) {
                current = (ProcessInfo) next;
                break;
            }
        }

        // No same-uid entry has this pid, for example when the process list came back empty, so a
        // record is built for the current process alone.
        if (current == null) {
            String activityName;
            // Above API 33 the name comes from Process.myProcessName. Otherwise it comes from
            // Application.getProcessName, with null replaced by an empty string.
            if (Build.VERSION.SDK_INT > 33) {
                activityName = android.os.Process.myProcessName();
                Intrinsics.checkNotNull(activityName);
            } else {
                activityName = Application.getProcessName();
                if (activityName == null) {
                    activityName = "";
                }
            }

            Intrinsics.checkNotNullParameter(activityName, "processName");
            ProcessInfoBuilder builder = new ProcessInfoBuilder();
            builder.processName = activityName;
            builder.pid = match;
            byte flags = (byte) (builder.flags | 1);
            // The built record has importance 0 and is never marked default, whatever its name;
            // its flags still end at 7.
            builder.importance = 0;
            builder.defaultProcess = false;
            flags = (byte) (flags | 2);
            builder.flags = flags;
            builder.flags = (byte) (flags | 4);
            current = builder.build();
        }

        return current;
    }
}
