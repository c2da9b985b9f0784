package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureProvider implements FutureSource2 {

    public final boolean hasListener;

    public FutureProvider(FeatureListener onUpToDate) {
        this.hasListener = onUpToDate != null;
    }

    @Override
    public ListenableFuture getFuture() {
        return FutureUtil.immediateFuture(new FeatureState(3, hasListener));
    }

    @Override
    public int getStatus() {
        return 36;
    }
}
