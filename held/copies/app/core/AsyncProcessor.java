/*
 * A one-method contract: process takes any payload and returns a ListenableFuture for its result.
 * It may also throw I/O, JSON or the listed ads exceptions directly, before any future exists.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzclj;
import com.google.android.gms.internal.ads.zzeed;
import com.google.android.gms.internal.ads.zzflf;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

import org.json.JSONException;

public interface AsyncProcessor {
    ListenableFuture process(Object payload)
            throws zzbtx,
            zzclj,
            zzeed,
            zzflf,
            IOException,
            JSONException;
}
