// Role moved out of app/core/ScrollDispatchListener.kt (out of every build): kind 0, the fast-scroller thumb update of
// RecyclerView (a copy of its package-private FastScroller internals); no live code creates ScrollDispatchListener(0, ...).
// It sat in ScrollDispatchListener's onScrolled override.

    override fun onScrolled(view: RecyclerView, i: Int, i1: Int) {
        // kind fixes the target type: 0 ScrollbarHelper, 1 TrustedUsersFragment, 2
        // LibraryMusicActivity. A mismatch throws ClassCastException.
        when (kind) {
            0 -> with(target as ScrollbarHelper) {
                val computeHorizontalScrollOffset: Int = view.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset: Int = view.computeVerticalScrollOffset()
                val a1: Int = this.minSize
                val axisRange = this.recyclerView.computeVerticalScrollRange()
                val axisExtent = this.verticalTrackLength
                // A bar shows only when content exceeds the track and the track is at least
                // minSize.
                this.verticalVisible = axisRange - axisExtent > 0 && axisExtent >= a1
                val computeHorizontalScrollRange = this.recyclerView.computeHorizontalScrollRange()
                val q = this.horizontalTrackLength
                val z = if (computeHorizontalScrollRange - q > 0 && q >= a1) true else false
                this.horizontalVisible = z
                // With neither bar visible, state returns to 0.
                if (!this.verticalVisible && !z) {
                    if (this.state != 0) {
                        setState(0)
                    }
                } else {
                    if (this.verticalVisible) {
                        val f = axisExtent.toFloat()
                        this.verticalThumbOffset =
                            ((f / 2.0f + computeVerticalScrollOffset) * f / axisRange).toInt()
                        // Thumb length is track squared over range, capped at the track: 400 * 400
                        // / 2000 = 80.
                        this.verticalThumbLength = kotlin.math.min(
                            axisExtent,
                            (axisExtent * axisExtent) / axisRange
                        )
                    }
                    if (this.horizontalVisible) {
                        val f = q.toFloat()
                        this.horizontalThumbOffset =
                            ((f / 2.0f + computeHorizontalScrollOffset) * f / computeHorizontalScrollRange).toInt()
                        this.horizontalThumbLength = kotlin.math.min(
                            q,
                            (q * q) / computeHorizontalScrollRange
                        )
                    }
                    val v = this.state
                    // States other than 0 and 1 are left unchanged.
                    if (v == 0 || v == 1) {
                        setState(1)
                    } else {
                        return
                    }
                }
            }
        }
    }


// Role moved out of app/core/ScrollDispatchListener.kt (out of every build): kind 1, the trusted-users page's scroll
// listener (TrustedUsersFragment exists nowhere; only ScrollDispatchListener(2, ...) is constructed). It sat in the
// `when (kind)` of onScrollStateChanged.
            1 -> {
                val b = this.target as TrustedUsersFragment
                // State 0 (idle) calls onScrollIdle; any other state clears all pending handler
                // callbacks and messages.
                if (i == 0) {
                    b.onScrollIdle()
                } else {
                    val handler = b.handler
                    handler?.removeCallbacksAndMessages(null)
                }
            }

