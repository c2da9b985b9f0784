/*
 * Builds a new AppPackageInfo on every get call from the application info and package info that
 * the two value providers return, plus the context of the ContextModule. The context field is
 * typed ProviderRef, but the constructor sets it only from a ContextModule, so the cast back in
 * get holds.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class AppPackageInfoFactory implements ContextRef {
   public final ProviderRef appInfoProvider;
   public final ProviderRef contextProvider;
   public final ProviderRef packageInfoProvider;

   public AppPackageInfoFactory(ValueFactory appInfoProvider, ValueFactory packageInfoProvider, ContextModule contextProvider) {
      this.appInfoProvider = appInfoProvider;
      this.packageInfoProvider = packageInfoProvider;
      this.contextProvider = contextProvider;
   }

   @Override
   public final AppPackageInfo get() {
      ApplicationInfo appInfo = (ApplicationInfo) this.appInfoProvider.get();
      PackageInfo packageInfo = (PackageInfo) this.packageInfoProvider.get();
      Context context = ((ContextModule) this.contextProvider).getContext();
      return new AppPackageInfo(appInfo, packageInfo, context);
   }
}
