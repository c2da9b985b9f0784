/*
 * Supplies the block passed to Koin startup: it binds the stored Android Context to the
 * KoinApplication and loads the modules in AppModuleList.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;

public final class AppModule implements Function1 {
    public final int kind;
    public final Context context;

    public AppModule(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // The switch has only a default branch, so every kind value takes the startup path below.
        switch (this.kind) {
            // Kind 0 (the Application/Context module) moved to held/copies/app/core/AppModule.roles.java: copies of koin-android internals (androidContext) nothing live uses.
            default:
                KoinApplication starter = (KoinApplication) obj;
                // A null KoinApplication fails here with an exception naming the receiver, before
                // any context is bound.
                Intrinsics.checkNotNullParameter(starter, "$this$startKoin");
                KoinExtKt.androidContext(starter, this.context);
                starter.modules(AppModuleList.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
