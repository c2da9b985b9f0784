package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, handed to startKoin (AppModule kind 1): each is one of AppInitFunction's
 * module bodies (6 tutorial, 7 media cast, 8 onboarding, 9 AI chat, 10 music cast, 11 IPTV and the
 * app database, 12 connection type, 13 video cast, 14 main screen), the remote screen's and the icon changer's.
 */
@Suppress("UNCHECKED_CAST")
object AppModuleList : List<Module> by (6..14).map({ kind -> module(false, AppInitFunction(kind) as Module.() -> Unit) }) + remoteModule + iconModule

/** The brand remotes and channel lists that RemoteControlActivity injects, a new one per screen. */
val remoteModule = module {
    factory { roku.RokuRemoteFragment() }
    factory { samsung.SamsungRemoteFragment() }
    factory { lg.LgRemoteFragment() }
    factory { firetv.FireTvRemoteFragment() }
    factory { roku.AndroidTvFragment() }
    factory { chromecast.ChromeRemoteFragment() }
    factory { firetv.ChannelFragment() }
    factory { chromecast.ChannelListFragment() }
}

/** The view model that ChangerIconActivity injects (DependencyResolver). */
val iconModule = module { factory { viewmodel.ChangerIconViewModel() } }
