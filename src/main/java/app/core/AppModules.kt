package app.core

import android.app.Activity
import com.obrinex.screenmirroring.casttotv.miracast.data.databse.AppDatabase
import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import com.obrinex.screenmirroring.casttotv.miracast.data.databse.IptvDao

/**
 * One factory per kind. Kinds 0–3 fold coroutine context elements; every later kind casts p1 to
 * Scope and p2 to ParametersHolder, and a wrong argument type throws ClassCastException. Any kind
 * above 28 builds a RouterFragment.
 */
class AppModules(val kind: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // Kinds 0-3 (kotlin coroutine context folding) moved to held/copies/app/core/AppModules.roles.kt: copies of kotlinx/kotlin coroutines internals nothing live uses.
            // Kinds 4, 5, 8, 10, 12, 13, 17, 18, 25-28 moved to held/copies/app/core/AppModules.roles.kt: nothing constructs them (their classes exist nowhere in the tree).
            6 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val builder =
                    Room.databaseBuilder(scope.androidContext(), AppDatabase::class.java, "cast_to_tv_database")
                // A schema change with no matching migration is not treated as an error here, and
                // on a downgrade the existing tables are dropped, so stored rows are lost rather
                // than the app failing to open (Room sets both with this one call).
                builder.fallbackToDestructiveMigration()
                return builder.build() as AppDatabase
            }
            7 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The DAO is taken from the scope's AppDatabase rather than a freshly built one.
                return (scope.get(
                    AppDatabase::class,
                    null as Qualifier?
                ) as AppDatabase).iptvDao()
            }
            9 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return EventRepository(
                    scope.get(
                        IptvDao::class,
                        null as Qualifier?
                    ) as IptvDao
                )
            }
            11 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // ChannelAddTask receives the Android application from the scope, so it must be
                // registered there.
                return ChannelAddTask(scope.androidApplication())
            }
            14 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return OnboardHiThereFragment()
            }
            15 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return OnboardWifiFragment()
            }
            16 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return DeviceScanFragment()
            }
            19 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return ConnectFragment()
            }
            20 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return ViewBindingFragment()
            }
            21 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return TutorialStepTwoFragment()
            }
            22 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return TutorialStepThreeFragment()
            }
            23 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return AppContainer()
            }
            24 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return FastMirrorFragment()
            }
            else -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return RouterFragment()
            }
        }
    }
}
