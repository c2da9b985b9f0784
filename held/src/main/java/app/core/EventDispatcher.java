/*
 * Handles a named event message that arrives with a string parameter map. It does one of three
 * things, chosen by the kind given at construction, and casts target to the matching callback
 * type. Kind 0 turns the info JSON into a Bundle for a BundleCallback2, and kind 1 forwards name
 * and info to an AppEventSink. Any other kind reads background flags into a BackgroundSettings and
 * applies transparency to the host, which must then be a WebViewHost.
 */
package app.core;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher implements GmsgListener {
   public final Object target;
   public final int kind;

   public EventDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onEvent(Object host, Map params) {
      switch(this.kind) {
      case 0:
         BundleCallback2 callback = (BundleCallback2)this.target;
         if (callback != null) {
            String name = (String)params.get("name");
            // A missing name is logged and replaced by an empty name, so the callback is still
            // reached.
            if (name == null) {
               AdLogger.warn("Ad metadata with no name parameter.");
               name = "";
            }

            // The bundle stays null when info is absent or its JSON fails to parse. Either way the
            // error is logged and the callback is not invoked.
            Bundle bundle = null;
            if (params.containsKey("info")) {
               try {
                  bundle = AbstractCodedStream.toBundle(new JSONObject((String)params.get("info")));
               } catch (JSONException e) {
                  AdLogger.error("Failed to convert ad metadata to JSON.", e);
               }
            }

            if (bundle == null) {
               AdLogger.error("Failed to convert ad metadata to Bundle.");
            } else {
               callback.onEventReceived(name, bundle);
            }
         }
         break;
      case 1:
         String eventName = (String)params.get("name");
         // A nameless app event is dropped. The info value may be absent, in which case the sink
         // receives null.
         if (eventName == null) {
            AdLogger.notice("App event with no name parameter.");
         } else {
            ((AppEventSink)this.target).onAppEvent(eventName, (String)params.get("info"));
         }
         break;
      default:
         WebViewHost webView = (WebViewHost)host;
         // Only the exact string "1" turns a flag on. Any other value, or no value, leaves it
         // false.
         boolean transparent = "1".equals(params.get("transparentBackground"));
         boolean blur = "1".equals(params.get("blur"));
         float radius = 0.0F;

         try {
            // A missing or unparseable blurRadius leaves the radius at 0.
            if (params.get("blurRadius") != null) {
               radius = Float.parseFloat((String)params.get("blurRadius"));
            }
         } catch (NumberFormatException e) {
            AdLogger.error("Fail to parse float", e);
         }

         BackgroundSettings settings = (BackgroundSettings)this.target;
         // ready is set, under its own lock, before blur and radius are written in the second
         // block. A thread that takes the lock in between can see ready as true while blur and
         // radius still hold their old values.
         synchronized(settings) {
            settings.transparent = transparent;
            settings.ready.set(true);
         }

         synchronized(settings) {
            settings.blur = blur;
            settings.radius = radius;
         }

         webView.setTransparentBackground(transparent);
      }

   }
}
