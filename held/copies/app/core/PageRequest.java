/*
 * Runs an ad request in one of two ways, fixed by the constructor used. execute writes the call's
 * config, extras and a RequestContext into the RequestBuilder this object holds. It attaches
 * callbacks, and in variant 1 the source, only when the matching runtime flags are on. It then
 * wraps the builder in a new RequestBuilder, builds a component graph around it and returns what
 * that graph's renderer produces. Variant 0 builds an AdComponent, which also takes the
 * AdContextHolder; variant 1 builds a SimpleAdComponent.
 */
package app.core;

import android.os.Bundle;

public final class PageRequest extends AdRequestHandler {
    /**
     * 0 when built with an AdContextHolder and 1 when built with an AdSource; execute treats any
     * value other than 0 as the AdSource path.
     */
    public final int variant;
    public final AdsComponents context;
    public final Object source;
    public final RequestBuilder builder;
    public final AdHandler handler;
    public final Scheduler listener;
    public final RequestCallbacks callbacks;

    public PageRequest(AdsComponents context, AdContextHolder source, RequestBuilder builder, AdHandler handler, Scheduler listener, RequestCallbacks callbacks) {
        this.variant = 0;
        this.context = context;
        this.source = source;
        this.builder = builder;
        this.handler = handler;
        this.listener = listener;
        this.callbacks = callbacks;
    }

    public PageRequest(AdsComponents context, RequestBuilder builder, AdHandler handler, AdSource source, Scheduler listener, RequestCallbacks callbacks) {
        this.variant = 1;
        this.context = context;
        this.builder = builder;
        this.handler = handler;
        this.source = source;
        this.listener = listener;
        this.callbacks = callbacks;
    }

    @Override
    public final AdResult execute(ConfigRequest configRequest, Bundle bundle, Request3 adRequest, RequestParams pageAdParams) {
        switch (this.variant) {
            case 0:
                RequestBuilder builder = this.builder;
                // The same builder is written on every call, so a second execute overwrites the
                // fields left by the first before wrapping.
                builder.configRequest = configRequest;
                builder.extras = bundle;
                builder.requestContext = new RequestContext(pageAdParams, adRequest, this.listener, 11);
                AdsFlag callbacksFlag = AdsSettings.attachCallbacks;
                // When the flag is off, builder.callbacks keeps whatever value it already had
                // rather than being cleared.
                if (((Boolean) ConfigHolder2.instance.flags.get(callbacksFlag)).booleanValue()) {
                    builder.callbacks = this.callbacks;
                }
                AdsComponents selfRef = this.context.selfRef;
                RequestBuilder reg = new RequestBuilder(builder);
                // This cast holds only for objects from the first constructor, which stored an
                // AdContextHolder in source.
                AdContextHolder holder = (AdContextHolder) this.source;
                AppConfig3 config = new AppConfig3(8, null);
                Class<AdHandler> cls = AdHandler.class;
                AdHandler adHandler = this.handler;
                // Both the handler and the holder go through requirePresent before they are passed
                // into the component.
                RuntimeChecks.requirePresent(cls, adHandler);
                RuntimeChecks.requirePresent(AdContextHolder.class, holder);
                // The AppConfig3(8, null) built above is passed only on this path.
                AdComponent componentImpl = new AdComponent(selfRef, config, holder, new ComponentModule(7), adHandler, reg, new AppConfig3(13, false), null, null);
                AdRenderer renderer = (AdRenderer) componentImpl.rendererProvider.get();
                // prepare runs before render, and its output is the input that render needs.
                return renderer.render(renderer.prepare());
            default:
                RequestBuilder builder2 = this.builder;
                builder2.configRequest = configRequest;
                builder2.extras = bundle;
                builder2.requestContext = new RequestContext(pageAdParams, adRequest, this.listener, 11);
                AdsFlag sourceFlag = AdsSettings.attachSource;
                ConfigHolder2 warmUpUpdater = ConfigHolder2.instance;
                // The flag is read from the same ConfigHolder2 instance for both the source and
                // the callbacks checks below.
                if (((Boolean) warmUpUpdater.flags.get(sourceFlag)).booleanValue()) {
                    AdSource adSource = (AdSource) this.source;
                    // A null AdSource leaves builder2.source unchanged even with the flag on.
                    if (adSource != null) {
                        builder2.source = adSource;
                    }
                }
                AdsFlag callbacksFlag2 = AdsSettings.attachCallbacks;
                if (((Boolean) warmUpUpdater.flags.get(callbacksFlag2)).booleanValue()) {
                    builder2.callbacks = this.callbacks;
                }
                AdsComponents selfRef2 = this.context.selfRef;
                RequestBuilder reg2 = new RequestBuilder(builder2);
                Class<AdHandler> cls2 = AdHandler.class;
                AdHandler adHandler2 = this.handler;
                RuntimeChecks.requirePresent(cls2, adHandler2);
                // Unlike variant 0, this component receives no AdContextHolder and no
                // AppConfig3(8, null).
                SimpleAdComponent componentImpl2 = new SimpleAdComponent(selfRef2, new ComponentModule(7), adHandler2, reg2, new AppConfig3(13, false), null, null);
                AdRenderer renderer2 = componentImpl2.renderer();
                return renderer2.render(renderer2.prepare());
        }
    }
}
