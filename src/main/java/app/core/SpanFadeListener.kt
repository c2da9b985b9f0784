/*
 * Reveals text span by span as an animator runs: each frame takes the animated value as elapsed
 * milliseconds, cuts the text off at the end of the last span that has started, and colours every
 * started span with an alpha that rises from 0 to 255 over 350 ms. kind 0 renders into a
 * ChatMessageViewHolder and fires its onTextAnimate hook; any other kind renders into a
 * LoadingHolder. starts, ends and spans are indexed together and need at least count entries,
 * spans at least one, with starts ascending and span ends never decreasing so each range fits the
 * cut text.
 */
package app.core

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class SpanFadeListener(
    private val count: Int,
    private val starts: LongArray,
    private val spans: ArrayList<Pair<Int, Int>>,
    private val text: String,
    private val ends: LongArray,
    private val red: Int,
    private val green: Int,
    private val blue: Int,
    private val target: androidx.recyclerview.widget.RecyclerView.ViewHolder,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if target is not this holder type, so kind must match
                // the holder passed in.
                val holder = target as ChatMessageViewHolder
                // 1) Current animated time (ms) and the last span that has started
                var i = 0
                val nowMs: Long = (animation.animatedValue as Float).toLong()
                // Example: starts [0, 100, 200] at 150 ms stops with i = 2, so last = 1; before
                // the first start, last is clamped to 0 and span 0 is drawn at alpha 0.
                while (i < count && nowMs >= starts[i]) i++
                val last: Int = (i - 1).coerceAtLeast(0)
                // 2) Slice once based on the last span we care about
                val substring: String = text.substring(0, spans[last].second)
                val spannableStringBuilder = SpannableStringBuilder(substring)
                // 3) Color only visible spans [0..last]
                for (k in 0..last) {
                    val startMs = starts[k]
                    val endMs = ends[k]

                    // Example: start 100 and now 275 gives 175 / 350 * 255 = 127. Past endMs the
                    // span is fully opaque even if its 350 ms fade has not finished.
                    val alpha = when {
                        nowMs < startMs -> 0
                        nowMs > endMs -> 255
                        else -> ((nowMs - startMs).toFloat() / 350f).times(255)
                            .toInt()
                            .coerceIn(0, 255)
                    }

                    val color = Color.argb(alpha, red, green, blue)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(color),
                        spans[k].first,
                        spans[k].second,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // A new builder replaces the view's text on every frame rather than editing the
                // previous one.
                holder.binding.messageText.text = spannableStringBuilder
                // Invoked once per frame, after the text has been replaced.
                holder.onTextAnimate.invoke()
            }

            else -> {
                val holder = target as LoadingHolder
                // 1) Current animated time (ms) and the last span that has started
                var i = 0
                val nowMs: Long = (animation.animatedValue as Float).toLong()
                while (i < count && nowMs >= starts[i]) i++
                val last: Int = (i - 1).coerceAtLeast(0)
                // 2) Slice once based on the last span we care about
                val substring: String = text.substring(0, spans[last].second)
                val spannableStringBuilder = SpannableStringBuilder(substring)
                // 3) Color only visible spans [0..last]
                for (k in 0..last) {
                    val startMs = starts[k]
                    val endMs = ends[k]

                    val alpha = when {
                        nowMs < startMs -> 0
                        nowMs > endMs -> 255
                        else -> ((nowMs - startMs).toFloat() / 350f).times(255)
                            .toInt()
                            .coerceIn(0, 255)
                    }

                    val color = Color.argb(alpha, red, green, blue)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(color),
                        spans[k].first,
                        spans[k].second,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The loading variant runs the same timing and colouring but fires no callback.
                holder.binding.loadingText.text = spannableStringBuilder
            }
        }
    }
}
