/*
 * Builds one of three objects on demand, chosen by kind and fed by two untyped arguments that
 * get() casts to the types each case expects. Kind 0 sorts a component's keys into five read-only
 * dependency sets and asks the component's factory to create an instance from them. Kind 1 builds
 * SessionDefaults from a context and a name. Any other kind works out whether data collection is
 * enabled for an app. Nothing is cached, so each get() call builds a fresh result.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class ComponentFactory4 implements Provider2 {
   /**
    * Selects the branch in get(): 0 and 1 have their own cases, and every other value falls to the
    * data-collection case.
    */
   public final int kind;
   /**
    * arg1 and arg2 must match the types cast for the chosen kind, or get() throws
    * ClassCastException.
    */
   public final Object arg1;
   public final Object arg2;

   public ComponentFactory4(int kind, Object arg1, Object arg2) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final Object get() {
      switch (kind) {
         case 0: {
            IncludeIpAddressBinding binding = (IncludeIpAddressBinding) arg1;
            Component component = (Component) this.arg2;
            InstanceFactory factory = component.factory;
            DependencyScope scope = new DependencyScope();
            HashSet required = new HashSet();
            HashSet optional = new HashSet();
            HashSet deferred = new HashSet();
            HashSet requiredSet = new HashSet();
            HashSet optionalSet = new HashSet();
            Iterator iterator = component.keys.iterator();

            // Each key goes to exactly one set. Kind 0 goes to requiredSet when mode is 2 and to
            // required otherwise. Kind 2 goes to deferred whatever its mode. Any other kind goes
            // to optionalSet when mode is 2 and to optional otherwise; for example kind 1 with
            // mode 2 lands in optionalSet.
            while (iterator.hasNext()) {
               ClassKey classKey = (ClassKey) iterator.next();
               boolean direct;
               if (classKey.kind == 0) {
                  direct = true;
               } else {
                  direct = false;
               }

               ServiceKey key = classKey.key;
               if (direct) {
                  if (classKey.mode == 2) {
                     requiredSet.add(key);
                  } else {
                     required.add(key);
                  }
               } else if (classKey.kind == 2) {
                  deferred.add(key);
               } else if (classKey.mode == 2) {
                  optionalSet.add(key);
               } else {
                  optional.add(key);
               }
            }

            // A component with at least one module also requires the Module key, added after the
            // loop so it is present even when no key named it.
            if (!component.modules.isEmpty()) {
               required.add(app.core.ServiceKey.of(Module.class));
            }

            // The sets are wrapped read-only before the scope reaches the factory, so code
            // receiving the scope cannot add to them.
            scope.required = Collections.unmodifiableSet(required);
            scope.optional = Collections.unmodifiableSet(optional);
            scope.deferred = Collections.unmodifiableSet(deferred);
            scope.requiredSet = Collections.unmodifiableSet(requiredSet);
            scope.optionalSet = Collections.unmodifiableSet(optionalSet);
            scope.binding = binding;
            return factory.create(scope);
         }

         case 1: {
            Context context = (Context) this.arg1;
            String name = (String) this.arg2;
            return new SessionDefaults(context, name);
         }

         default: {
            AppInstance app = (AppInstance) this.arg1;
            Context context = (Context) this.arg2;
            String id = app.getId();
            Module module = (Module) app.components.get(Module.class);
            DataCollectionConfig config = new DataCollectionConfig();
            // Preferences come from device-protected storage, from a private file whose name ends
            // with the app id, so each app instance reads its own flag.
            Context storageContext = context.createDeviceProtectedStorageContext();
            SharedPreferences prefs = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + id, 0);
            // Starts true and stays true when neither the preference nor the manifest entry
            // exists, or when the package lookup fails.
            boolean enabled = true;
            // A stored preference wins over the manifest meta-data default.
            if (prefs.contains("firebase_data_collection_default_enabled")) {
               enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
            } else {
               try {
                  PackageManager packageManager = storageContext.getPackageManager();
                  if (packageManager != null) {
                     // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be
                     // null.
                     ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                     if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                           enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                     }
                  }
               } catch (PackageManager.NameNotFoundException e) {
               }
            }

            config.enabled = enabled;
            return config;
         }
      }
   }
}
