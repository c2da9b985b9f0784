/*
 * Builds one DataStore for a named store, keeps it, and offers blocking calls that run coroutine
 * work against it. The constructor assembles two lambdas and a scope on the IO dispatcher with a
 * supervisor job, then creates the store inside a double-checked lock on the LoggerTag's cached
 * slot. refresh and readValue each wrap their work in a suspend lambda and run it with
 * runBlocking, so the calling thread waits until that work completes.
 */
package app.core;

import android.content.Context;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CompletableJob;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.SupervisorKt;

public final class DataStoreHolder {
  public final String name;
  public final CachedDataStore dataStore;
  public final ThreadLocal threadLocal;

  public static final KProperty[] PROPERTIES = new KProperty[]{new PropertyReference1Impl(DataStoreFile.INSTANCE, DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};

  public DataStoreHolder(Context context, String name) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    threadLocal = new ThreadLocal();
    DataStoreLambda getSerializer = new DataStoreLambda(this, 0);
    Analytics handleCorruption = new Analytics(22, getSerializer);
    DataStoreLambda produceMigrations = new DataStoreLambda(this, 1);
    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    CoroutineDispatcher baseContext = Dispatchers.getIO();
    // A supervisor job means one failing child coroutine does not cancel the scope's other work.
    CompletableJob createJob = SupervisorKt.SupervisorJob(null);
    baseContext.getClass();
    CoroutineScope createScope = CoroutineScopeKt.CoroutineScope(baseContext.plus(createJob));
    LoggerTag getStore = new LoggerTag(name, handleCorruption, produceMigrations, createScope);
    Intrinsics.checkNotNullParameter(PROPERTIES[0], "property");
    // Reads the cached slot first, and only when it is empty takes the lock and checks again
    // before building. This is the double-checked pattern, which builds at most one store per
    // LoggerTag.
    CachedDataStore it = (CachedDataStore) getStore.cachedStore;
    if (it == null) {
      synchronized (getStore.lock) {
        it = (CachedDataStore) getStore.cachedStore;
        if (it == null) {
          // Migrations and the file supplier receive the application context rather than the
          // caller's context.
          Context applicationContext = context.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
          List migrations = (List) produceMigrations.invoke(applicationContext);
          FileSupplier producePath = new FileSupplier(0, applicationContext, getStore);
          Object initialValue = PreferencesCache.DEFAULT;
          CoroutineKey contextKey = CoroutineKey.KEY;
          FileSupplier produceFile = producePath;
          DeferredTask2 task = new DeferredTask2(4, produceFile);
          ErrorPolicy errorHandler = ErrorPolicy.DEFAULT;
          PreferencesCache initialData = new PreferencesCache(contextKey, errorHandler, task);
          List initTasksList = AtomicHelper.wrap(new LaunchContinuation(migrations, null, 1));
          AppComponent createSingleProcessCorruptionHandler = new AppComponent(initialData, initTasksList, handleCorruption, createScope);
          CachedDataStore newCachedDataStore = new CachedDataStore(createSingleProcessCorruptionHandler);
          // The new store is wrapped in a second CachedDataStore before it is cached.
          getStore.cachedStore = new CachedDataStore(newCachedDataStore);
        }
        it = (CachedDataStore) getStore.cachedStore;
        // Cannot be null here, since the slot was filled just above whenever it was empty.
        Intrinsics.checkNotNull(it);
      }
    }
    this.dataStore = it;
  }

  public final void refresh(Function1 key) {
    LaunchContinuation getDataStore = new LaunchContinuation(this, key, null, 5);
    // runBlocking holds the caller until the coroutine built from key finishes.
    IptvRepository getData = (IptvRepository) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, getDataStore);
  }

  public final Object readValue(PreferenceKey typeObj, Long timeoutObj) {
    Intrinsics.checkNotNullParameter(typeObj, "key");
    BranchingSuspendLambda getValue = new BranchingSuspendLambda(this, typeObj, timeoutObj, null);
    // The key and timeout are handed to the lambda, and whatever it produces is returned as an
    // Object.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, getValue);
  }
}
