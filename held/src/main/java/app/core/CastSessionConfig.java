/*
 * Checks the cast options, builds a category string from their application id and namespaces with
 * bw7.m, and stores it with the application context, options and listener. It also creates a qf8
 * session that holds this object.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CastSessionConfig
{
    public final Context appContext;
    public final String applicationId;
    public final qf8 session;
    public final t78 listener;
    public final rf0 options;
    
    public CastSessionConfig(final Context context, final rf0 options, final t78 listener) {
        final ArrayList namespaces = options.Y;
        final String appId = options.X;
        String category;
        // An empty namespace list passes null to bw7.m instead of the list. Both paths throw
        // IllegalArgumentException when the application id is null.
        if (Collections.unmodifiableList((List<?>)namespaces).isEmpty()) {
            if (appId == null) {
                throw new IllegalArgumentException("applicationId cannot be null");
            }
            category = bw7.m("com.google.android.gms.cast.CATEGORY_CAST", appId, null);
        }
        else {
            final List unmodifiableList = Collections.unmodifiableList(options.Y);
            if (appId == null) {
                throw new IllegalArgumentException("applicationId cannot be null");
            }
            if (unmodifiableList == null) {
                throw new IllegalArgumentException("namespaces cannot be null");
            }
            category = bw7.m("com.google.android.gms.cast.CATEGORY_CAST", appId, unmodifiableList);
        }
        // qf8 receives this before the remaining fields are assigned, so they are still null if
        // its constructor reads them.
        this.session = new qf8(this);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        this.appContext = context.getApplicationContext();
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(category);
        // Holds the built category string, not the raw id from the options.
        this.applicationId = category;
        this.options = options;
        this.listener = listener;
    }
}
