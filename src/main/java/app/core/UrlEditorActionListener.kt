/*
 * Turns the URL field's text into a web address or a Google search when the keyboard's Go action
 * fires. Text matching Android's WEB_URL pattern gets a scheme as needed, and anything else is
 * URL-encoded as a search query. The result is loaded in the tab's WebView, and the keyboard, home
 * layout and field focus are then put away.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView
import java.net.URLEncoder

internal class UrlEditorActionListener(
    private val urlField: AppCompatEditText,
    private val tabView: TabView
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the default editor handling.
        if (actionId != EditorInfo.IME_ACTION_GO) return false

        val field = v as AppCompatEditText
        val input = field.text
        // Empty text on the firing view is not consumed; the URL itself is read from urlField.
        if (input != null && input.isEmpty()) return false

        val raw = urlField.text.toString()

        val url = when {
            Patterns.WEB_URL.matcher(raw).matches() -> {
                when {
                    raw.startsWith("http://") || raw.startsWith("https://") -> {
                        /* giữ nguyên */
                        raw
                    }

                    raw.startsWith("www.") -> {
                        /* thêm scheme an toàn */
                        "https://$raw"
                    }

                    !raw.contains("://") -> {
                        /* không scheme, không www -> thêm https://www. cho tên miền trần, https:// cho tên miền con, IP */
                        if (Uri.parse("https://$raw").host.orEmpty().count { it == '.' } == 1) "https://www.$raw" else "https://$raw"
                    }

                    else -> {
                        "https://google.com/search?q=" + URLEncoder.encode(raw, "UTF-8")
                    }
                }
            }

            else -> {
                "https://google.com/search?q=" + URLEncoder.encode(raw, "UTF-8")
            }
        }

        // Keyboard hiding is skipped when the tab has no activity or window.
        tabView.act?.let { act ->
            if (act.window != null) {
                val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(act.window.decorView.windowToken, 0)
            }
        }

        tabView.binding.apply {
            webView.loadUrl(url)
            layoutHome.visibility = View.GONE
            edtSearchURL.clearFocus()
        }
        return true
    }


}
