/*
 * Looks up a YouTube video's title through the public oEmbed endpoint and shows it in the
 * activity's txtTitle. The connection is opened and read on the calling thread, so the call blocks
 * that thread. Only the text update is launched on the Main dispatcher.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.TryMirrorActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal fun TryMirrorActivity.fetchVideoTitle(videoId: String) {
  try {
    val url = URL("https://www.youtube.com/oembed?url=https://www.youtube.com/watch?v=" + videoId + "&format=json")
    val conn = url.openConnection() as HttpURLConnection
    conn.requestMethod = "GET"
    conn.connectTimeout = 5000
    conn.readTimeout = 5000

    // A non-200 response or an empty or missing title leaves the current text unchanged, and any
    // exception is only printed.
    if (conn.responseCode == 200) {
      val json = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
      val title = json.optString("title")
      if (title.length > 0) {
        lifecycleScope.launch(Dispatchers.Main) {
          binding.txtTitle.setText(title)
        }
      }
    }
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
