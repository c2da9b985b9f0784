package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView
import java.util.Collections
import java.util.WeakHashMap

/**
 * The browser tabs that show a page: a tab registers when it is built and unregisters when it goes
 * back to its blank home page. Tabs are held weakly, so a discarded tab leaves on its own.
 */
object TabLifecycle {
    private val tabs: MutableSet<TabView> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun register(tab: TabView) {
        synchronized(tabs) { tabs.add(tab) }
    }

    @JvmStatic
    fun unregister(tab: TabView) {
        synchronized(tabs) { tabs.remove(tab) }
    }
}
