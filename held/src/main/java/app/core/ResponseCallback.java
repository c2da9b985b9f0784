/*
 * Forwards the outcome of a future to a remote service through parcel calls, then logs each result
 * URI through the owner's event logger. On failure, every kind sends the text "Internal error: "
 * plus the exception message, with call code 2. On success, the URI list is sent with code 1
 * before any logging, so delivery does not depend on the logging flags. Kind 0 checks URIs against
 * the owner's alternate allow and block lists, counts a match and is gated by loggingEnabled.
 * Every other kind uses the main lists and is gated by reportingEnabled. The forceNotify flag
 * turns logging on in both cases.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import com.google.common.util.concurrent.FutureCallback;

public final class ResponseCallback implements FutureCallback {
    public final int kind;
    /**
     * When true, URIs are logged even if the owner's logging or reporting switch is off.
     */
    public final boolean forceNotify;
    public final RemoteService remote;
    public final UriProcessor owner;

    public ResponseCallback(UriProcessor owner, RemoteService remote, boolean notify, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.forceNotify = notify;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable t) {
        // Both branches build and send the same failure message.
        switch (this.kind) {
            case 0: {
                try {
                    RemoteService remoteService = this.remote;
                    String str = "Internal error: ";
                    // A null message becomes the text "null", so the parcel carries "Internal
                    // error: null".
                    String valueOf = String.valueOf(t.getMessage());
                    // The remote must be a RemoteServiceProxy; any other type throws
                    // ClassCastException, which the catch below does not handle.
                    RemoteStub remoteStub = (RemoteServiceProxy) remoteService;
                    Parcel parcel = remoteStub.obtainParcel();
                    // The extra 16 characters of capacity are exactly the length of the "Internal
                    // error: " prefix.
                    parcel.writeString(new StringBuilder(valueOf.length() + 16)
                            .append(str).append(valueOf).toString());
                    remoteStub.call(parcel, 2);
                }
                catch (RemoteException e) {
                    // Remote call failures are logged and swallowed, so the callback itself never
                    // throws a RemoteException.
                    ErrorLog.logError("", e);
                }
                break;
            }
            default: {
                try {
                    RemoteService remoteService = this.remote;
                    String str = "Internal error: ";
                    String valueOf = String.valueOf(t.getMessage());
                    RemoteStub remoteStub = (RemoteServiceProxy) remoteService;
                    Parcel parcel = remoteStub.obtainParcel();
                    parcel.writeString(new StringBuilder(valueOf.length() + 16)
                            .append(str).append(valueOf).toString());
                    remoteStub.call(parcel, 2);
                }
                catch (RemoteException e) {
                    ErrorLog.logError("", e);
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                final List list = (List) object;
                try {
                    final UriProcessor owner = this.owner;
                    final ArrayList blockedUrisAlt = owner.blockedUrisAlt;
                    final ArrayList allowedUrisAlt = owner.allowedUrisAlt;
                    final RepositoryArg repositoryArg = owner.eventLogger;
                    // At most one increment per result: the loop stops at the first URI that
                    // matches the alternate lists.
                    for (final Uri uri : (List<Uri>) list) {
                        if (UriProcessor.containsUri(uri, allowedUrisAlt, blockedUrisAlt)) {
                            owner.matchedUriCount.getAndIncrement();
                            break;
                        }
                    }
                    RemoteStub remoteStub = (RemoteServiceProxy) this.remote;
                    Parcel parcel = remoteStub.obtainParcel();
                    // The list is sent as it is, so its elements must be Parcelable, as
                    // writeTypedList requires.
                    parcel.writeTypedList(list);
                    remoteStub.call(parcel, 1);
                    // Logging runs only when the owner enables it or this callback forces it; the
                    // remote has already received the list by this point.
                    if (!owner.loggingEnabled && !this.forceNotify) {
                        return;
                    }
                    for (final Uri uri : (List<Uri>) list) {
                        if (UriProcessor.containsUri(uri, allowedUrisAlt, blockedUrisAlt)) {
                            // Matched URIs are logged with the session id and the value "1"
                            // appended through appendQuery; unmatched ones are logged as plain
                            // text, and only when the logUnmatchedUris setting is on.
                            repositoryArg.logEvent(UriProcessor.appendQuery(uri,
                                    owner.sessionId, "1").toString(), null, null, null);
                            continue;
                        }
                        final AdsFlag adsFlag = AdsSettings.logUnmatchedUris;
                        // The setting is read again for each unmatched URI.
                        if ((Boolean) ConfigHolder2.holder.config.read(adsFlag)) {
                            repositoryArg.logEvent(uri.toString(), null, null, null);
                        }
                    }
                    return;
                }
                catch (RemoteException e) {
                    ErrorLog.logError("", e);
                    return;
                }
            }
            default: {
                // This branch needs the result to be an ArrayList, not just any List.
                final ArrayList list2 = (ArrayList) object;
                try {
                    RemoteStub remoteStub = (RemoteServiceProxy) this.remote;
                    Parcel parcel = remoteStub.obtainParcel();
                    parcel.writeTypedList(list2);
                    remoteStub.call(parcel, 1);
                    // Unlike kind 0, this path sends first and never updates matchedUriCount.
                    final UriProcessor owner2 = this.owner;
                    final boolean reportingEnabled = owner2.reportingEnabled;
                    final RepositoryArg repositoryArg2 = owner2.eventLogger;
                    if (!reportingEnabled && !this.forceNotify) {
                        return;
                    }
                    for (final Uri uri2 : (ArrayList<Uri>) list2) {
                        // Matching here uses the main allow and block lists, not the alternate
                        // ones used by kind 0.
                        if (UriProcessor.containsUri(uri2, owner2.allowedUris, owner2.blockedUris)) {
                            repositoryArg2.logEvent(UriProcessor.appendQuery(uri2,
                                    owner2.sessionId, "1").toString(), null, null, null);
                            continue;
                        }
                        final AdsFlag adsFlag2 = AdsSettings.logUnmatchedUris;
                        if ((Boolean) ConfigHolder2.holder.config.read(adsFlag2)) {
                            repositoryArg2.logEvent(uri2.toString(), null, null, null);
                        }
                    }
                    break;
                } catch (RemoteException e2) {
                    ErrorLog.logError("", e2);
                }
            }
        }
    }
}
