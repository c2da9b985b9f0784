// Roles moved out of app/core/AppModules.kt (out of every build). Kinds 0-3: copies of kotlin coroutines' context folding
// internals nothing live uses; kinds 4, 5, 8, 10, 12, 13, 17, 18, 25-28: nothing constructs them (AppInitFunction's Koin modules
// use kinds 6, 7, 9, 11, 14-16, 19-24 and 29; the classes these build exist nowhere in the tree).
package app.core

class AppModulesRoles(val kind: Int) {
    fun invoke(p1: Any?, p2: Any?): Any {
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
            else -> throw IllegalArgumentException("Unsupported kind: $kind")
        }
    }
}
