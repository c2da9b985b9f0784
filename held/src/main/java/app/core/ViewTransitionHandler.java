/*
 * A multi-role callback object: `kind` picks which of its many interface roles an instance plays,
 * and `target` holds the object that role reads from or writes to. Most of its work builds the
 * expand and collapse animations of a search view around a SearchTransitionHelper target, all
 * played together with 300 ms entering and 250 ms exiting timings. Other roles pad a navigation
 * rail for window insets, complete futures from HTTP results, split binary channel frames, feed
 * gzip header bytes to a CRC, read WebSocket payloads, merge segment tables and place banner
 * views. Each role method casts `target` without checking it, so an instance must be built with
 * the target type its role expects. getInstance lazily creates one shared kind-0 instance.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.search.SearchView;
import com.koushikdutta.async.http.HybiParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

import retrofit2.HttpException;
import com.google.android.gms.common.internal.Preconditions;

public final class ViewTransitionHandler implements
		MenuModeCallback, ErrorListener, ResultCallback2, ApiCallback, ConnectionListener, AppInfoParser,
		ItemListSource, WindowInsetsHandler, MemberValueResolver, BannerListener, SearchTransitionCallback,
		BackListener {
	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a
	 * half-built instance.
	 */
	public static volatile ViewTransitionHandler sInstance;
	/**
	 * Built with the two-argument constructor, so its target stays null until something assigns
	 * it.
	 */
	public static final ViewTransitionHandler DEFAULT_INSTANCE = new ViewTransitionHandler(1, false);
	public static ViewTransitionHandler sFallback;
	// Selects which of the implemented callback roles this instance plays.
	public final int kind;
	/**
	 * The type depends on the role, for example a Map for the segment-table methods or a
	 * SearchTransitionHelper for the animation methods; every method casts it directly, so a wrong
	 * type throws ClassCastException.
	 */
	public Object target;

	/**
	 * Gives each kind a fresh target: 10 gets an insertion-ordered map (used by putIfAbsent and
	 * buildMergedTable), 19 a set whose entries are held weakly, 27 a plain object plus a
	 * main-looper Handler whose callback refers to this instance, 28 a DataSource, and any other
	 * kind a CopyOnWriteArrayList, which addFirstItem relies on.
	 */
	public ViewTransitionHandler(int kind) {
		this.kind = kind;
		switch (kind) {
			case 10 -> this.target = new LinkedHashMap();
			case 19 -> this.target = Collections.newSetFromMap(new WeakHashMap());
			case 27 -> {
				this.target = new Object();
				new Handler(Looper.getMainLooper(), new MessageHandler2(1, this));
			}
			case 28 -> this.target = new DataSource(19);
			default -> this.target = new CopyOnWriteArrayList<>();
		}
	}

	/**
	 * The flag is ignored and target is left null, so a caller must set it before using any role
	 * method.
	 */
	public ViewTransitionHandler(int kind, boolean flag) {
		this.kind = kind;
	}

	public ViewTransitionHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Double-checked locking: the unsynchronized read is the fast path, and the second check
	 * inside the lock stops two threads from each creating an instance; kind 0 falls to the
	 * default branch, so the shared target is a CopyOnWriteArrayList.
	 */
	public static ViewTransitionHandler getInstance() {
		if (sInstance == null) {
			synchronized (ViewTransitionHandler.class) {
				if (sInstance == null) {
					sInstance = new ViewTransitionHandler(0);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Duplicates share the bytes but have their own position and limit, so reads by the codec do
	 * not move the caller's buffers; a null second buffer is passed on as null.
	 */
	public void queueNalUnits(ByteBuffer sps, ByteBuffer buffer) {
		MediaCodecVideoDecoder codec = (MediaCodecVideoDecoder) this.target;
		ByteBuffer buffer1 = sps.duplicate();
		codec.submitParameterSets(buffer1, buffer != null ? buffer.duplicate() : null);
	}

	/**
	 * Pairs the edit text with a new watcher in target (kind 14) and installs one process-wide
	 * editable factory that every such edit text shares.
	 */
	public ViewTransitionHandler(EditText editText) {
		this.kind = 14;
		WatcherEditableFactory factory = null;
		ItemChatCtaBinding content = new ItemChatCtaBinding();
		content.first = editText;
		EditTextWatcher mTextWatcher = new EditTextWatcher(editText);
		content.second = mTextWatcher;
		editText.addTextChangedListener(mTextWatcher);
// Double-checked on LOCK so the factory and its watcher class are published once; the class is
// looked up by name without initializing it, and if the lookup throws, the factory is still
// published with sWatcherClass left unset.
if (WatcherEditableFactory.sInstance == null) {
    synchronized (WatcherEditableFactory.LOCK) {
        if (WatcherEditableFactory.sInstance == null) {
            WatcherEditableFactory instance = new WatcherEditableFactory();
            try {
                WatcherEditableFactory.sWatcherClass = Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
            } catch (Throwable e) {
                // ignore
            }
            WatcherEditableFactory.sInstance = instance;
        }
    }
}
factory = WatcherEditableFactory.sInstance;
editText.setEditableFactory(factory);
this.target = content;}

	@Override
	public Object parseAppInfo(Map appInfo) {
		YouTubeSession.AppInformation appInformation = ((YouTubeSession) this.target).new AppInformation();
		appInformation.visible = false;
		appInformation.mediaPlayer = false;
		appInformation.running = false;
		appInformation.appName = null;
		if (appInfo != null) {
			String appId = (String) appInfo.get("id");
			if (appInfo.containsKey("appName")) {
				appInformation.appName = (String) appInfo.get("appName");
			}
			if (appInfo.containsKey("visible")) {
				appInformation.visible = (Boolean) appInfo.get("visible");
			}
			if (appInfo.containsKey("media_player")) {
				appInformation.mediaPlayer = (Boolean) appInfo.get("media_player");
			}
			if (appInfo.containsKey("running")) {
				appInformation.running = (Boolean) appInfo.get("running");
			}
			if (appId != null && appId.contains("3201412000694")) {
				return appInformation;
			}
		}
		return null;
	}

	/**
	 * Wraps whatever gateway setGateway last stored.
	 */
	public DeviceControlClient newControlClient() {
		DeviceControlGateway delegate = (DeviceControlGateway) this.target;
		return new DeviceControlClient(delegate);
	}

	public void setGateway(DeviceControlGateway gateway) {
		this.target = gateway;
	}

	/**
	 * Keys each table by the first entry of its keys array: a table with no keys is skipped, and a
	 * later table whose first key is already present, for example a second table starting at 5, is
	 * dropped and the earlier one kept.
	 */
	public void putIfAbsent(SegmentTable table) {
		Map map = (Map) this.target;
		long[] offsets = table.keys;
		if (offsets.length > 0 && !map.containsKey(offsets[0])) {
			map.put(table.keys[0], table);
		}
	}

	public void addFirstItem(Event item) {
		((CopyOnWriteArrayList) this.target).add(0, item);
	}

	public LineLiveRequest newLiveRequest() {
		LineLiveItem sink = (LineLiveItem) this.target;
		return new LineLiveRequest(sink);
	}

	public void setSink(LineLiveItem sink) {
		this.target = sink;
	}

	/**
	 * Walks the map values in the map's iteration order, which for the kind-10 LinkedHashMap is
	 * insertion order. The four columns are joined table by table, so with value arrays of lengths
	 * 3 and 2 the merged array has length 5 and the second table's values start at index 3.
	 */
	public SegmentTable buildMergedTable() {
		Map map = (Map) this.target;
		ArrayList values = new ArrayList();
		ArrayList times = new ArrayList();
		ArrayList durations = new ArrayList();
		ArrayList keys = new ArrayList();
		for (SegmentTable table : (SegmentTable[]) map.values().toArray(new SegmentTable[0])) {
			values.add(table.values);
			times.add(table.times);
			durations.add(table.durations);
			keys.add(table.keys);
		}
		int[][] valueArrays = (int[][]) values.toArray(new int[values.size()][]);
		long totalLength = 0;
		for (int[] array : valueArrays) {
			totalLength += array.length;
		}
		// The total is summed as a long and narrowed here; the check rejects any sum above
		// Integer.MAX_VALUE with IllegalArgumentException before an array is allocated.
		int intLength = (int) totalLength;
		com.google.common.base.Preconditions.checkArgument((long) intLength == totalLength, "the total number of elements (%s) in the arrays must fit in an int", totalLength);
		int[] mergedValues = new int[intLength];
		int offset = 0;
		for (int[] array : valueArrays) {
			System.arraycopy(array, 0, mergedValues, offset, array.length);
			offset += array.length;
		}
		// The other columns are joined by Log3.concat from lists filled in the same loop, so they
		// follow the same table order as the values.
		long[] mergedTimes = Log3.concat((long[][]) times.toArray(new long[times.size()][]));
		long[] mergedDurations = Log3.concat((long[][]) durations.toArray(new long[durations.size()][]));
		long[] mergedKeys = Log3.concat((long[][]) keys.toArray(new long[keys.size()][]));
		return new SegmentTable(mergedValues, mergedTimes, mergedDurations, mergedKeys);
	}

	@Override
	public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState initialPadding) {
		InsetsImpl windowInsetsCompat = insets.insets;
		EdgeInsets windowInsets = windowInsetsCompat.getInsets(519);
		EdgeInsets displayCutoutInsets = windowInsetsCompat.getInsets(128);
		NavigationRailView navigationRailView = (NavigationRailView) this.target;
		Boolean paddingTopSystemWindowInsets = navigationRailView.paddingTopSystemWindowInsets;
		if (paddingTopSystemWindowInsets != null ? paddingTopSystemWindowInsets : navigationRailView.getFitsSystemWindows()) {
			initialPadding.top += windowInsets.top;
		}
		Boolean paddingBottomSystemWindowInsets = navigationRailView.paddingBottomSystemWindowInsets;
		if (paddingBottomSystemWindowInsets != null ? paddingBottomSystemWindowInsets.booleanValue() : navigationRailView.getFitsSystemWindows()) {
			initialPadding.bottom += windowInsets.bottom;
		}
		Boolean paddingStartSystemWindowInsets = navigationRailView.paddingStartSystemWindowInsets;
		if (paddingStartSystemWindowInsets != null ? paddingStartSystemWindowInsets.booleanValue() : navigationRailView.getFitsSystemWindows()) {
			// The start side uses the larger of the system inset and the cutout inset on the
			// physical side that is start: right in RTL, left otherwise. For example, LTR with a
			// left inset of 0 and a cutout of 80 adds 80.
			boolean isRtl = ContextProbe.isLayoutRtl(view);
			if (isRtl) {
				initialPadding.start += Math.max(windowInsets.right, displayCutoutInsets.right);
			} else {
				initialPadding.start += Math.max(windowInsets.left, displayCutoutInsets.left);
			}
		}
		view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
		return insets;
	}

	@Override
	public void onResult(ErrorSink emitter, Response2 result) {
		switch (this.kind) {
			case 8:
				result.transferTo((Response2) this.target);
				break;
			case 9:
				ChannelClient sdk = (ChannelClient) ((ItemChatCtaBinding) this.target).second;
				ChannelConnection webSocket = sdk.connection;
				// Recorded in a static field, so the time is shared by every ChannelClient.
				ChannelClient.lastMessageTime = new Date().getTime();
				webSocket.handler.getClass();
				// Two-byte length of the topic string that precedes the payload.
				short hdr = result.readBuffer(2).getShort();
				// The header bytes are taken from readBuffer's result, so remaining is lowered by
				// hand to account for them.
				result.remaining -= 2;
				Response2 topicBuf = new Response2();
				result.copyTo(topicBuf, hdr);
				// The topic buffer takes the frame's byte order so readString decodes it in the
				// same order.
				topicBuf.order = result.order;
				String topic = topicBuf.readString(null);
				// Sized after the topic is copied out, so the payload holds every byte that
				// follows the topic.
				byte[] payload = new byte[result.remaining];
				result.readBytes(payload);
				// Parse and dispatch errors are only logged, so one bad message does not end the
				// handling of later frames.
				try {
					sdk.handleMessage(null, ChannelFactory.parseMessage(topic), payload);
				} catch (Exception e) {
					Log.e("SV_SDK.Channel", "handleBinaryMessage error: " + e.getMessage());
				}
				break;
			case 16: {
				HeaderCrcStep step = (HeaderCrcStep) this.target;
				GzipFilter filter = (GzipFilter) step.filter;
				// With checkCrc set, every buffered chunk is fed to the filter's CRC32. Only the
				// unread bytes, from array offset plus position, are counted, and each buffer is
				// then reclaimed. array() requires a heap-backed buffer.
				if (step.checkCrc) {
					while (result.buffers.size() > 0) {
						ByteBuffer buffer = result.remove();
						CRC32 crc = filter.crc;
						byte[] bytes = buffer.array();
						int arrayOffset = buffer.arrayOffset();
						crc.update(bytes, buffer.position() + arrayOffset, buffer.remaining());
						Response2.reclaim(buffer);
					}
				}
				result.recycle();
				// With checkCrc set, the header is not done yet: a waiter for 2 more bytes is
				// queued, handled by HeaderCallback. Without it, the header ends here and the
				// filter switches to its data emitter.
				if (step.checkCrc) {
					StreamParser parser = (StreamParser) step.parser;
					HeaderCallback callback = new HeaderCallback(15, step);
					parser.waiting.add(new StreamParser.ByteArrayWaiter(2, callback));
				} else {
					filter.needsHeader = false;
					filter.setDataEmitter((ErrorSink) step.emitter);
				}
				break;
			}
			default: {
				HybiParser hybiParser = (HybiParser) this.target;
				// Reads exactly mLength bytes into a new payload array, which emitFrame then uses.
				result.readBytes(hybiParser.mPayload = new byte[hybiParser.mLength]);
				try {
					HybiParser.emitFrame(hybiParser);
				} catch (IOException e) {
					hybiParser.report(e);
					e.printStackTrace();
				}
				// Resetting the stage to 0 after the frame is emitted makes the next parse start
				// on a new frame header, even when emitting failed.
				hybiParser.mStage = 0;
				hybiParser.parse();
				break;
			}
		}
	}

	/**
	 * Both animators run from their offset to 0: the first drives the view through
	 * ViewPropertySetter(21) from startOffset, the second drives translationY from endOffset.
	 * Entering lasts 300 ms and exiting 250 ms, with the shared easing curve chosen by direction.
	 */
	public static AnimatorSet buildSlideAnimator(boolean entering, View view, int startOffset, int endOffset) {
		ValueAnimator translationXAnimator = ValueAnimator.ofFloat(startOffset, 0.0F);
		translationXAnimator.addUpdateListener(
			  new ViewsUpdateListener(new ViewPropertySetter(21), new View[]{view}));
		ValueAnimator translationYAnimator = ValueAnimator.ofFloat(endOffset, 0.0F);
		translationYAnimator.addUpdateListener(ViewsUpdateListener.translationYListener(view));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(new Animator[]{
			  translationXAnimator,
			  translationYAnimator
		});
		animatorSet.setDuration(entering ? 300 : 250);
		EasingCurve easing = MotionCurves.easingCurve;
		TimeInterpolator interpolator = DirectionalInterpolator.forDirection(entering, easing);
		animatorSet.setInterpolator(interpolator);
		return animatorSet;
	}

	public static LooperListenerHolder createListenerHolder(Looper looper,
												  Object listener,
												  String listenerType) {
		// The listener is checked before the looper, so when both are null the listener message is
		// the one thrown.
		Preconditions.checkNotNull(listener, "Listener must not be null");
		Preconditions.checkNotNull(looper, "Looper must not be null");
		return new LooperListenerHolder(looper, listener, listenerType);
	}

	@Override
	public void onError(Exception error) {
		switch (this.kind) {
			case 4:
				ConnectTask taskCompletionSource = (ConnectTask) this.target;
				if (error != null) {
					taskCompletionSource.fail(error);
				} else {
					taskCompletionSource.callback.getClass();
					taskCompletionSource.complete(null);
				}
				break;
			case 5:
				SampleTable pair = (SampleTable) this.target;
				// When the socket is already closed and no error was given, an IOException is made
				// up, so the callback gets a non-null error in that case.
				if (!((Failure) pair.first).isOpen() && error == null) {
					error = new IOException("socket closed before proxy connect response");
				}
				((FailureCallback2) ((ConnectRequest) pair.second).callback).onFailure(error, (Failure) pair.first);
				break;
			default:
				ErrorContinuation cont = (ErrorContinuation) this.target;
				cont.complete(error);
		}
	}

	/**
	 * Uses the placeholder text view only when exiting with non-empty placeholder text, otherwise
	 * the bar's main text view. The start offset is the gap between the two views' offsets; in RTL
	 * the width difference is added so the far edges line up, for example a 200-wide text view and
	 * a 300-wide target add -100.
	 */
	public AnimatorSet createPlaceholderAnimator(View targetView,
														boolean entering) {
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		TextView textView = searchView.searchBar.getPlaceholderTextView();
		if (TextUtils.isEmpty(textView.getText()) || entering) {
			textView = searchView.searchBar.getTextView();
		}
		int startXOffset = searchView.offsetOf(textView) - searchView.offsetOf(targetView);
		if (ContextProbe.isLayoutRtl(searchView.searchBar)) {
			startXOffset += (textView.getWidth() - targetView.getWidth());
		}
		int startYOffset = getVerticalOffset();
		return buildSlideAnimator(entering, targetView, startXOffset, startYOffset);
	}

	/**
	 * Distance between vertical centers: an anchor at top 0 with height 100 has center 50, and a
	 * bar at top 20 with height 40 has center 40, giving -10.
	 */
	public int getVerticalOffset() {
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		View anchorView = searchView.anchor;
		int anchorCenterY = anchorView.getTop() + (anchorView.getHeight() / 2);
		int searchBarCenterY = SearchTransitionHelper.computeTop(searchView, searchView.searchBar) + (searchView.searchBar.getHeight() / 2);
		return searchBarCenterY - anchorCenterY;
	}

	@Override
	public void playHideAnimation() {
		AnimatorSet animatorSet = createToolbarAnimator(false);
		animatorSet.start();
	}

	/**
	 * In RTL, the bar's start edge minus the view's end margin. Otherwise, the bar's far edge plus
	 * the margin minus the search view width: bar width 300, start 20, margin 8 and search view
	 * width 400 give -72.
	 */
	public int getEndOffset(View targetView) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
		int endMargin = params.getMarginEnd();
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		int startEdgeOfSearchBar = searchView.offsetOf(searchView.searchBar);
		boolean isRtl = ContextProbe.isLayoutRtl(searchView.searchBar);
		if (isRtl) {
			return startEdgeOfSearchBar - endMargin;
		}
		return searchView.searchBar.getWidth() + startEdgeOfSearchBar + endMargin - searchView.searchView.getWidth();
	}

	@Override
	public void onFailure(Exception e) {
		// The reset runs first, and the flag is set to FALSE afterwards, so the flag ends FALSE.
		ThreadUtil.reset();
		ThreadUtil.connected = Boolean.FALSE;
	}

	@Override
	public void onConnected() {
		// The flag is set before the label is shown.
		ThreadUtil.connected = Boolean.TRUE;
		ThreadUtil.showConnected(((MediaCastActivity) this.target).defaultLabel);
	}

	@Override
	public void onRequestFailed(ApiCall call, Throwable error) {
		((CancellableFuture) this.target).completeExceptionally(error);
	}

	@Override
	public boolean onMenuItemSelected(AppMenu menu, MenuItem item) {
		MenuItemClickHandler invoker = ((ActionMenuView) this.target).mOnMenuItemClickListener;
		if (invoker != null) {
			Analytics manager = (Analytics) invoker;
			Toolbar toolbar = (Toolbar) manager.value;
			MenuProviderRegistry listener = toolbar.mMenuHostHelper;
			for (MenuProviderEntry callback : (CopyOnWriteArrayList<MenuProviderEntry>) listener.providers) {
				if (callback.provider.onItemSelected()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void setMenuListener(AppMenu listener) {
		// Forwards only when the menu view has a builder callback; otherwise the call does
		// nothing.
		ActionMenuView menuView = (ActionMenuView) this.target;
		ActivityCallback menuViewPresenterCallback = menuView.mMenuBuilderCallback;
		if (menuViewPresenterCallback != null) {
			menuViewPresenterCallback.onMenuModeChange(listener);
		}
	}

	@Override
	public void onHttpResponse(ApiCall call, ApiResponse response) {
		CancellableFuture cancellableFuture = (CancellableFuture) this.target;
		if (response.raw.isSuccessful()) {
			cancellableFuture.complete(response.body);
		} else {
			cancellableFuture.completeExceptionally(
				  new HttpException(response));
		}
	}

	@Override
	public Object onRequest(MemberRef member) {
		MemberResolver nameTransformer = (MemberResolver) this.target;
		return nameTransformer.delegate.resolve(member);
	}

	@Override
	public void setProgress(boolean enabled) {
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		SearchTransitionHelper.setAlphaFraction(searchView, enabled ? 0.0F : 1.0F);
	}

	@Override
	public void onBannerFailed() {
		IptvActivity activity = (IptvActivity) this.target;
		activity.loadBannerAd(false);
	}

	@Override
	public void onBannerLoaded(AdView adView) {
		BaseBindingActivity activity = (IptvActivity) this.target;
		View viewAds = ((IptvBinding) activity.getBinding()).viewAds;
		viewAds.setVisibility(0);
		View viewCross = ((IptvBinding) activity.getBinding()).viewCross;
		viewCross.setVisibility(8);
		activity.showingCross = false;
		// A view that already has a parent cannot be added elsewhere, so the ad is detached first;
		// clearing the container leaves the new ad as its only child.
		ViewGroup parent = (ViewGroup) (adView != null ? adView.getParent() : null);
		if (parent != null) {
			parent.removeView(adView);
		}
		((IptvBinding) activity.getBinding()).viewAds.removeAllViews();
		((IptvBinding) activity.getBinding()).viewAds.addView(adView);
	}

	@Override
	public AnimatorSet createEnterExitAnimator(boolean entering) {
		AnimatorSet animatorSet = new AnimatorSet();
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		EditText editText = searchView.editText;
		View dummyView = searchView.leadingView;
		SearchView searchViewWidget = searchView.searchView;
		BackTransitionHelper transitionState = searchView.state;
		Toolbar toolbar = searchView.toolbar;

		if (searchView.transitionCallback == null) {
			animatorSet.playTogether(createToolbarAnimator(entering));
		}

		EasingCurve easingCurve = MotionCurves.easingCurve;
		LinearInterpolator linearInterpolator = MotionCurves.linearInterpolator;
		TimeInterpolator progressInterpolator = entering ? linearInterpolator : easingCurve;

		ValueAnimator commonAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		commonAnimator.setDuration(entering ? 300 : 250);
		// When entering, the scrim fade waits 100 ms so the bounds start growing before it
		// appears.
		commonAnimator.setStartDelay(entering ? 100 : 0);
		commonAnimator.setInterpolator(DirectionalInterpolator.forDirection(entering, progressInterpolator));
		View scrimView = searchView.container;
		commonAnimator.addUpdateListener(ViewsUpdateListener.alphaListener(scrimView));

		ValueAnimator rectAnimator;
		ClippableRoundedCornerLayout clipLayout = searchView.clipLayout;
		// Saved bounds from the back-transition state are used when present; otherwise the start
		// is the search view's layout bounds and the end is the search bar's bounds relative to
		// the clip layout.
		Rect startRect = transitionState.expandedBounds;
		Rect endRect = transitionState.collapsedBounds;
		if (startRect == null) {
			startRect = new Rect(searchViewWidget.getLeft(), searchViewWidget.getTop(), searchViewWidget.getRight(), searchViewWidget.getBottom());
		}
		if (endRect == null) {
			endRect = ContextProbe.relativeBounds(clipLayout, searchView.searchBar);
		}
		Rect originalEndRect = new Rect(endRect);
		float targetCornerSize = searchView.searchBar.getCornerSize();
		float[] startCornerRadii = clipLayout.getCornerRadii();
		float[] endCornerRadii = transitionState.expandedCornerRadii();
		// Element-wise maximum over the 8 radii values, two per corner, so both arrays must hold
		// at least 8 entries.
		float[] maxCorners = new float[]{
			  Math.max(startCornerRadii[0], endCornerRadii[0]), Math.max(startCornerRadii[1], endCornerRadii[1]),
			  Math.max(startCornerRadii[2], endCornerRadii[2]), Math.max(startCornerRadii[3], endCornerRadii[3]),
			  Math.max(startCornerRadii[4], endCornerRadii[4]), Math.max(startCornerRadii[5], endCornerRadii[5]),
			  Math.max(startCornerRadii[6], endCornerRadii[6]), Math.max(startCornerRadii[7], endCornerRadii[7])
		};
		// Values run from the collapsed bounds to the expanded ones, with the evaluator and corner
		// updater given a separate copy of the collapsed bounds.
		rectAnimator = ValueAnimator.ofObject(new BoundsEvaluator(originalEndRect), new Rect[]{
				  endRect, startRect
		});
		rectAnimator.addUpdateListener(new CornerClipUpdater(this, targetCornerSize, maxCorners, originalEndRect));
		rectAnimator.setDuration(entering ? 300 : 250);
		rectAnimator.setInterpolator(DirectionalInterpolator.forDirection(entering, MotionCurves.easingCurve));

		ValueAnimator clipAnimator = SearchTransitionHelper.createSearchBarAnimator(searchView, entering);

		AnimatorSet contentAnimator = new AnimatorSet();

		ValueAnimator contentAlphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		// Content fades faster than the rest: 150 ms after a 75 ms delay entering, and 83 ms with
		// no delay exiting.
		contentAlphaAnimator.setDuration(entering ? 150 : 83);
		contentAlphaAnimator.setStartDelay(entering ? 75 : 0);
		contentAlphaAnimator.setInterpolator(DirectionalInterpolator.forDirection(entering, linearInterpolator));
		View contentView = searchView.content;
		contentAlphaAnimator.addUpdateListener(ViewsUpdateListener.alphaListener(dummyView, contentView));

		// Half of the 5% height lost at the 0.95 starting scale below, so a 400 px content view
		// starts 10 px lower.
		float verticalOffset = ((contentView.getHeight()) * 0.050000012F) / 2.0F;
		ValueAnimator contentYAnimator = ValueAnimator.ofFloat(verticalOffset, 0.0F);
		contentYAnimator.setDuration(entering ? 300 : 250);
		contentYAnimator.setInterpolator(DirectionalInterpolator.forDirection(entering, easingCurve));
		contentYAnimator.addUpdateListener(ViewsUpdateListener.translationYListener(dummyView));

		ValueAnimator contentScaleAnimator = ValueAnimator.ofFloat(0.95F, 1.0F);
		contentScaleAnimator.setDuration(entering ? 300 : 250);
		contentScaleAnimator.setInterpolator(DirectionalInterpolator.forDirection(entering, easingCurve));
		contentScaleAnimator.addUpdateListener(
			  new ViewsUpdateListener(new ViewPropertySetter(23), new View[]{
					 contentView
			  }));

		contentAnimator.playTogether(new Animator[]{
				  contentAlphaAnimator,
				  contentYAnimator,
				  contentScaleAnimator
		});

		FrameLayout frameLayout = searchView.frame;
		AnimatorSet defaultAnimator = buildSlideAnimator(entering, frameLayout, getEndOffset(frameLayout), getVerticalOffset());

		// The toolbar's end offset is corrected by the difference between the bar's end padding
		// and the toolbar's, so both end up at the same inner edge.
		AnimatorSet toolbarAnimator = buildSlideAnimator(entering, toolbar, getEndOffset(toolbar)
			  - (searchView.searchBar.getPaddingEnd() - toolbar.getPaddingEnd()),
			  getVerticalOffset());

		ValueAnimator statusBarColorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		statusBarColorAnimator.setDuration(entering ? 300 : 250);
		statusBarColorAnimator.setInterpolator(DirectionalInterpolator.forDirection(entering, easingCurve));
		// The two action menus are cross-faded only when the search view has animatedMenuItems
		// set.
		if (searchViewWidget.animatedMenuItems) {
			ActionMenuView leftBarMenuView = AtomicHelper3.getActionMenuView(toolbar);
			ActionMenuView rightBarMenuView = AtomicHelper3.getActionMenuView(searchView.materialToolbar);
			statusBarColorAnimator.addUpdateListener(new MenuCrossFadeListener(leftBarMenuView, rightBarMenuView));
		}

		AnimatorSet placeholderAnimator = createPlaceholderAnimator(editText, entering);
		AnimatorSet dummyPlaceholderAnimator = createPlaceholderAnimator(searchView.secondaryView, entering);

		AnimatorSet innerAnimatorSet = new AnimatorSet();
		// The two branches exclude each other: differing texts get a color animation, and matching
		// texts get a clip that widens from the bar text width to the edit text width. With no
		// search bar, neither runs and the inner set stays empty.
		if (searchView.searchBar != null && !TextUtils.equals(editText.getText(), searchView.searchBar.getText())) {
			ValueAnimator textColorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
			textColorAnimator.addUpdateListener(new AnimatorUpdateAction(12, this));
			innerAnimatorSet.playTogether(new Animator[]{
					 textColorAnimator
			});
		}
		if (searchView.searchBar != null && TextUtils.equals(editText.getText(), searchView.searchBar.getText())) {
			Rect clipRect = new Rect(0, 0, editText.getWidth(), editText.getHeight());
			ValueAnimator clipWidthAnimator = ValueAnimator.ofInt(searchView.searchBar.getTextView().getWidth(), editText.getWidth());
			clipWidthAnimator.addUpdateListener(new ClipRectUpdater(1, this, clipRect));
			innerAnimatorSet.playTogether(new Animator[]{
					clipWidthAnimator
			});
		}
		innerAnimatorSet.setDuration(entering ? 300 : 250);
		innerAnimatorSet.setInterpolator(DirectionalInterpolator.forDirection(entering, linearInterpolator));

		animatorSet.playTogether(new Animator[]{
				  commonAnimator,
				  rectAnimator,
				  clipAnimator,
				  contentAnimator,
				  defaultAnimator,
				  toolbarAnimator,
				  statusBarColorAnimator,
				  placeholderAnimator,
				  dummyPlaceholderAnimator,
				  innerAnimatorSet
		});
		return animatorSet;
	}

	/**
	 * The navigation button and the action menu each slide horizontally from their offset to the
	 * bar's counterpart and vertically from getVerticalOffset, both to 0. A part the toolbar lacks
	 * is left out.
	 */
	public AnimatorSet createToolbarAnimator(boolean entering) {
		AnimatorSet animatorSet = new AnimatorSet();
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		MaterialToolbar materialToolbar = searchView.materialToolbar;
		ImageButton toolbarNavButton = AtomicHelper3.getNavigationButton(materialToolbar);
		if (toolbarNavButton != null) {
			float startDx = SearchTransitionHelper.offsetBetween(searchView, AtomicHelper3.getNavigationButton(searchView.searchBar), toolbarNavButton);
			ValueAnimator navButtonAnimator = ValueAnimator.ofFloat(startDx, 0.0F);
			navButtonAnimator.addUpdateListener(
					new ViewsUpdateListener(new ViewPropertySetter(21), new View[]{toolbarNavButton}));
			ValueAnimator navButtonYAnimator = ValueAnimator.ofFloat(getVerticalOffset(), 0.0F);
			navButtonYAnimator.addUpdateListener(ViewsUpdateListener.translationYListener(toolbarNavButton));
			animatorSet.playTogether(new Animator[]{
					navButtonAnimator,
					navButtonYAnimator
			});
		}
		ActionMenuView materialToolbarMenuView = AtomicHelper3.getActionMenuView(materialToolbar);
		if (materialToolbarMenuView != null) {
			float startDx = SearchTransitionHelper.offsetBetween(searchView, AtomicHelper3.getActionMenuView(searchView.searchBar), materialToolbarMenuView);
			ValueAnimator menuAnimator = ValueAnimator.ofFloat(startDx, 0.0F);
			menuAnimator.addUpdateListener(
					new ViewsUpdateListener(new ViewPropertySetter(21), new View[]{materialToolbarMenuView}));
			ValueAnimator menuYAnimator = ValueAnimator.ofFloat(getVerticalOffset(), 0.0F);
			menuYAnimator.addUpdateListener(ViewsUpdateListener.translationYListener(materialToolbarMenuView));
			animatorSet.playTogether(new Animator[]{
					menuAnimator,
					menuYAnimator
			});
		}
		animatorSet.setDuration(entering ? 300 : 250);
		animatorSet.setInterpolator(DirectionalInterpolator.forDirection(entering, MotionCurves.easingCurve));
		return animatorSet;
	}

	@Override
	public void resetState(boolean visible) {
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		View editView = searchView.editText;
		SearchTransitionHelper.setAlphaFraction(searchView, visible ? 1.0F : 0.0F);
		editView.setAlpha(1.0F);
		if (searchView.searchBar != null) {
			searchView.searchBar.getTextView().setAlpha(1.0F);
		}
		editView.setClipBounds(null);
		ClippableRoundedCornerLayout layout = searchView.clipLayout;
		layout.path = null;
		float[] corners = new float[8];
		for (int i = 0; i < 8; i++) {
			corners[i] = 0;
		}
		layout.cornerRadii = corners;
		layout.invalidate();
		if (!visible) {
			searchView.state.cornerOverride = null;
		}
	}

	@Override
	public void updateToolbar() {
		SearchTransitionHelper searchView = (SearchTransitionHelper) this.target;
		Toolbar toolbar = searchView.toolbar;

		Menu menu = toolbar.getMenu();
		if (menu != null) {
			menu.clear();
		}
		boolean visible = SearchTransitionHelper.hasNavigation(searchView);
		if (visible) {
			toolbar.inflateMenu(searchView.searchBar.getMenuResId());
			SearchTransitionHelper.applyMenuFor(searchView, toolbar);
			toolbar.setVisibility(0);
		} else {
			toolbar.setVisibility(8);
		}
	}

	@Override
	public List getItems(boolean checkedOnly) {
		return new ArrayList();
	}
}
