/*
 * Handles a click message from an ad web view. It applies the parameters to the handler, reads the
 * target URL from key "u" and resolves it asynchronously. When the future completes, a click task
 * built from the view, navigator and tracker runs on the default executor.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

public final class UrlClickHandler implements GmsgListener {

  public final WebViewHost webView;
  public final GmsgHandler gmsHandler;
  public final RepositoryArg navigator;
  public final ClickReporter tracker;

  public UrlClickHandler(
      GmsgHandler gmsHandler,
      WebViewHost webView,
      RepositoryArg navigator,
      ClickReporter tracker) {
    this.gmsHandler = gmsHandler;
    this.webView = webView;
    this.navigator = navigator;
    this.tracker = tracker;
  }

  @Override
  public final void handle(Object source, Map params) {
    // source must be an AdWebView, otherwise the cast throws ClassCastException.
    AdWebView webDataWrapper
        = (AdWebView)source;

    GmsgUtils.applyParams(params, this.gmsHandler);
    String url = (String) params.get("u");
    // Without a URL the message is only logged and no click task is scheduled.
    if (url == null) {
      AdLog.warn("URL missing from click GMSG.");
      return;
    }
    ListenableFuture future
        = GmsgUtils.resolveClickUrl(webDataWrapper, url);

    Owner clickTask = new Owner(webDataWrapper, this.webView,   this.navigator,   this.tracker, 14,false );
    CallbackExecutor executor = CallbackExecutors.DEFAULT;

    future.addListener(new CallbackListener(0, future, clickTask),executor);
  }
}
