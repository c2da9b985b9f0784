/*
 * Adapts a pipeline step into an AsyncStep that ignores the previous step's output and starts the
 * owner's interceptor on the stored request. In both branches the returned future is first
 * registered with the owner's sync-state listener under code 20303, so the listener sees each
 * request this step launches.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class StepTransform implements AsyncStep {
    public final int kind;
    public final StepPipeline mOwner;
    public final StepRequest request;

    public StepTransform(StepPipeline owner, StepRequest request, int kind) {
        super();
        this.kind = kind;
        this.mOwner = owner;
        this.request = request;
    }

    @Override
    public final ListenableFuture process(Object object) {
        // Kind 0 follows a step without result, other kinds follow a step yielding a list
        switch (this.kind) {
            // A non-null input of the wrong type throws ClassCastException here, before any
            // interception happens.
            case 0: {
                Void unused = (Void) object;
                StepPipeline owner = this.mOwner;
                StepFuture future = owner.mInterceptor.intercept(this.request);
                owner.mSyncStateListener.listen(20303, future);
                return future;
            }
            default: {
                List unused = (List) object;
                StepPipeline owner = this.mOwner;
                StepFuture future = owner.mInterceptor.intercept(this.request);
                owner.mSyncStateListener.listen(20303, future);
                return future;
            }
        }
    }
}
