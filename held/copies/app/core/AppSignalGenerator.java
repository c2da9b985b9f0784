/*
 * Collects app identity values (version code and name, package name, allowed experiment IDs and a
 * script value) into one JSON object, Base64-encodes each value, and can inject the object into a
 * WebView as a document-start script. The constructor only stores its inputs. initialize does the
 * work once, guarded by an atomic flag, and getSignalData triggers it lazily with no WebView. The
 * flag is set before any work, so whichever of the two runs first decides the outcome: if
 * getSignalData comes first, a later initialize(webView) adds no script.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSignalGenerator {
    public final JSONObject signalData = new JSONObject();
    public final Context context;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ScriptInfo scriptInfo;
    public final ApplicationInfo appInfo;
    public final ArrayList allowedIds;

    public AppSignalGenerator(Context context, ArrayList allowedIds, ScriptInfo scriptInfo) {
        this.context = context;
        this.appInfo = context.getApplicationInfo();
        this.allowedIds = allowedIds;
        this.scriptInfo = scriptInfo;
    }

    public final void initialize(WebView webView) {
        // getAndSet flips the flag before any work, so later or concurrent calls return at once,
        // even after a failed run.
        if (!initialized.getAndSet(true)) {
            PackageInfo packageInfo = null;
            ApplicationInfo applicationInfo = appInfo;
            if (applicationInfo != null) {
                try {
                    // A missing package leaves packageInfo null, which only drops the vc and vnm
                    // keys.
                    packageInfo = PackageWrappers.of(context).getPackageInfo(0, applicationInfo.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            JSONObject jSONObject = signalData;
            try {
                if (packageInfo != null) {
                    jSONObject.put("vc", packageInfo.versionCode);
                    jSONObject.put("vnm", packageInfo.versionName);
                }
                if (applicationInfo != null) {
                    jSONObject.put("pn", applicationInfo.packageName);
                }
                ArrayList arrayList = allowedIds;
                ArrayList arrayList2 = new ArrayList();
                AdsFlag adsFlag = AdsSettings.signalExperimentIds;
                // split with limit -1 keeps empty pieces, and only pieces found in allowedIds
                // survive; a flag of "a,b,,c" with allowed [a, c] yields [a, c].
                for (String str : ((String) ConfigHolder2.instance.flags.get(adsFlag)).split(",", -1)) {
                    if (arrayList.contains(str)) {
                        arrayList2.add(str);
                    }
                }
                jSONObject.put("eid", arrayList2);
                jSONObject.put("js", scriptInfo.jsValue);
                // Every value, the eid list included, is replaced by the Base64 of its toString
                // bytes; flag 2 is NO_WRAP, so no line breaks are added.
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object obj = jSONObject.get(next);
                    if (obj != null) {
                        jSONObject.put(next, Base64.encodeToString(obj.toString().getBytes(), 2));
                    }
                }
            } catch (JSONException e2) {
                AppComponents2.instance.errorReporter.report("PawAppSignalGenerator.initialize", e2);
            }
            // Injection needs the remote flag, WebView support for document-start scripts and a
            // real WebView, so the lazy path through getSignalData, which passes null, never
            // injects.
            if (((Boolean) SignalScriptFlags.enabled.getValue()).booleanValue() && WebFeatureCheck.isFeatureSupported("DOCUMENT_START_SCRIPT") && webView != null) {
                Locale locale = Locale.getDefault();
                AdsFlag adsFlag2 = AdsSettings.signalScriptTemplate;
                // The flag is already set, so getSignalData returns the encoded object here
                // without re-entering initialize.
                String format = String.format(locale, (String) ConfigHolder2.instance.flags.get(adsFlag2), getSignalData());
                int testConfigVersion = CacheValue.configVersion;
                ItemCollection origins = new SingleItemCollection("*");
                WeakHashMap map = WebViewScriptSupport.registry;
                if (!InternalFeature.documentStartScript.isSupportedByWebView()) {
                    throw InternalFeature.unsupportedError();
                }
                ScriptHandlerBoundaryInterface handler = (ScriptHandlerBoundaryInterface) BoundaryCasts.castTo(
                        ScriptHandlerBoundaryInterface.class,
                        WebViewScriptSupport.providerFor(webView).boundary.addDocumentStartJavaScript(format, (String[]) origins.toArray(new String[0])));
            }
        }
    }

    /**
     * Returns the shared object itself, running initialize(null) first if nothing has yet; that
     * path fills the data but never adds a script.
     */
    public final JSONObject getSignalData() {
        if (!initialized.get()) {
            initialize(null);
        }
        return signalData;
    }
}
