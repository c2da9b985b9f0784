// Role moved out of app/core/RemoteAppController.java (out of every build): the end of queryApps, which sends a
// "query-apps" request over ThreadUtil's endpoint session (a websocket session with a request-id counter, the
// pending request's state and a send sink). Nothing constructs such a session (ThreadUtil is the Roku ECP channel
// and has none) and EndpointSession, RequestState, AppQueryCallback, PlaybackException2 exist nowhere.
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.private_listening.websocket.model.SendKeyRequest;
import com.google.gson.Gson;

final class RemoteAppControllerRoles {
    public final void queryApps(QueryResponder queryResponder) {
        // ... (the remote-inactive check stays in RemoteAppController.queryApps)
        AppQueryCallback appQueryCallback = new AppQueryCallback(queryResponder, this);
        EndpointSession endpointSession = ThreadUtil.endpointSession;
        if (endpointSession != null) {
            Gson gsonContext = new Gson();
            SendKeyRequest sendKeyRequest = new SendKeyRequest();
            // The session's capacity counter doubles as a request id and is bumped, so each
            // request carries a new id.
            sendKeyRequest.setRequestId(String.valueOf(endpointSession.capacity));
            endpointSession.capacity++;
            sendKeyRequest.setParamKey("null");
            sendKeyRequest.setRequest("query-apps");
            ((RequestState) endpointSession.current).queryCallback = appQueryCallback;
            ((PlaybackException2) endpointSession.sink).send(gsonContext.toJson(sendKeyRequest));
        }
    }
}
