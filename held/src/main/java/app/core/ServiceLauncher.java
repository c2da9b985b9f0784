/*
 * Starts the component described by the inherited launch fields, choosing by which class names are
 * set. With neither set, it uses the package manager's default launch intent for the package. With
 * an activity class, it starts that activity explicitly. Otherwise it starts the named service.
 * The activity class wins when both are set.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import com.amazon.whisperlink.util.Log;

public class ServiceLauncher extends LaunchTarget {
    public ServiceLauncher(ServiceConfig2 serviceConfig2) {
        super(serviceConfig2);
    }

    public final void launchService() {
        String serviceClassName = this.serviceClassName;
        Context context = this.context;
        String name = this.packageName;
        String activityClassName = this.activityClassName;
        if (activityClassName == null && serviceClassName == null) {
            Log.log("ServiceDescription", "Launching " + name + " with default launch intent", null);
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(name);
            // getLaunchIntentForPackage returns null for packages with no launcher entry; the
            // launch is then logged and abandoned.
            if (launchIntent == null) {
                Log.log("ServiceDescription", "No default launch intent for " + name, null);
                return;
            }
            context.startActivity(launchIntent);
            return;
        }
        if (activityClassName != null) {
            Log.log("ServiceDescription", ThriftUtil.concat("Launching ", name, " with custom action launch ", activityClassName), null);
            Intent activityIntent = new Intent();
            activityIntent.addFlags(268435456);
            activityIntent.setClassName(name, activityClassName);
            context.startActivity(activityIntent);
            return;
        }
        // Reached only with serviceClassName non-null, because the first branch handles both names
        // being null.
        Log.log("ServiceDescription", ThriftUtil.concat("Launching ", name, " with custom service launch ", serviceClassName), null);
        Intent serviceIntent = new Intent();
        serviceIntent.addFlags(268435456);
        serviceIntent.setClassName(name, serviceClassName);
        context.startService(serviceIntent);
    }
}
