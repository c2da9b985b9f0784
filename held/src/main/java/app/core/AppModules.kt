package app.core

import android.app.Activity
import com.obrinex.screenmirroring.casttotv.miracast.data.databse.AppDatabase
import java.util.concurrent.TimeUnit

/**
 * One factory per kind. Kinds 0–3 fold coroutine context elements; every later kind casts p1 to
 * Scope and p2 to ParametersHolder, and a wrong argument type throws ClassCastException. Any kind
 * above 28 builds a ConnectFragment.
 */
class AppModules(val kind: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // Adds an element to a context, keeping the interceptor element outermost
                val acc = p1 as CoroutineContextImpl
                val element = p2 as PendingResult
                // Removing the element's own key first means re-adding an existing key replaces it
                // rather than duplicating it.
                val remaining = acc.minusKey(element.key)
                val empty = NoContext
                var result: CoroutineContextImpl = element
                // With nothing left after the removal, the element alone is the whole context.
                if (remaining !== empty) {
                    val key = SessionConfigs.KEY
                    val interceptor = remaining[key] as MarkerInterface3?
                    if (interceptor == null) {
                        result = CombinedContext(element, remaining)
                    } else {
                        // If the interceptor was the only other element, the result is just the
                        // interceptor paired with the new element.
                        val rest = remaining.minusKey(key)
                        result = if (rest === empty) {
                            CombinedContext(interceptor, result)
                        } else {
                            CombinedContext(interceptor, CombinedContext(element, rest))
                        }
                    }
                }
                return result
            }
            1 -> {
                val value = p1 as Boolean
                val element = p2 as PendingResult
                return value
            }
            2 -> {
                // Kinds 2 and 3 both just delegate to plus.
                return (p1 as CoroutineContextImpl).plus(p2 as PendingResult)
            }
            3 -> {
                return (p1 as CoroutineContextImpl).plus(p2 as PendingResult)
            }
            4 -> {
                val scope = p1 as Scope
                // The parameters are cast but not read; all dependencies come from the scope.
                val params = p2 as ParametersHolder
                // Kinds 4, 10 and 27 build the same PgAnimator from the scope's AnimatedView.
                return PgAnimator(
                    scope.get(
                        BaseCastActivity::class,
                        null as MarkerInterface1?
                    ) as BaseCastActivity
                )
            }
            5 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Both the GsonContext and the OkHttpService must be resolvable from this scope
                // before the repository can be built.
                return ConnectionRepository(
                    scope.get(
                        GsonContext::class,
                        null as MarkerInterface1?
                    ) as GsonContext,
                    scope.get(
                        OkHttpService::class,
                        null as MarkerInterface1?
                    ) as OkHttpService
                )
            }
            6 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val builder =
                    DatabaseFactory.databaseBuilder(SyncSearcher.androidContext(scope), AppDatabase::class.java, "cast_to_tv_database")
                // A schema change with no matching migration is not treated as an error here.
                builder.requireMigration = false
                // On a downgrade the existing tables are dropped, so stored rows are lost rather
                // than the app failing to open.
                builder.allowDestructiveMigrationOnDowngrade = true
                return builder.build() as AppDatabase
            }
            7 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The DAO is taken from the scope's AppDatabase rather than a freshly built one.
                return (scope.get(
                    AppDatabase::class,
                    null as MarkerInterface1?
                ) as AppDatabase).iptvDao()
            }
            8 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return IptvRepository(
                    scope.get(
                        IptvApi::class,
                        null as MarkerInterface1?
                    ) as IptvApi
                )
            }
            9 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return EventRepository(
                    scope.get(
                        EventApi::class,
                        null as MarkerInterface1?
                    ) as EventApi
                )
            }
            10 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return PgAnimator(
                    scope.get(
                        BaseCastActivity::class,
                        null as MarkerInterface1?
                    ) as BaseCastActivity
                )
            }
            11 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Task3 receives the Android context from the scope, so that context must be
                // registered there.
                return Task3(SyncSearcher.androidContext(scope))
            }
            12 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val builder = SerializerBuilder()
                builder.configure()
                return builder.build()
            }
            13 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The interceptor is added to the application interceptor list, so it runs once
                // for every call made through this client.
                val okHttpClientBuilder = OkHttpClientBuilder()
                val interceptor = ClientInterceptor()
                okHttpClientBuilder.interceptors.add(interceptor)
                val timeUnit = TimeUnit.SECONDS
                // Connect, read and write timeouts are all 20 seconds. The write timeout goes
                // through checkDuration instead of a setter.
                okHttpClientBuilder.connectTimeout(20, timeUnit)
                okHttpClientBuilder.readTimeout(20, timeUnit)
                okHttpClientBuilder.writeTimeout = CharsetUtils.checkDuration("timeout", 20, timeUnit)
                return OkHttpService(okHttpClientBuilder)
            }
            14 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return HomeFragment()
            }
            15 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return MirrorFragment()
            }
            16 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return CastFragment()
            }
            17 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return RemoteFragment()
            }
            18 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return BrowserFragment()
            }
            19 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return IptvFragment()
            }
            20 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return PhotoFragment()
            }
            21 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return VideoFragment()
            }
            22 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return AudioFragment()
            }
            23 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return MediaViewModel()
            }
            24 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return PlayerFragment()
            }
            25 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Requires a CastConnection2 that the scope can resolve.
                return CastViewModel(
                    scope.get(
                        CastConnection2::class,
                        null as MarkerInterface1?
                    ) as CastConnection2
                )
            }
            26 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Requires an Activity in the scope, so this kind only works where an Activity has
                // been registered.
                return ActivityHelper(
                    scope.get(
                        Activity::class,
                        null as MarkerInterface1?
                    ) as Activity
                )
            }
            27 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return PgAnimator(
                    scope.get(
                        BaseCastActivity::class,
                        null as MarkerInterface1?
                    ) as BaseCastActivity
                )
            }
            28 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return GuideFragment()
            }
            else -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return ConnectFragment()
            }
        }
    }
}
