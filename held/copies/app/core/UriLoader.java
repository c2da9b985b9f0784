/*
 * Lets http and https Uris be loaded by turning each into a RemoteUrl and passing it to a wrapped
 * Resolver. matches screens by scheme, and createHolder does the conversion.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link Resolver} that hands http and https {@link Uri}s to a {@link RemoteUrl} resolver.
 */
public final class UriLoader implements Resolver {

    /**
     * Schemes are compared as exact strings, so case matters. A null scheme is not in the set and
     * fails the match.
     */
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    new String[]{"http", "https"})));

    public final Resolver delegate;

    public UriLoader(Resolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean matches(Object o) {
        final Uri uri = (Uri) o;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public Holder createHolder(Object o, int width, int height, Context2 options) {
        final RemoteUrl url = new RemoteUrl(((Uri) o).toString());
        return delegate.createHolder(url, width, height, options);
    }
}
