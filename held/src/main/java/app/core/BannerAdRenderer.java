/*
 * Builds and runs a banner render pass. renderBanner fills the injected AdRequestBuilder with the
 * request config, extras, a callback and, when a settings flag is on, version info. It then passes
 * that builder into a new AdRequestBuilder and wires it with the renderer's helpers into an
 * AdComponentGraph. The graph's factory yields a BannerComponent, and the result of its prepare
 * goes straight to render. The constructor arguments are kept as final fields and reused on every
 * call.
 */
package app.core;

import android.os.Bundle;
import android.view.ViewGroup;

public final class BannerAdRenderer extends AdRenderer {
    public final AdsComponents contextFactory;
    public final AdRequestBuilder requestBuilder;
    public final ViewGroup container;
    public final Scheduler bannerState;
    public final AssetHelper assetHelper;
    public final VersionInfo versionInfo;
    public final TaskCompleteListener responseFactory;
    public final MediationHelper mediationHelper;
    public final AdContextHolder viewHelper;
    public final SignalsHelper signalsHelper;

    public BannerAdRenderer(AdsComponents contextFactory, AdRequestBuilder requestBuilder, TaskCompleteListener observer, MediationHelper ignitionHelper, AdContextHolder view, SignalsHelper lifecycleHelper, ViewGroup container, AssetHelper bannerHelper, Scheduler bannerState, VersionInfo versionInfo) {
        this.contextFactory = contextFactory;
        this.requestBuilder = requestBuilder;
        this.responseFactory = observer;
        this.mediationHelper = ignitionHelper;
        this.viewHelper = view;
        this.signalsHelper = lifecycleHelper;
        this.container = container;
        this.assetHelper = bannerHelper;
        this.bannerState = bannerState;
        this.versionInfo = versionInfo;
    }

    @Override
    public final AdResult renderBanner(AdRequestConfig requestConfig, Bundle bundle, AdRequestInfo requestInfo, RequestParams requestParams) {
        // The injected builder is written in place, so successive renderBanner calls on one
        // renderer overwrite its config, extras and callback; only the AdRequestBuilder created
        // from it below is new on each call.
        AdRequestBuilder builder = this.requestBuilder;
        builder.config = requestConfig;
        builder.extras = bundle;
        builder.callback = new AdCallback(requestParams, requestInfo, this.bannerState, 11);
        AdFlag flag = AdFlags.BANNER_VERSION_INFO;
        // The flag value is read from the global settings store and cast to Boolean; when it is
        // false, versionInfo keeps whatever the builder already held.
        if ((Boolean) AdsSettings.instance.flagStore.get(flag)) {
            builder.versionInfo = this.versionInfo;
        }
        AdsComponents root = this.contextFactory.root;
        AdRequestBuilder request = new AdRequestBuilder(builder);
        Owner owner = new Owner(7, this.signalsHelper, this.assetHelper);
        ValueHolder containerHolder = new ValueHolder(8, this.container);
        MediationHelper mediationHelper = this.mediationHelper;
        Checks.requireSet(MediationHelper.class, mediationHelper);
        TaskCompleteListener responseFactory = this.responseFactory;
        Checks.requireSet(TaskCompleteListener.class, responseFactory);
        ValueHolder flagHolder = new ValueHolder(13, false);
        AdContextHolder viewHelper = this.viewHelper;
        Checks.requireSet(AdContextHolder.class, viewHelper);
        // Graph arguments are positional: root, container holder, view helper, module provider,
        // mediation helper, request, flag holder, response factory and owner, followed by two null
        // slots.
        BannerComponent component = (BannerComponent) new AdComponentGraph(root, containerHolder, viewHelper, new ModuleProvider(7), mediationHelper, request, flagHolder, responseFactory, owner, null, null).factory.create();
        // prepare runs first because its result is render's only input.
        return component.render(component.prepare());
    }
}
