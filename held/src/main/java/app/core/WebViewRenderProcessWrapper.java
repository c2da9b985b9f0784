/*
 * Wraps a WebView renderer process and terminates it through the framework WebViewRenderProcess,
 * held only weakly, when the framework supports the feature, or else through the WebView support
 * boundary interface.
 */
package app.core;

import android.webkit.WebViewRenderProcess;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class WebViewRenderProcessWrapper extends RotationBuffers {
    public static final WeakHashMap renderProcesses = new WeakHashMap();
    public WebViewRendererBoundaryInterface rendererBoundary;
    public WeakReference processRef;

    @Override
    public final boolean terminateRenderer() {
        RendererFeature feature = FeatureFlags.rendererFeature;
        if (feature.isAvailableInFramework()) {
            WebViewRenderProcess process = (WebViewRenderProcess) this.processRef.get();
            // Once the process has been garbage collected the reference is empty, and this returns
            // false.
            return process != null && process.terminate();
        }
        if (feature.isAvailableInWebView()) {
            return this.rendererBoundary.terminate();
        }
        // When neither path supports the feature, the unsupported-feature exception is thrown.
        throw FeatureFlags.unsupported();
    }
}
