/*
 * Provider whose get() builds one of three objects chosen by kind, using five injected providers:
 * a ClientEnvironment for kind 0, a ClientLoader for kind 1, or a Pipeline for any other kind.
 * Every call fetches the dependencies and constructs a new instance. Which dependency each
 * provider field supplies differs from kind to kind.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory2 implements Provider3 {
   public final int kind;
   public final LazyProvider firstProvider;
   public final LazyProvider secondProvider;
   public final LazyProvider thirdProvider;
   public final ProviderRef fourthProvider;
   public final ProviderRef fifthProvider;

   public ServiceFactory2(LazyProvider firstProvider, LazyProvider secondProvider, LazyProvider thirdProvider, Object fourthProvider, Object fifthProvider, int kind) {
      this.kind = kind;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      // The fourth and fifth arguments are cast to ProviderRef, so any other type fails with
      // ClassCastException at construction.
      this.fourthProvider = (ProviderRef)fourthProvider;
      this.fifthProvider = (ProviderRef)fifthProvider;
   }

   /**
    * Sets kind 0. The argument order differs from the fields: the first argument becomes
    * fourthProvider (the Context source) and the fourth becomes fifthProvider (the
    * NetworkInfoProvider source).
    */
   public ServiceFactory2(InstanceProvider fourthProvider, LazyProvider firstProvider, LazyProvider secondProvider, InstanceProvider fifthProvider, LazyProvider thirdProvider) {
      this.kind = 0;
      this.fourthProvider = fourthProvider;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fifthProvider = fifthProvider;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            Context context = (Context)this.fourthProvider.get();
            EnvironmentSettings settings = (EnvironmentSettings)this.firstProvider.get();
            EnvironmentFlags flags = (EnvironmentFlags)this.secondProvider.get();
            EnvironmentInfo info = (EnvironmentInfo)this.thirdProvider.get();
            // Only the network provider's current() value is passed on, read at the moment get()
            // runs.
            NetworkInfoProvider provider = (NetworkInfoProvider)this.fifthProvider.get();
            return new ClientEnvironment(context, settings, flags, info, provider.current());
         case 1:
            ClientEnvironment environment = (ClientEnvironment)this.firstProvider.get();
            LoaderSettings loaderSettings = (LoaderSettings)this.secondProvider.get();
            LoaderSource loaderSource = (LoaderSource)this.thirdProvider.get();
            ConfigReader configReader = (ConfigReader)this.fourthProvider.get();
            ExecutorService adExecutorService = (ExecutorService)this.fifthProvider.get();
            return new ClientLoader(environment, loaderSettings, loaderSource, configReader, adExecutorService);
         default:
            final RequestConfig requestConfig = (RequestConfig)this.firstProvider.get();
            final RequestConfig initRequestConfig2 = (RequestConfig)this.secondProvider.get();
            // Unlike the other four providers, thirdProvider is not read with get() here; it is
            // wrapped by LazyProvider.lazy and passed as is.
            LazyValue clientFactory = LazyProvider.lazy(this.thirdProvider);
            ResponseBuilder responseBuilder2 = new ResponseBuilder((byte) 0, 12);
            ExecutorService adExecutorService2 = (ExecutorService)this.fourthProvider.get();
            ConfigReader configReader2 = (ConfigReader)this.fifthProvider.get();
            return new Pipeline(requestConfig, initRequestConfig2, clientFactory, responseBuilder2, adExecutorService2, configReader2);
      }
   }
}
