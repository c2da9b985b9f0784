/*
 * Builds a page URL off the main thread and loads it into the host's WebView. doInBackground adds
 * query parameters from the host's config: the optional query, the publisher id, the app version,
 * then the extra parameters. It appends the encoded query after '#' on the host's base URL.
 * onPostExecute, which AsyncTask runs on the UI thread, loads the URL when both the WebView and
 * the URL exist.
 */
package app.core;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.util.Set;
import java.util.TreeMap;

public final class UrlBuilderTask extends AsyncTask {
    public final WebViewHost host;

    public UrlBuilderTask(WebViewHost host) {
        this.host = host;
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        WebViewHost host = this.host;
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https://").appendEncodedPath((String) UrlFlags.PATH.value());
        QueryConfig config = host.queryConfig;
        String query = (String) config.query;
        if (query != null) {
            builder.appendQueryParameter("query", query);
        }
        builder.appendQueryParameter("pubId", (String) config.publisherId);
        builder.appendQueryParameter("mappver", (String) config.appVersion);
        TreeMap extraParams = (TreeMap) config.extraParams;
        // TreeMap yields keys in ascending order, so the extra parameters always come in a stable
        // order.
        for (String key : (Set<String>) extraParams.keySet()) {
            builder.appendQueryParameter(key, (String) extraParams.get(key));
        }
        Uri uri = builder.build();
        String baseUrl = host.getBaseUrl();
        String encodedQuery = uri.getEncodedQuery();
        int length = baseUrl.length();
        // The builder is presized to the base length, plus 1 for '#', plus the query length; e.g.
        // a base of 20 chars and a query of 30 give 51.
        int queryLength = String.valueOf(encodedQuery).length();
        // Only the query part of the built URI is used, appended after a '#'
        return StringConcat.build(new StringBuilder(length + 1 + queryLength), baseUrl, "#", encodedQuery);
    }

    @Override
    public final void onPostExecute(Object obj) {
        WebView webView = this.host.webView;
        String url = (String) obj;
        // Nothing is loaded when the WebView is gone or no URL was produced.
        if (webView == null || url == null) {
            return;
        }
        webView.loadUrl(url);
    }
}
