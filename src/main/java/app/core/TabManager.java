package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import com.google.android.gms.cast.MediaTrack;
import com.google.common.base.Preconditions;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * Multi-purpose holder: the {@code kind} field selects which role an instance plays
 * (tab list, shader program, section reader, keyframe curve, ad queue, ...).
 */
// Interfaces TrackExtractor and TrackSource (media3 section payload reader roles) dropped with the roles moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.
public final class TabManager {
    /**
     * These fields are reused by every kind; which cast is valid depends on kind, and a cast meant
     * for another kind throws ClassCastException.
     */
    public Object primary;
    public Object secondary;
    public int number;
    public Object tertiary;
    public Object extra;
    public final int kind;

    /**
     * Leaves every field but kind at its default: number is 0 on both paths and the object fields
     * stay null until set.
     */
    public TabManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                return;
            default:
                this.number = 0;
                return;
        }
    }

    // Constructor TabManager(MediaSource, MediaHeader, byte[], BooleanResult[], int) (kind 9) moved to held/copies/app/core/TabManager.roles.java: nothing constructs them.

    // Constructor TabManager(TsSegmentReader, int) (kind 10, media3 TsExtractor PMT reader) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // Init(TrackOutput, SegmentOutput, PesParams) and consume(BoxReader) (media3 TsExtractor PMT reader, kind 10) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // Constructor TabManager(SegmentReader, int) (media3 TsExtractor PMT reader, second copy) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // CreateTracks(TimestampAdjuster, ExtractorOutput, PesParams) (media3 SectionPayloadReader) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // Consume(SampleReader) (media3 TsExtractor PMT reader, second copy) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    public TabManager(StateHolder stateHolder) {
        this.kind = 6;
        this.primary = stateHolder;
        this.secondary = LaunchState.IDLE;
    }

    // Constructor TabManager(AdAdapterHolder, ResultHolder, ActivityCallback) (kind 12, Google Mobile Ads preload queue) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // Constructor TabManager(LayoutLoadFailBinding) (kind 11, ConstraintLayout motion curve) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    public TabManager(Activity activity, String adUnitId) {
        this.kind = 2;
        this.primary = activity;
        this.secondary = adUnitId;
    }

    /**
     * extra holds the open tabs and number the current index; -1 means no tab is current.
     */
    public TabManager(WebsiteActivity websiteActivity, FrameLayout frameLayout, WebsiteActivity websiteActivity2) {
        this.kind = 3;
        this.primary = websiteActivity;
        this.secondary = frameLayout;
        this.tertiary = websiteActivity2;
        this.extra = new ArrayList();
        this.number = -1;
    }

    // Constructor TabManager(String, String) (kind 4, media3 GlProgram) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // Constructors TabManager(RendererConfig[], ...) and TabManager(RendererOption[], ...) (media3 TrackSelectorResult) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // CompileShader(int, int, String) (media3 GlProgram) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // HasEntryAt(int) and isSameEntryAt(TabManager, int) (media3 TrackSelectorResult) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // DrainQueue() (kind 12, Google Mobile Ads preload queue) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    /**
     * Precondition: positions sorted ascending and covering 0..1; a p below the first position or
     * above the last gives index -1 or length and throws. Inputs at or beyond 0 and 1 are clamped
     * without a lookup.
     */
    public double interpolate(double p) {
        if (p <= 0.0d) {
            return 0.0d;
        }
        if (p >= 1.0d) {
            return 1.0d;
        }
        int index = Arrays.binarySearch((double[]) this.secondary, p);
        if (index < 0) {
            // Turns binarySearch's -(insertion point) - 1 into the insertion point: positions [0,
            // 0.5, 1] with p = 0.7 returns -3, giving 2, so the segment is 1..2.
            index = -index;
            index -= 1;
        }
        float[] values = (float[]) this.primary;
        float value = values[index];
        int previousIndex = index - 1;
        float previousValue = values[previousIndex];
        double[] positions = (double[]) this.secondary;
        double position = positions[index];
        double previousPosition = positions[previousIndex];
        double slope = (value - previousValue) / (position - previousPosition);
        // Adds the cumulative value at the segment start to the area under the straight line from
        // previousPosition to p. Positions [0, 1], values [0, 2], cumulative 0, p = 0.5: slope 2,
        // (0.25 - 0) * 2 / 2 + 0 = 0.25.
        return (p * p - previousPosition * previousPosition) * slope / 2.0d + ((p - previousPosition) * (previousValue - slope * previousPosition) + ((double[]) this.tertiary)[previousIndex]);
    }

    /**
     * When an ad is loaded (tertiary), its listener is installed and progress reported before it
     * is shown on the activity; otherwise the callback gets onAdUnavailable.
     */
    public void proceed() {
        if (this.tertiary != null) {
            AdEventCallback medialibAdCallback = new AdEventCallback(1, this);
            InterstitialAd ad = (InterstitialAd) this.tertiary;
            if (ad != null) {
                ad.setFullScreenContentCallback(medialibAdCallback);
            }
            ActivityRef callback = (ActivityRef) this.extra;
            if (callback != null) {
                ((StartActivity) callback).onAdProgress();
            }
            InterstitialAd ad2 = (InterstitialAd) this.tertiary;
            if (ad2 != null) {
                ad2.show((Activity) this.primary);
                return;
            }
            return;
        }
        ActivityRef callback = (ActivityRef) this.extra;
        if (callback != null) {
            ((StartActivity) callback).onAdUnavailable();
        }
    }

    /**
     * Returns null when number is -1 or out of range, so callers must handle no current tab.
     */
    public TabView getCurrentTab() {
        int size = ((ArrayList) this.extra).size();
        int i = this.number;
        if (i < 0 || i >= size) {
            return null;
        }
        return (TabView) ((ArrayList) this.extra).get(i);
    }

    public int getTabCount() {
        return ((ArrayList) this.extra).size();
    }

    // HasEntry(int) and isSameEntry(TabManager, int) (media3 TrackSelectorResult) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    // BindAttribute(String) (media3 GlProgram) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    public boolean isReady() {
        try {
            return this.tertiary != null && this.number == 1;
        } catch (NullPointerException unused) {
            return false;
        }
    }

    /**
     * The four string fields and number are passed in order, so they must be filled by
     * setActivity, setContainer, setTag and setSummary.
     */
    public MediaTrack toMediaTrack() {
        return new MediaTrack.Builder(1L, MediaTrack.TYPE_TEXT).setContentId((String) this.primary).setContentType((String) this.secondary).setName((String) this.tertiary).setLanguage((String) this.extra).setSubtype(this.number).build();
    }

    /**
     * Each tab is destroyed inside its own try, so one failure is logged and the rest are still
     * destroyed; number goes back to -1.
     */
    public void clearTabs() {
        for (TabView tab : (ArrayList<TabView>) this.extra) {
            try {
                tab.destroyWebView();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        ((ArrayList) this.extra).clear();
        this.number = -1;
    }

    // Load(LoadCallback) (splash interstitial load; never called, its LoadCallback/AdFlow/AdRequestCallback exist nowhere) moved to held/copies/app/core/TabManager.roles.java: nothing constructs them.

    /**
     * Capped at 10 tabs; returns null at the cap. The snapshot is taken before the current tab is
     * hidden, so its preview shows the last visible state.
     */
    public TabView addTab() {
        if (((ArrayList) this.extra).size() >= 10) {
            return null;
        }
        WebsiteActivity activity = (WebsiteActivity) this.primary;
        TabView newTab = new TabView(activity, activity);
        newTab.setEvenTabView((WebsiteActivity) this.tertiary);
        TabView currentTab = getCurrentTab();
        if (currentTab != null) {
            Bitmap bitmapCaptureSnapshot = ArrayUtils.captureSnapshot(currentTab);
            if (bitmapCaptureSnapshot != null) {
                currentTab.setCachedPreview(bitmapCaptureSnapshot);
            }
            currentTab.setVisibility(View.GONE);
            try {
                currentTab.getBinding().webView.onPause();
            } catch (Exception unused) {
            }
        }
        ((ArrayList) this.extra).add(newTab);
        ((FrameLayout) this.secondary).addView(newTab);
        // The new tab is always last, so it becomes current.
        this.number = ((ArrayList) this.extra).size() - 1;
        newTab.setVisibility(View.VISIBLE);
        return newTab;
    }

    // AddTabWithAnimation() (never called; its TabAnimator exists nowhere) moved to held/copies/app/core/TabManager.roles.java: nothing constructs them.

    /**
     * Opens the first tab of the browser (kind 3) when none is open yet, so the screen's cast icon
     * and tab overview have a current tab to read right after construction.
     */
    public void init() {
        if (getTabCount() == 0) {
            addTab();
        }
    }

    public void markReady() {
        this.number = 1;
    }

    /**
     * Out-of-range positions and the current position are ignored, so a repeated select never
     * hides and reshows the same tab.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= ((ArrayList) this.extra).size() || position == this.number) {
            return;
        }
        TabView currentTab = getCurrentTab();
        if (currentTab != null) {
            Bitmap bitmapCaptureSnapshot = ArrayUtils.captureSnapshot(currentTab);
            if (bitmapCaptureSnapshot != null) {
                currentTab.setCachedPreview(bitmapCaptureSnapshot);
            }
            currentTab.setVisibility(View.GONE);
            try {
                currentTab.getBinding().webView.onPause();
            } catch (Exception unused) {
            }
        }
        this.number = position;
        TabView currentTab2 = getCurrentTab();
        if (currentTab2 != null) {
            currentTab2.setVisibility(View.VISIBLE);
            try {
                currentTab2.getBinding().webView.onResume();
            } catch (Exception unused2) {
            }
            // Every switch returns the newly shown tab to its home view.
            currentTab2.showHome();
        }
    }

    // ComputeWave(double, double) (ConstraintLayout motion Oscillator; its NoiseGenerator exists nowhere) moved to held/copies/app/core/TabManager.roles.java: copies of library internals nothing live uses.

    /**
     * number 2 means started; markReady sets 1, which isReady checks.
     */
    public boolean isStarted() {
        return this.number == 2;
    }

    /**
     * Each tab's pause is wrapped on its own, so one failing tab does not stop the rest.
     */
    public void pauseAll() {
        for (TabView tab : (ArrayList<TabView>) this.extra) {
            try {
                try {
                    tab.getBinding().webView.onPause();
                } catch (Exception unused) {
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    public void resumeCurrent() {
        TabView currentTab = getCurrentTab();
        if (currentTab != null) {
            try {
                currentTab.getBinding().webView.onResume();
            } catch (Exception unused) {
            }
        }
    }

    public void setActivity(String activity) {
        this.primary = activity;
    }

    public void setCallback(ActivityRef startActivity) {
        this.extra = startActivity;
    }

    public void setContainer(String container) {
        this.secondary = container;
    }

    public void setSummary(String summary) {
        this.extra = summary;
    }

    public void setTag(String tag) {
        this.tertiary = tag;
    }

    /**
     * Only kind 7 prints positions and values; every other kind uses Object's form.
     */
    @Override
    public String toString() {
        if (this.kind != 7) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pos =");
        sb.append(Arrays.toString((double[]) this.secondary));
        sb.append(" period=");
        sb.append(Arrays.toString((float[]) this.primary));
        return sb.toString();
    }

    /**
     * Insertion point for t: positions [0, 0.5, 1] with t = 0.75 gives -3, then 2. An equal t
     * returns its existing index, so the new key goes before it and duplicates are kept.
     */
    public void addKeyframe(double t, float value) {
        int length = ((float[]) this.primary).length + 1;
        int index = Arrays.binarySearch((double[]) this.secondary, t);
        if (index < 0) {
            index = (-index) - 1;
        }
        this.secondary = Arrays.copyOf((double[]) this.secondary, length);
        this.primary = Arrays.copyOf((float[]) this.primary, length);
        this.tertiary = new double[length];
        double[] positions = (double[]) this.secondary;
        // Shifts the positions, then the values, right by one from the insertion point so t and
        // value can be written there; the grown arrays have room for the last element.
        System.arraycopy(positions, index, positions, index + 1, (length - index) - 1);
        float[] values = (float[]) this.primary;
        System.arraycopy(values, index, values, index + 1, (length - index) - 1);
        ((double[]) this.secondary)[index] = t;
        ((float[]) this.primary)[index] = value;
        double[] area = (double[]) this.tertiary;
        for (int k = 1; k < length; k++) {
            area[k] = area[k - 1] + ((double) values[k - 1] + values[k]) * (positions[k] - positions[k - 1]) / 2.0d;
        }
    }
}
