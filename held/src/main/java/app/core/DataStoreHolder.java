package app.core;

import android.content.Context;

import java.util.List;

import app.core.br1;
import app.core.ip3;
import app.core.lo6;
import app.core.of5;
import app.core.qg3;
import app.core.rw2;

public final class DataStoreHolder {
  public final String name;
  public final CachedDataStore dataStore;
  public final ThreadLocal threadLocal;

  public static final ip3[] PROPERTIES = new ip3[]{new of5(DataStoreFile.INSTANCE, DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};

  public DataStoreHolder(Context context, String name) {
    qg3.i(context, "context");
    qg3.i(name, "name");
    this.name = name;
    threadLocal = new ThreadLocal();
    DataStoreLambda getSerializer = new DataStoreLambda(this, 0);
    AppHelper handleCorruption = new AppHelper(22, getSerializer);
    DataStoreLambda produceMigrations = new DataStoreLambda(this, 1);
    IoDispatcher ioDispatcher = br1.a_4;
    CoroutineScopes baseContext = CoroutineScopes.INSTANCE;
    lo6 createJob = AbstractCodedStream.createJob();
    baseContext.getClass();
    ScreenSessionBase createScope = qg3.a(CoroutineLauncher.createContext(baseContext, createJob));
    LoggerTag getStore = new LoggerTag(name, handleCorruption, produceMigrations, createScope);
    qg3.i(PROPERTIES[0], "property");
    CachedDataStore it = (CachedDataStore) getStore.cachedStore;
    if (it == null) {
      synchronized (getStore.lock) {
        it = (CachedDataStore) getStore.cachedStore;
        if (it == null) {
          Context applicationContext = context.getApplicationContext();
          qg3.h(applicationContext, "applicationContext");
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
          getStore.cachedStore = new CachedDataStore(newCachedDataStore);
        }
        it = (CachedDataStore) getStore.cachedStore;
        qg3.f(it);
      }
    }
    this.dataStore = it;
  }

  public final void refresh(rw2 key) {
    LaunchContinuation getDataStore = new LaunchContinuation(this, key, null, 5);
    IptvRepository getData = (IptvRepository) CoroutineLauncher.run(NoContext.INSTANCE, getDataStore);
  }

  public final Object readValue(PreferenceKey typeObj, Long timeoutObj) {
    qg3.i(typeObj, "key");
    BranchingSuspendLambda getValue = new BranchingSuspendLambda(this, typeObj, timeoutObj, null);
    return CoroutineLauncher.run(NoContext.INSTANCE, getValue);
  }
}
