// Role moved out of app/core/CastStopCoroutine.java (out of every build): variant 1 (send a PIN request over a
// cast connection and enqueue the reply callback) is built by nothing (CastWebService builds only variant 0), and
// its classes (CastConnectionHolder, CastConnection2, CastConnectionImpl, PendingCall, ByteWriter kind 9) exist nowhere.

// ---- variant 1 constructor ----
    public CastStopCoroutine(CastConnectionHolder connectionHolder, String address, String token, PinRequest pinRequest,
                             ActionRunner onError, OnSuccessListener onSuccess, ActionRunner onFailure, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.scopeOrHolder = connectionHolder;
        this.projectionOrAddress = address;
        this.streamerOrToken = token;
        this.sessionOrPinRequest = pinRequest;
        this.sessionAddressOrOnError = onError;
        this.serviceOrOnSuccess = onSuccess;
        this.cleanupOrOnFailure = onFailure;
    }


// ---- variant 1 case of create() ----
            default:
                return new CastStopCoroutine((CastConnectionHolder) this.scopeOrHolder, (String) this.projectionOrAddress, (String) this.streamerOrToken, (PinRequest) this.sessionOrPinRequest, (ActionRunner) this.sessionAddressOrOnError, (OnSuccessListener) this.serviceOrOnSuccess, (ActionRunner) this.cleanupOrOnFailure, continuation);

// ---- variant 1 case of invokeSuspend() ----
            default:
                ResultKt.throwOnFailure(obj);
                // Only exceptions raised while building or enqueuing the request reach onError.
                // Later results go to the enqueued callback that holds onSuccess and onFailure.
                try {
                    CastConnection2 holderConnection = ((CastConnectionHolder) this.scopeOrHolder).connection;
                    String address = (String) this.projectionOrAddress;
                    String token = (String) this.streamerOrToken;
                    PinRequest pinRequest = (PinRequest) this.sessionOrPinRequest;
                    // When the returned call is null, nothing is enqueued and no callback is
                    // invoked.
                    PendingCall pendingCall = ((CastConnectionImpl) holderConnection).sendPinRequest(address, token, pinRequest);
                    if (pendingCall != null) {
                        pendingCall.enqueue(new ByteWriter(9, (OnSuccessListener) this.serviceOrOnSuccess, (ActionRunner) this.cleanupOrOnFailure));
                    }
                } catch (Exception exception) {
                    ((ActionRunner) this.sessionAddressOrOnError).invoke();
                }
                return Unit.INSTANCE;
