/*
 * Receives ad callbacks: closing, events with source, payload and context, and coded errors that
 * may throw zzat.
 */
package app.core;

import com.google.android.gms.internal.ads.zzat;

public interface AdListener3 {
	void onClosed();

	void onEvent(AdEventSource adEventSource, AdEventPayload adEventPayload,
			AdEventContext adEventContext);

	void onError(int i, ByteArrayScratch byteArrayScratch) throws zzat;
}
