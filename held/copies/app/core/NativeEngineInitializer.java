/*
 * Starts the native JavaScript engine in the background and hands back an EngineInitState right
 * away. The constructor only stores its collaborators. call() wraps them in an EngineInitState,
 * reads the script name from the shared config, and submits an EngineCallable to the background
 * pool. It then attaches ErrorRecovery(2, state) on the initializer's executor to handle a failed
 * start. The resulting future is stored on the state and also given to
 * AitcNative.addLoggingCallback under the label "NativeJavascriptExecutor.initializeEngine", with
 * callbacks on the callback pool.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class NativeEngineInitializer implements Callable {
    public final Context context;
    public final Executor executor;
    public final ServiceOwner configProvider;
    public final EngineFactory engineFactory;
    public final Owner pageLoader;
    public final ScriptStore scriptStore;
    public final RepositoryArg timeouts;
    public final EventReporter webViewHolder;
    public final BridgeRegistry bridgeRegistry;
    public final LogSink logger;

    public NativeEngineInitializer(Context context, Executor executor, ServiceOwner configProvider, EngineFactory engineFactory, Owner pageLoader, ScriptStore scriptStore, RepositoryArg timeouts, EventReporter eventReporter, BridgeRegistry bridgeRegistry, LogSink logSink) {
        this.context = context;
        this.executor = executor;
        this.configProvider = configProvider;
        this.engineFactory = engineFactory;
        this.pageLoader = pageLoader;
        this.scriptStore = scriptStore;
        this.timeouts = timeouts;
        this.webViewHolder = eventReporter;
        this.bridgeRegistry = bridgeRegistry;
        this.logger = logSink;
    }

    @Override
    public final Object call() {
        EngineInitState state = new EngineInitState(this);
        // The future is built and stored while holding the state's monitor, so code that
        // synchronizes on the same state finds future set once it acquires the lock after this
        // block.
        synchronized (state) {
            String scriptName = (String) ConfigHolder2.store.config.get(ConfigKeys.SCRIPT_NAME);
            ServiceOwner configProvider = state.configProvider;
            Owner pageLoader = state.pageLoader;
            BridgeRegistry bridgeRegistry = state.bridgeRegistry;
            Context context = state.context;
            LogSink logSink = state.logger;
            EngineFactory engineFactory = state.engineFactory;
            EventReporter eventReporter = state.reporter;
            AitcNative.addLoggingCallback(
                    state.future = FutureUtil.catching(FutureUtil.submit(
                            new EngineCallable(context, configProvider, engineFactory, pageLoader, bridgeRegistry, logSink, eventReporter, scriptName),
                            ThreadPools.BACKGROUND), new ErrorRecovery(2, state), state.executor),
                    "NativeJavascriptExecutor.initializeEngine", ThreadPools.CALLBACK);
        }
        // Returned before the engine finishes starting; the outcome is reached through the future
        // stored on the state.
        return state;
    }
}
