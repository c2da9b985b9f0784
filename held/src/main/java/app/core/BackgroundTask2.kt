/*
 * Runs one of several small UI or network actions chosen by kind. Each action reads the Int arg
 * and casts target to the type that branch needs, so a target of any other type makes run() throw
 * ClassCastException. kind 4 probes a TV address over HTTP and stores the outcome in
 * SamsungDetector.cache, keyed by IP and tagged with the generation passed as arg. The two
 * secondary constructors fix kind to 2 and 4.
 */
package app.core

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

internal class BackgroundTask2(
    private val arg: Int,
    private val kind: Int,
    private val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val message = (target as ItemChatCtaBinding).holder
                        as SessionHolder
                run {
                    val cachedTag = ArgValidator.tag
                    val handler =
                        message.owner.endpoint
                    val request = ChannelRequest(this.arg)
                    // Must run on the looper of the handler's pool, or check throws
                    // IllegalStateException; capacity is raised before the EndpointRunnable is
                    // posted.
                    check(Looper.myLooper() == (handler.pool as HandlerHolder).handler.looper)
                    handler.capacity++
                    handler.runOnLooper(EndpointRunnable(11, handler, request))
                    handler.order
                    handler.setSelectedValue(arg)
                }
            }

            1 -> {
                val session =
                    target as MirrorSession
                runCatching {
                    val context: Context = session.context
                    // A raw duration of 1 equals Toast.LENGTH_LONG; runCatching drops any failure,
                    // such as arg not naming a string resource, so this branch does not throw.
                    Toast.makeText(context, context.getString(arg), 1).show()
                }
            }

            2 -> {
                val holder = target as ItemHolder
                val model = holder.controller
                // arg indexes holder.slots, and the payload cast throws if that slot holds
                // anything but a SlotItem, before any event is dispatched.
                val item =
                    holder.slots[this.arg]
                        .payload as SlotItem
                val value = item.value
                model.dispatchEvent(
                    model.createEventTime(), 1033, ClickHandler(15)
                )
            }

            3 -> {
                val btn = target as MaterialButton
                // MaterialButton takes the icon size in pixels.
                btn.setIconSize(this.arg)
            }

            4 -> {
                // Probes the Samsung TV API on this address and caches the result for the current generation
                val ip = target as String
                val cache = SamsungDetector.cache
                var conn: HttpURLConnection? = null

                val cacheResult: Result<SamsungDetectResult> =
                    try {
                        val url = URL("http://$ip:8001/api/v2/")

                        val opened = url.openConnection() as HttpURLConnection

                        // Bounds both the connect and each read to 1500 ms; a timeout throws and
                        // is mapped to UNKNOWN below.
                        opened.setConnectTimeout(1500)
                        opened.setReadTimeout(1500)

                        opened.setRequestMethod("GET")
                        conn = opened

                        val code = opened.getResponseCode()
                        // SAMSUNG needs a 200 or 201 response whose JSON body has a "device"
                        // object; other codes, non-JSON text or a missing object all give
                        // NOT_SAMSUNG.
                        val detected = if (code == 200 || code == 201) {

                            val input = opened.getInputStream()

                            val reader = BufferedReader(
                                InputStreamReader(input, Charsets.UTF_8),
                                8192
                            )

                            // use closes the reader and the connection's input stream even when
                            // reading fails.
                            val response = reader.use { it.readText() }

                            val jsonCheckResult: Boolean =
                                runCatching {
                                    JSONObject(response).optJSONObject("device") != null
                                }.getOrDefault(false)

                            if (jsonCheckResult) SamsungDetectResult.SAMSUNG else SamsungDetectResult.NOT_SAMSUNG
                        } else {
                            SamsungDetectResult.NOT_SAMSUNG
                        }
                        Result.success(detected)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }

                // Any exception from the probe, timeouts included, becomes UNKNOWN rather than
                // NOT_SAMSUNG.
                val status: SamsungDetectResult =
                    if (cacheResult.exceptionOrNull() != null) {
                        SamsungDetectResult.UNKNOWN
                    } else {
                        cacheResult.getOrThrow()
                    }

                if (conn != null) {
                    runCatching {
                        conn.disconnect()
                    }
                }
                // Cleared whatever the probe outcome, even when the result is dropped below.
                SamsungDetector.inFlight.remove(ip)
                // A probe from an older generation is discarded: started with arg 3 while
                // generation is now 4, the cache keeps its old entry.
                if (SamsungDetector.generation.get() == arg) {

                    // put returns the previous entry, whose status is compared with the new one.
                    val oldStatus = cache.put(
                        ip,
                        CachedDetection(status, System.currentTimeMillis(), arg)
                    )?.status

                    if (oldStatus != status) {
                        status.toString()
                    }
                }
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                // Does nothing when m0 is null or its reference no longer yields a view.
                val sheet = behavior.m0?.get() as View?
                if (sheet != null) {
                    behavior.z(sheet, arg, false)
                }
            }

            else -> {
                val dialog = (target as VideoCastActivity)
                    .getProgressDialog()
                // arg becomes a percent label, for example 45 gives "45%"; nothing is shown when
                // the dialog has no progressView.
                val s = arg.toString() + "%"
                val view = dialog.progressView
                view?.setProgressText(s)
            }
        }
    }

    /**
     * z is ignored; this builds a kind 2 task for the given holder.
     */
    internal constructor(holder: ItemHolder, arg: Int, z: Boolean) :
            this(arg, 2, holder)

    /**
     * s is the IP to probe and arg the generation the probe belongs to, compared in kind 4.
     */
    internal constructor(s: String, arg: Int) :
            this(arg, 4, s)
}
