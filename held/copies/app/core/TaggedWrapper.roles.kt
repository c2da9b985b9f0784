// Roles of app/core/TaggedWrapper.kt cut out of the build (kept here, out of every source root):
// copies of Material / AppCompat / AndroidAsync / Samsung SmartView internals nothing live uses, and
// app roles that nothing constructs and whose classes exist nowhere (Fire TV token callback with its
// IgnoreObject/ActionOwner state, music-cast key-channel onConnected with MusicCastRequest, ValueResult build()).
package app.core

import android.animation.AnimatorSet
import common.ActivityConnectionTypeBinding
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.media3.common.C
import androidx.media3.common.ParserException

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata as MetadataInfo
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.search.SearchBar
import com.koushikdutta.async.http.HybiParser

import java.io.IOException
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.Optional

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import retrofit2.Call as PendingCall
import okhttp3.ResponseBody as ApiErrorBody
import retrofit2.Response as ApiResponse
import kotlinx.coroutines.sync.Mutex as SuspendLock
import androidx.media3.common.ColorInfo
import androidx.media3.extractor.ExtractorInput as MediaInput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration as CodecConfiguration
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter as CodecAdapter

class TaggedWrapper(
    val type: Int,
    var value: Any?
) : MenuCallback, CommandCallback<TypedHolder>, TextMessageCallback, WindowInsetsListener, ResultCallback2,
    ParseResultCallback, CompletionCallback, KeyChannelListener, TransitionCallback, SizeProvider {

    // Any response other than 200 drops the stored token.
    override fun onTokenResponse(call: PendingCall<TypedHolder>, response: ApiResponse<TypedHolder>) {
        val holder = value as TypedHolder
        when (response.raw().code) {
            200 -> {}
            401 -> {
                val owner = holder.value as ActionOwner;
                PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
                IgnoreObject.isAuthorized = false;
                IgnoreObject.isConnected = false;
                IgnoreObject.authToken = "";
                owner.onTokenCleared();
            } else -> {
                val owner = holder.value as ActionOwner;
                PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
                IgnoreObject.isAuthorized = false;
                IgnoreObject.isConnected = false;
                IgnoreObject.authToken = "";
                owner.onTokenCleared()
            }
        }
    }

    override fun onResult(emitter: ErrorSink, buffer: Response2) {
        with(value as HybiParser) {
            val mask = ByteArray(4)
            k = mask
            buffer.read(mask)
            c = 4;
            l();
        }
    }

    override fun onMessageBytes(data: Any?) {
        val bytes = data as ByteArray

        val callback = value as StatusCallback;
        // Only the first two bytes go into the CRC, and only when CRC checking is on.
        if (callback.crcEnabled) {
            (callback.stream as ZipInflaterStream).crc.update(bytes, 0, 2);
        }

        val order = ByteOrder.LITTLE_ENDIAN
        // The length is read as a signed short and masked to 16 bits. For example, -1 becomes
        // 65535.
        val length = ZipInflaterStream.readShort(bytes);
        (callback.readQueue as ReadQueue).pending.add(
            ReadQueue.ReadRequest(
                length and 0xFFFF, DispatchWrapper(15, this)
            )
        );
    }

    fun createSpringAnimator(view: View, property: AnimatableProperty, begin: Float, end: Float): SpringMotion {
        val motion = SpringMotion(view, property)
        val spring = AbstractCodedStream.resolveSpring(
            (value as ExpandTransition).context,
            R.style.Motion_Material3_Spring_Standard_Default_Spatial
        )
        motion.spring = spring
        motion.startValue = begin
        // startValueSet is set so the motion starts from begin, not from the view's current value.
        motion.startValueSet = true
        spring.finalPosition = end
        return motion
    }

    fun createTextAnimator(view: View, shouldAnimateToTopLeft: Boolean): SpringMotion {
        val transition = value as ExpandTransition
        var textView: TextView = transition.searchBar.getPlaceholderTextView()
        // The placeholder view is used only when it has text and the motion is not toward the
        // top-left.
        if (TextUtils.isEmpty(textView.text) || shouldAnimateToTopLeft)
            textView = transition.searchBar.getTextView()

        // The offset lines the text up with the toolbar start. In RTL, the width difference is
        // added so that the right edges line up instead.
        var xDiff: Float =
            ExpandTransition.textOffset(transition, textView, view) - computeStartOffset(transition.toolbar)

        if (CommonUtils.isRtl(transition.searchBar)) xDiff += (textView.width - view.width).toFloat()

        val begin = if (shouldAnimateToTopLeft) xDiff else 0f
        val end = if (shouldAnimateToTopLeft) 0f else xDiff

        return createSpringAnimator(view, SpringMotion.TRANSLATION_X, begin, end)
    }

    fun computeStartOffset(toolbar: Toolbar): Int {
        val transition = value as ExpandTransition
        val toolbarWidth = transition.startOffset(transition.searchBar)
        val textPaddingStart = transition.contentContainer.getPaddingStart()
        val toolbarMarginStart = (toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams).getMarginStart()

        // In LTR the result is toolbarWidth - padding - margin. For example, 120 - 16 - 8 = 96. In
        // RTL the offset is measured from the far edge of the search bar.
        return if (CommonUtils.isRtl(transition.searchBar)) {
            val textInputLayoutWidth = transition.searchBar.getWidth()
            val textBoundWidth = transition.contentContainer.getWidth() - textPaddingStart - toolbarMarginStart
            toolbarWidth + textInputLayoutWidth - textBoundWidth
        } else {
            toolbarWidth - textPaddingStart - toolbarMarginStart
        }
    }

    fun createToolbarAnimator(shouldAnimateToTopLeft: Boolean, toolbar: Toolbar): SpringMotion {
        val transition = value as ExpandTransition
        val expandedBoundsWidth: Int = transition.searchBar.getWidth()
        val textBoundWidth: Int = transition.contentContainer.getWidth()
        val textPaddingWidth: Int =
            transition.contentContainer.getPaddingStart() + transition.contentContainer.getPaddingEnd()
        val toolbarMarginStart: Int =
            (transition.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams).getMarginStart()
        val toolbarMarginEnd: Int =
            (transition.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams).getMarginEnd()
        // For example, a 400 px container with 16 + 16 padding and 8 + 8 margins gives an expanded
        // width of 352.
        val expandedTopWidth: Int = textBoundWidth - textPaddingWidth - (toolbarMarginStart + toolbarMarginEnd)

        val begin: Int = if (shouldAnimateToTopLeft) expandedBoundsWidth else expandedTopWidth
        val end: Int = if (shouldAnimateToTopLeft) expandedTopWidth else expandedBoundsWidth

        val motion = createSpringAnimator(toolbar, ToolbarWidthProperty(this), begin.toFloat(), end.toFloat())
        val listener = ToolbarResizeListener(this, shouldAnimateToTopLeft, toolbar);
        // The resize listener is added only if it is not already registered.
        if (!motion.endListeners.contains(listener)) motion.endListeners.add(listener)
        return motion
    }

    override fun onStringAvailable(s: String) {
        with(value as ItemChatCtaBinding) {
            val id = first as String;
            val channel = second as ScreenChannel;
            if (channel.isWebSocketOpen()) {
                ScreenChannel.lastActivityTime = Date().time
                try { val map = ChannelFactory.parseJson(s);
                    if ("ms.channel.connect" == map["event"] as String?) { ScreenChannel.handleConnect(channel, map, id) } else {
                            channel.handleMessage(id, map, null); }
                } catch (e: Exception) { Log.e("SV_SDK.Channel", "setStringCallback - onStringAvailable error: " + e.message + " - id: " + id); } }
            else { Log.e("SV_SDK.Channel", "onStringAvailable Channel.this.isWebSocketOpen() = False - id: $id") }
            }
    }

    override fun onSelectionChanged(menu: MenuModel, closeAll: Boolean) {
        // Selecting inside a sub-menu closes the whole menu tree before the callback is told.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false);
        }
        val presenter = value as androidx.appcompat.widget.a_2
        val callback = presenter.b0
        callback?.onSelectionChanged(menu, closeAll)
    }

    override fun setTransitionState(expanding: Boolean) {
        val transition = value as ExpandTransition
        val background = transition.backgroundView
        if (expanding) {
            ExpandTransition.setContentAlpha(transition, 1f)
            background.setAlpha(1f)
        } else {
            ExpandTransition.setContentAlpha(transition, 0f)
            background.setAlpha(0f)
            transition.searchBar.setVisibility(View.VISIBLE)
        }
        // The animated toolbar is hidden once the transition state is set in either direction, and
        // the edit text goes back to wrap_content width.
        transition.animatedToolbar.setVisibility(View.INVISIBLE)
        val editText = transition.editText
        val layoutParams = editText.getLayoutParams()
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        editText.setLayoutParams(layoutParams)
    }

    override fun onFailure(e: Exception) {
        val channel: ScreenChannel = value as AppChannel
        val connection = channel.connection
        connection.disconnect()
        channel.socket = null
        channel.connected = false
        val registry = channel.registry
        registry.current = null
        (registry.entries as HashMap<*, *>).clear()

        // Clearing closing lets the next failure run this same teardown with the flag unset.
        if (channel.closing) {
            channel.closing = false
            return
        }
    }

    override fun createTransitionAnimator(expanding: Boolean): AnimatorSet {
        val t = AnimatorSet()

        val headerFadeAnimator = createFloatAnimator(expanding)
        val transition = value as ExpandTransition
        val staticTitleView = transition.titleView
        val animationDelayMillis = transition.fadeDelay
        val fadeInterpolator: TimeInterpolator = transition.collapseInterpolator
        val fadeOutInterpolator: TimeInterpolator = transition.expandInterpolator
        val totalDuration = transition.duration
        headerFadeAnimator.setDuration(totalDuration.toLong())
        // The header fade is delayed only when collapsing, and the background only when expanding,
        // so the two stagger in opposite orders.
        headerFadeAnimator.setStartDelay(if (expanding) 0L else animationDelayMillis.toLong())
        headerFadeAnimator.setInterpolator(if (expanding) fadeOutInterpolator else fadeInterpolator)
        headerFadeAnimator.addUpdateListener(TransitionUpdateListener(this, 1))

        val headerMoveAnimator = createFloatAnimator(expanding)
        headerMoveAnimator.setDuration(totalDuration.toLong())
        headerMoveAnimator.setStartDelay(if (expanding) animationDelayMillis.toLong() else 0L)
        headerMoveAnimator.setInterpolator(if (expanding) fadeInterpolator else fadeOutInterpolator)
        headerMoveAnimator.addUpdateListener(ViewUpdateListener.alpha(transition.backgroundView))

        val textFontScaleAnimator = createFloatAnimator(expanding)
        textFontScaleAnimator.setDuration(totalDuration.toLong())
        textFontScaleAnimator.setInterpolator(if (expanding) fadeOutInterpolator else fadeInterpolator)
        textFontScaleAnimator.addUpdateListener(TransitionUpdateListener(this, 0))

        val from: View = if (expanding) transition.searchBar.getTextView() else staticTitleView
        val to: View = if (!expanding) transition.searchBar.getTextView() else staticTitleView
        val textWidthAnimator = ValueAnimator.ofInt(from.width, to.width)
        textWidthAnimator.setDuration(totalDuration.toLong())
        textWidthAnimator.setInterpolator(if (expanding) fadeOutInterpolator else fadeInterpolator)
        textWidthAnimator.addUpdateListener(TransitionUpdateListener(this, 2))

        val secondaryAnimator = ExpandTransition.createSecondaryAnimator(transition, expanding)

        // Slides and fades the views beside the search bar inside its app bar.
        val toolbarButtonsAnimatorSet = AnimatorSet()
        val appBarLayout: View? = transition.searchBar.getAppBarLayoutParentIfExists()
        val searchBar: SearchBar? = transition.searchBar
        // Without an app bar, the set stays empty but is still played with the rest.
        if (searchBar != null && appBarLayout != null) {
            val startSiblingId = searchBar.getStartSiblingViewId()
            var endSibling: View? = null
            val startSibling: View?
            if (startSiblingId != -1) {
                startSibling = appBarLayout.findViewById<View>(startSiblingId)
            } else {
                val parent: ViewParent? = transition.searchBar.getParent()
                if (parent !is Toolbar) {
                    startSibling = null
                } else {
                    startSibling = AtomicHelper3.findStartView(parent)
                }
            }

            val endSiblingId = transition.searchBar.getEndSiblingViewId()
            if (endSiblingId != -1) {
                endSibling = appBarLayout.findViewById<View>(endSiblingId)
            } else {
                val parent: ViewParent? = transition.searchBar.getParent()
                if (parent is Toolbar) {
                    endSibling = AtomicHelper3.findEndView(parent)
                }
            }

            val isRtl = CommonUtils.isRtl(transition.searchBar)
            val parentWidth = appBarLayout.getWidth()
            val restingTranslation = 0f
            if (startSibling != null) {
                val relative: Rect = CommonUtils.relativeBounds(appBarLayout, startSibling)
                // In LTR, translating by -right moves the start sibling fully past the left edge.
                // In RTL, it moves past the right edge.
                val startTranslationX: Float =
                    if (isRtl) (parentWidth - relative.left).toFloat() else (-relative.right).toFloat()
                val startSlideAnimator = ValueAnimator.ofFloat(
                    if (expanding) 0f else startTranslationX,
                    if (!expanding) 0f else startTranslationX
                )
                startSlideAnimator.addUpdateListener(ViewUpdateListener(ValueApplier(21), arrayOf<View>(startSibling)))
                toolbarButtonsAnimatorSet.playTogether(startSlideAnimator)

                // The siblings fade in the opposite direction to the transition, so they disappear
                // while expanding.
                val startSideAlphaAnimator = createFloatAnimator(!expanding)
                startSideAlphaAnimator.addUpdateListener(ViewUpdateListener.alpha(startSibling))
                toolbarButtonsAnimatorSet.playTogether(startSideAlphaAnimator)
            }
            if (endSibling != null) {
                val relative: Rect = CommonUtils.relativeBounds(appBarLayout, endSibling)
                val endTranslationX: Float
                if (isRtl) {
                    endTranslationX = (-relative.right).toFloat()
                } else {
                    // In LTR, the end sibling slides by parentWidth - left, just clearing the
                    // right edge. For example, 400 - 350 = 50.
                    endTranslationX = (parentWidth - relative.left).toFloat()
                }
                val endSlideAnimator = ValueAnimator.ofFloat(
                    if (expanding) 0f else endTranslationX,
                    if (expanding) endTranslationX else restingTranslation
                )
                endSlideAnimator.addUpdateListener(ViewUpdateListener(ValueApplier(21), arrayOf<View>(endSibling)))
                toolbarButtonsAnimatorSet.playTogether(endSlideAnimator)

                val endSideAlphaAnimator = createFloatAnimator(!expanding)
                endSideAlphaAnimator.addUpdateListener(ViewUpdateListener.alpha(endSibling))
                toolbarButtonsAnimatorSet.playTogether(endSideAlphaAnimator)
            }
            toolbarButtonsAnimatorSet.setDuration(totalDuration.toLong())
            toolbarButtonsAnimatorSet.setInterpolator(AnimationUtils2.defaultInterpolator)
        }

        t.playTogether(
            headerFadeAnimator,
            headerMoveAnimator,
            textFontScaleAnimator,
            textWidthAnimator,
            secondaryAnimator,
            toolbarButtonsAnimatorSet
        )
        return t
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onPrepare() {}

    override fun getWidth(): Int {
        val button = value as ExtendedFloatingActionButton
        return button.measuredWidth -
                button.paddingStart -
                button.paddingEnd +
                button.X0 +
                button.Y0
    }

    override fun getInsetWidth(): Int {
        return (value as ExtendedFloatingActionButton).Y0
    }

    override fun getExtendedWidth(): Int {
        return (value as ExtendedFloatingActionButton).X0
    }

    override fun getExpandedHeight(): Int
    {
        return (value as ExtendedFloatingActionButton).measuredHeight
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val layout = value as CollapsingToolbarLayout
        val sdkInsets: WindowInsetsData? = if (layout.getFitsSystemWindows()) insets else null
        // Insets are stored only while fitsSystemWindows is set. A layout pass is requested only
        // when the stored value changes.
        if (!Objects.equals(layout.E0, sdkInsets)) {
            layout.E0 = sdkInsets
            layout.requestLayout()
        }
        // All insets are consumed here, so children do not receive them.
        val consumedInsets = insets.impl.consumeAll()
        return consumedInsets
    }

    override fun onConnected() {
        ThreadUtil.connected = true
        val request = value as MusicCastRequest
        val activity: MusicCastActivity = request.activity
        val counter = request.counter
        // connected is set before the task is posted, so the task sees the channel as up.
        val task = CastTask(activity, counter, request, 7)
        ThreadUtil.post(task)
    }

    override fun createAnimators(expanding: Boolean): List<*> {
        val transition = value as ExpandTransition

        val toolbar = transition.animatedToolbar
        val navigationIconButton: MaterialToolbar = transition.toolbar

        val headerNavigationIconAnimator: SpringMotion =
            createToolbarAnimator(expanding, navigationIconButton)
        val toolbarMarginOffset: Int = computeStartOffset(navigationIconButton)
        val from = if (expanding) toolbarMarginOffset.toFloat() else 0f
        val to = if (expanding) 0f else toolbarMarginOffset.toFloat()
        val translationX = SpringMotion.TRANSLATION_X
        val headerTranslationAnimator = createSpringAnimator(navigationIconButton, translationX, from, to)

        val headerNavigationIconAnimator2 =
            createToolbarAnimator(expanding, toolbar)
        val toolbarOffset = computeStartOffset(toolbar)
        val headerActionMenuItemAnimator: SpringMotion = createSpringAnimator(
            toolbar,
            translationX,
            if (expanding) toolbarOffset.toFloat() else 0f,
            if (expanding) 0f else toolbarOffset.toFloat()
        )
        // The content shifts by the vertical gap between the search bar and the toolbar. For
        // example, tops of 120 and 40 give an 80 px start offset when expanding.
        val verticalDiff: Int =
            ExpandTransition.topOffset(transition, transition.searchBar) -
                    ExpandTransition.topOffset(transition, navigationIconButton)
        val verticalStart: Int = if (expanding) verticalDiff else 0
        val verticalEnd: Int = if (!expanding) verticalDiff else 0
        val contentAnimator = createSpringAnimator(
            transition.contentContainer,
            SpringMotion.TRANSLATION_Y,
            verticalStart.toFloat(),
            verticalEnd.toFloat()
        )
        val headerTextAnimator: SpringMotion = createTextAnimator(transition.titleView, expanding)
        val editTextAnimator: SpringMotion = createTextAnimator(transition.editText, expanding)
        return Arrays.asList(
            headerNavigationIconAnimator,
            headerTranslationAnimator,
            headerNavigationIconAnimator2,
            headerActionMenuItemAnimator,
            contentAnimator,
            headerTextAnimator,
            editTextAnimator
        )
    }

    override fun prepareTextView() {
        val transition = value as ExpandTransition
        val toolbar = transition.animatedToolbar
        val editTextVisible: TextView = transition.searchBar.getTextView()
        val editText = transition.editText
        editText.setText(editTextVisible.text)
        editText.setHint(editTextVisible.getHint())
        editText.setVisibility(View.VISIBLE)

        val backgroundAtStart: Drawable? = transition.searchBar.getBackground()
        // newDrawable gives the toolbar its own drawable instance built from the search bar's
        // background state.
        if ((backgroundAtStart) != null &&
            (backgroundAtStart.getConstantState()) != null) {
            toolbar.setBackground(
                backgroundAtStart.getConstantState().newDrawable()
            )
        }

        // The menu is cleared before inflating, so repeated preparation does not duplicate items.
        val menu: Menu? = toolbar.getMenu()
        if (menu != null) {
            menu.clear()
        }

        if (ExpandTransition.hasMenu(transition)) {
            toolbar.inflateMenu(transition.searchBar.getMenuResId())
            ExpandTransition.setupMenu(transition, toolbar)
        }
    }

    override fun setHeaderState(expanding: Boolean) {
        val transition = value as ExpandTransition
        val background = transition.backgroundView
        if (expanding) {
            ExpandTransition.setContentAlpha(transition, 0f)
            transition.toolbar.setAlpha(0f)
            background.setAlpha(0f)
            transition.searchBar.setVisibility(View.INVISIBLE)
        } else {
            ExpandTransition.setContentAlpha(transition, 1f)
            background.setAlpha(1f)
        }
        // Unlike setTransitionState, this shows the animated toolbar. When expanding, it also
        // hides the search bar and zeroes the alphas so the animation starts from invisible.
        transition.animatedToolbar.setVisibility(View.VISIBLE)
    }

    fun build(): ValueResult {
        // value must be an Int or null here, or the cast throws.
        return ValueResult(value as Int?)
    }

    override fun onTokenFailure(call: PendingCall<TypedHolder>, e: Throwable) {
        val owner = (value as TypedHolder).value as ActionOwner
        PrefsStore.putString("LASTEST_TOKEN_FIRETV", "")
        IgnoreObject.isAuthorized = false
        IgnoreObject.isConnected = false
        IgnoreObject.authToken = ""
        owner.onTokenCleared()
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = value as androidx.appcompat.widget.a_2
        if (menu === presenter.Z) {
            return false
        }
        // The opened item's id is stored on the presenter before the callback is asked.
        presenter.v0 = (menu as SubMenuModel).menuItem.itemId
        val callback = presenter.b0
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }
}
