package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView

/**
 * Click actions of a browser tab's home page and toolbar; kind picks the action. The site
 * shortcuts open their site in this tab (1 Dailymotion, 2 Google, 3 Instagram, 4 Pinterest,
 * 5 BuzzVideo, 6 Fox, 7 IMDb, 10 Facebook, 11 Snapchat, 12 YouTube, 15 Vimeo, 16 Twitter);
 * 8 (a tap on the address field) puts the current address in it for editing; 13 is the back
 * button and 14 the cast button of the hosting WebsiteActivity.
 */
class TabAction(private val tab: TabView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> tab.loadUrlFromSearch("https://www.dailymotion.com/")
            2 -> tab.loadUrlFromSearch("https://www.google.com/")
            3 -> tab.loadUrlFromSearch("https://www.instagram.com/")
            4 -> tab.loadUrlFromSearch("https://www.pinterest.com/")
            5 -> tab.loadUrlFromSearch("https://www.buzzvideo.com/")
            6 -> tab.loadUrlFromSearch("https://www.foxnews.com/")
            7 -> tab.loadUrlFromSearch("https://www.imdb.com/")
            8 -> {
                val field = tab.binding.edtSearchURL
                val current = tab.binding.webView.url
                if (field.text.isNullOrEmpty() && current != null && current != "about:blank") {
                    field.setText(current)
                }
                field.selectAll()
            }
            10 -> tab.loadUrlFromSearch("https://www.facebook.com/")
            11 -> tab.loadUrlFromSearch("https://www.snapchat.com/")
            12 -> tab.loadUrlFromSearch("https://www.youtube.com/")
            13 -> tab.goBack()
            14 -> tab.websiteActivity?.onCastRequested()
            15 -> tab.loadUrlFromSearch("https://vimeo.com/watch")
            16 -> tab.loadUrlFromSearch("https://twitter.com/")
        }
        return Unit
    }
}
