// Roles moved out of app/core/TypedHolder.java (out of every build). This is the whole file as it was before the cut;
// TypedHolder keeps only the role live code builds: new TypedHolder(17, mediaCastActivity), MediaCastActivity's banner
// listener (BannerListener). Moved: copies of library internals nothing live uses (protobuf message factory ctor(int) built
// only by SchemaRegistry, which nothing references; gms-ads ProgressUpdater/vendor ids/native ad scale type/banner query;
// GoogleApiClient connecting states; AndroidAsync CRC check, request operation and TLS handshake; Material calendar item
// style, swipe dismiss and docked toolbar insets; media3 track name provider; MediaMetadataCompat builder; Firebase
// Crashlytics send-reports continuation and ProfilingConfig builder; YouTube player options; androidx.webkit web message
// listener; CallbackToFutureAdapter resolver; media store thumbnail query) and dead app roles nothing constructs and
// whose classes exist nowhere (RequestModel HTTP callback, MediaCastActivity onDismiss: DismissCallback is a class,
// showLoading/instanceCount exist nowhere; ValueProvider resolver).
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Type;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;

import javax.net.ssl.SSLException;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.material.resources.MaterialResources;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * One class serves many roles, chosen by the constructor and recorded in tag. Each method casts
 * value to the type its role expects, so calling a method on a holder built for another role
 * throws ClassCastException.
 */
public final class TypedHolder implements ChecksumSink, CompleterResolver, CompletionCallback, FutureSupplier,
        ThumbnailLookup, TypeSource, InsetsListener, HttpCallback, ViewAction, MenuCallback, ValueResolver,
        SuccessStep, BannerListener, WebMessageListenerBoundaryInterface, ClientState, DismissCallback {
    /**
     * The only column returned by queryThumbnail.
     */
    public static final String[] projectionColumns = {"_data"};
    public static TypedHolder instance;
    public static final SimpleSchemaRegistry defaultValue = new SimpleSchemaRegistry(1);

    public final int tag;
    public Object value;

    /**
     * Type 16 fills value with player options as a JSONObject. Every other type shares the
     * ProgressUpdater singleton, creating it on first use.
     */
    public TypedHolder(Context context, int type) {
        tag = type;
        switch (type) {
            case 16: {
                value = new JSONObject();
                putOption(0, "autoplay");
                putOption(0, "mute");
                putOption(0, "controls");
                putOption(1, "enablejsapi");
                putOption(0, "fs");
                String origin = "https://" + context.getPackageName();
                try {
                    ((JSONObject) value).put("origin", origin);
                } catch (JSONException e) {
                    // JSONException is checked, so it is rethrown unchecked to keep the
                    // constructor free of a throws clause.
                    throw new RuntimeException("Illegal JSON value " + "origin" + ": " + origin);
                }
                putOption(0, "rel");
                putOption(3, "iv_load_policy");
                putOption(0, "cc_load_policy");
                return;
            }
            default: {
                // This check is not synchronized here. getInstance calls this constructor while
                // holding the class lock, which keeps creation single on that path only.
                if (ProgressUpdater.instance == null) {
                    ProgressUpdater.instance = new ProgressUpdater(context);
                }
                value = ProgressUpdater.instance;
                IdentityStore.initialize(context);
                return;
            }
        }
    }

    public TypedHolder(Resources resources) {
        tag = 12;
        value = resources;
    }

    /**
     * Only the task is stored; then() reads its controller.
     */
    public TypedHolder(CrashReportTask task, String value) {
        tag = 11;
        this.value = task;
    }

    public TypedHolder(MediaMetadataCompat metadata) {
        tag = 18;
        // The bundle is copied, so putBitmap and putString never write into the metadata's own
        // bundle.
        Bundle bundle = new Bundle(metadata.mBundle);
        value = bundle;
        BundleUtils.ensureClassLoader(bundle);
    }

    public TypedHolder(ConfigSource config) {
        tag = 23;
        DefaultOptions defaults = DefaultOptions.INSTANCE;
        FallbackOptions fallbacks = FallbackOptions.INSTANCE;
        value = config;
    }

    public TypedHolder(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth,
            ShapeModel shapeModel, Rect insets) {
        tag = 8;
        // Each inset goes through checkNonNegative before anything is stored. Of all the
        // arguments, only the shape model is kept as value.
        FutureUtil.checkNonNegative(insets.left);
        FutureUtil.checkNonNegative(insets.top);
        FutureUtil.checkNonNegative(insets.right);
        FutureUtil.checkNonNegative(insets.bottom);
        value = shapeModel;
    }

    public TypedHolder(int tag) {
        // Tag 6 leaves value null. Any tag without its own case gets a message factory.
        this.tag = tag;
        switch (tag) {
            case 6:
                break;
            case 7:
                value = new CopyOnWriteArrayList<>();
                break;
            case 18:
                value = new Bundle();
                break;
            case 21:
                value = new Counter(0);
                break;
            default: {
                // Prefer the descriptor-based registry when it can be loaded.
                SchemaRegistry2 fallback;
                // Any failure here falls back to defaultValue: a missing method, an exception from
                // the call, or a result of the wrong type.
                try {
                    int marker = DescriptorRegistry.marker;
                    fallback = (SchemaRegistry2) DescriptorRegistry.class
                            .getDeclaredMethod("getInstance", (Class[]) null).invoke(null, (Object[]) null);
                } catch (Exception e) {
                    fallback = defaultValue;
                }
                SchemaRegistry2[] registries = {SimpleSchemaRegistry.shared, fallback};
                CompositeMessageFactory factory = new CompositeMessageFactory(registries);
                Charset charset = Encodings.charset;
                value = factory;
                break;
            }
        }
    }

    /**
     * All callers share one instance built with type 0, which is the ProgressUpdater role.
     */
    public static final TypedHolder getInstance(Context context) {
        TypedHolder holder;
        synchronized (TypedHolder.class) {
            if (instance == null) {
                instance = new TypedHolder(context, 0);
            }
            holder = instance;
        }
        return holder;
    }

    /**
     * The parameter named value shadows the field. this.value must be the JSONObject built for
     * type 16.
     */
    public void putOption(int value, String key) {
        try {
            ((JSONObject) this.value).put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException("Illegal JSON value " + key + ": " + value);
        }
    }

    public TypedHolder(int type, Object value) {
        tag = type;
        this.value = value;
    }

    /**
     * setProfilingTrigger must be called first; a null trigger throws IllegalStateException.
     */
    public ProfilingConfig build() {
        ProfilingTrigger trigger = (ProfilingTrigger) value;
        if (trigger == null) {
            throw new IllegalStateException("Missing required properties:" + " profilingTrigger");
        }
        return new ProfilingConfig(trigger);
    }

    @Override
    public void verifyChecksum(Object input) {
        byte[] data = (byte[]) input;
        ByteOrder order = ByteOrder.LITTLE_ENDIAN;
        // The expected checksum is a little-endian 16-bit value. Only the low 16 bits of the CRC
        // are compared, so a CRC of 0x1234ABCD must match 0xABCD.
        short expected = ZipInflaterStream.readLeShort(data);
        StatusCallback callback = (StatusCallback) value;
        ZipInflaterStream stream = (ZipInflaterStream) callback.stream;
        if ((short) (int) stream.crc.getValue() != expected) {
            stream.fail(new IOException("CRC mismatch"));
        } else {
            // On a match, the CRC and the deferred flag are reset before the next read starts, so
            // the next block is checked from a fresh state.
            stream.crc.reset();
            stream.deferred = false;
            stream.readNext((ReadCallback) callback.next);
        }
    }

    public MultiTypeHolder asJson() {
        return new MultiTypeHolder(14, (JSONObject) value);
    }

    public static TypedHolder fromStyleAttributes(Context context, int styleAttrRes) {
        // A style resource id of 0 is rejected before any attributes are read.
        FutureUtil.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleAttrRes != 0);
        TypedArray a = context.obtainStyledAttributes(styleAttrRes, Styleables.calendarItem);
        // The indexes follow the order of Styleables.calendarItem, not the Rect order: top is
        // index 2 and right is index 1.
        int leftInset = a.getDimensionPixelOffset(0, 0);
        int topInset = a.getDimensionPixelOffset(2, 0);
        int rightInset = a.getDimensionPixelOffset(1, 0);
        int bottomInset = a.getDimensionPixelOffset(3, 0);
        Rect insets = new Rect(leftInset, topInset, rightInset, bottomInset);
        ColorStateList fillColor = MaterialResources.getColorStateList(context, a, 4);
        ColorStateList textColor = MaterialResources.getColorStateList(context, a, 9);
        ColorStateList strokeColor = MaterialResources.getColorStateList(context, a, 7);
        int strokeWidth = a.getDimensionPixelSize(8, 0);
        ShapeModel shapeModel = ShapeModel.builder(context, a.getResourceId(5, 0), a.getResourceId(6, 0)).build();
        a.recycle();
        return new TypedHolder(fillColor, textColor, strokeColor, strokeWidth, shapeModel, insets);
    }

    public String getLanguageLabel(SourceWrapper format) {
        String language = format.language;
        String fallback = format.label;
        String languageString = "";
        // An empty tag and "und" (BCP 47 for an undetermined language) both give no language name.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale locale = Locale.forLanguageTag(language);
            String text = ArgValidator.text;
            Locale defaultLocale = Locale.getDefault(Locale.Category.DISPLAY);
            String name = locale.getDisplayName(defaultLocale);
            if (TextUtils.isEmpty(name)) {
                languageString = "";
            } else {
                try {
                    // This uppercases the first code point, not the first char, so a surrogate
                    // pair stays whole: "english" becomes "English". If the offset fails, the name
                    // is used unchanged.
                    int firstCodePointLength = name.offsetByCodePoints(0, 1);
                    languageString = name.substring(0, firstCodePointLength).toUpperCase(defaultLocale) + name.substring(firstCodePointLength);
                } catch (IndexOutOfBoundsException e) {
                    languageString = name;
                }
            }
        }
        // The format's label is used only when both the language and the role are empty. A null
        // label yields "".
        String joined = joinNonEmpty(languageString, getRoleLabel(format));
        if (TextUtils.isEmpty(joined)) {
            return TextUtils.isEmpty(fallback) ? "" : fallback;
        }
        return joined;
    }

    public String getRoleLabel(SourceWrapper format) {
        Resources resources = (Resources) value;
        String roleLabel = "";
        // Each role bit adds its string in a fixed order. 1088 is 64 + 1024, so either bit adds
        // closed captions.
        if ((format.roleFlags & 2) != 0) {
            roleLabel = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((format.roleFlags & 4) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((format.roleFlags & 1088) != 0) {
            return joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roleLabel;
    }

    public void disableControls() {
        putOption(0, "controls");
    }

    public String getTrackLabel(SourceWrapper format) {
        Resources resources = (Resources) value;
        int type = MimeUtils.getTrackType(format.sampleMimeType);
        // Without a known MIME type, infer the track type from the codecs and the format's dimensions.
        if (type == -1) {
            String videoMimeType = null;
            if (format.codecs != null) {
                String[] codecsArray;
                if (TextUtils.isEmpty(format.codecs)) {
                    codecsArray = new String[0];
                } else {
                    // This splits on commas with any surrounding spaces. "avc1 , mp4a" gives two
                    // entries; the limit of -1 keeps trailing empty entries.
                    codecsArray = format.codecs.trim().split("(\\s*,\\s*)", -1);
                }
                for (String codecEntry : codecsArray) {
                    String mimeType = MimeUtils.getMediaMimeType(codecEntry);
                    if (mimeType != null && MimeUtils.isVideo(mimeType)) {
                        videoMimeType = mimeType;
                        break;
                    }
                }
            }
            if (videoMimeType != null) {
                type = 2;
            } else {
                String audioMimeType = null;
                if (format.codecs != null) {
                    String[] codecsArray2;
                    if (TextUtils.isEmpty(format.codecs)) {
                        codecsArray2 = new String[0];
                    } else {
                        codecsArray2 = format.codecs.trim().split("(\\s*,\\s*)", -1);
                    }
                    for (String codecEntry : codecsArray2) {
                        String mimeType = MimeUtils.getMediaMimeType(codecEntry);
                        if (mimeType != null && MimeUtils.isAudio(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                    }
                }
                if (audioMimeType != null) {
                    type = 1;
                } else if (format.width != -1 || format.height != -1) {
                    type = 2;
                } else if (format.channelCount != -1 || format.sampleRate != -1) {
                    type = 1;
                } else {
                    type = -1;
                }
            }
        }
        String label;
        if (type == 2) {
            String roleLabel = getRoleLabel(format);
            String dimensionLabel = "";
            if (format.width != -1 && format.height != -1) {
                dimensionLabel = resources.getString(R.string.exo_track_resolution,
                        Integer.valueOf(format.width), Integer.valueOf(format.height));
            }
            String bitrateLabel = "";
            if (format.bitrate != -1) {
                // The bitrate is divided by 1,000,000 for display, so 2500000 shows as 2.5.
                bitrateLabel = resources.getString(R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1E06F));
            }
            label = joinNonEmpty(roleLabel, dimensionLabel, bitrateLabel);
        } else if (type == 1) {
            String languageLabel = getLanguageLabel(format);
            String channelLabel = "";
            int channelCount = format.channelCount;
            // Counts 6 and 7 both show as 5.1. Counts of 3 to 5, or above 8, get the generic
            // surround label.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount == 1) {
                    channelLabel = resources.getString(R.string.exo_track_mono);
                } else if (channelCount == 2) {
                    channelLabel = resources.getString(R.string.exo_track_stereo);
                } else if (channelCount == 6 || channelCount == 7) {
                    channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount == 8) {
                    channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
                } else {
                    channelLabel = resources.getString(R.string.exo_track_surround);
                }
            }
            String bitrateLabel = "";
            if (format.bitrate != -1) {
                bitrateLabel = resources.getString(R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1E06F));
            }
            label = joinNonEmpty(languageLabel, channelLabel, bitrateLabel);
        } else {
            label = getLanguageLabel(format);
        }
        // With no label at all, a non-blank language still appears in the unknown-name string;
        // otherwise the plain unknown string is returned.
        if (!label.isEmpty()) {
            return label;
        }
        if (format.language != null && !format.language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, format.language);
        }
        return resources.getString(R.string.exo_track_unknown);
    }

    public void setIvLoadPolicy() {
        putOption(3, "iv_load_policy");
    }

    /**
     * Items must not be null. Non-empty items are folded left through the exo_item_list format, so
     * (a, b, c) gives format(format(a, b), c).
     */
    public String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            if (!item.isEmpty()) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    Resources res = (Resources) value;
                    result = res.getString(R.string.exo_item_list, result, item);
                }
            }
        }
        return result;
    }

    public void putBitmap(String key, Bitmap value) {
        ContainerAccess annotations = MediaMetadataCompat.METADATA_KEYS_TYPE;
        // Keys listed in METADATA_KEYS_TYPE must be typed 2 to take a Bitmap. Unlisted keys are
        // accepted.
        if (annotations.containsKey(key) && ((Integer) annotations.get(key)).intValue() != 2) {
            throw new IllegalArgumentException("The " + key + " key cannot be used to put a Bitmap");
        }
        ((Bundle) this.value).putParcelable(key, value);
    }

    public void putString(String key, String value) {
        ContainerAccess annotations = MediaMetadataCompat.METADATA_KEYS_TYPE;
        // Listed keys must be typed 1 to take a String.
        if (annotations.containsKey(key) && ((Integer) annotations.get(key)).intValue() != 1) {
            throw new IllegalArgumentException("The " + key + " key cannot be used to put a String");
        }
        ((Bundle) this.value).putCharSequence(key, value);
    }

    public void disableRelatedVideos() {
        putOption(0, "rel");
    }

    public void setProfilingTrigger(ProfilingTrigger profilingTrigger) {
        value = profilingTrigger;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        NativeAdView view = (NativeAdView) value;
        AdViewDelegate delegate = view.b0;
        // A missing delegate or a null scale type does nothing. A RemoteException is logged, not
        // thrown.
        if (delegate != null && scaleType != null) {
            try {
                delegate.setMediaScaleType(new WrappedObject(scaleType));
            } catch (RemoteException e) {
                AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }

    public void clearVendorIds() throws IOException {
        // This locks the same class monitor as getInstance.
        synchronized (TypedHolder.class) {
            ProgressUpdater updater = (ProgressUpdater) value;
            updater.remove("vendor_scoped_gpid_v2_id");
            updater.remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public ListenableFuture loadBanner() {
        AdQueryClient client = (AdQueryClient) value;
        try {
            // A NullPointerException while building the query is returned as a failed future, so
            // callers see every failure through the future.
            return (ListenableFuture) client.createQuery(client.appContext, null, "BANNER", null, null, new Bundle())
                    .task.toFuture();
        } catch (NullPointerException e) {
            return FutureUtil.failedFuture(e);
        }
    }

    @Override
    public PendingCall process(PendingCall request) {
        // In this state every call is refused.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void release() {
        ApiClientManager holder = (ApiClientManager) value;
        Lock lock = holder.lock;
        // The state is swapped, begun and signalled under the lock, so woken threads see a state
        // that has already begun.
        lock.lock();
        try {
            holder.state = new ConnectingState(holder, holder.clientSettings, holder.apiOptions, holder.context,
                    holder.clientBuilder, lock, holder.availability);
            holder.state.begin();
            holder.condition.signalAll();
        } finally {
            holder.lock.unlock();
        }
    }

    @Override
    public void onComplete(Exception e) {
        // Tag 4 completes a request operation. Every other tag treats value as a TLS handshake.
        switch (tag) {
            case 4: {
                RequestOperation operation = (RequestOperation) value;
                if (e != null) {
                    operation.fail(e);
                } else {
                    RequestFuture future = operation.future;
                    // A cancelled future is left alone. The timer is cancelled only when a timeout
                    // was set.
                    if (!future.isCancelled()) {
                        if (future.timeout != null) {
                            future.timer.cancel();
                        }
                        operation.toString();
                    }
                }
                return;
            }
            default: {
                TlsHandshake handshake = (TlsHandshake) value;
                if (e != null) {
                    handshake.fail(e, null);
                } else {
                    // For a handshake, completing without an error still counts as a failure and
                    // is reported as a closed socket.
                    handshake.fail(new SSLException("socket closed during handshake"), null);
                }
                return;
            }
        }
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) value;
        if (behavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left.
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = behavior.swipeDirection;
            // Direction 0 in RTL, or 1 in LTR, moves the view left by its width; otherwise it
            // moves right. A 300 px view moves -300 or +300.
            int offset = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl ? -view.getWidth() : view.getWidth();
            WeakHashMap viewMap = ViewHelper.viewMap;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public TaskImpl then(Object result) {
        AppSettings settings = (AppSettings) result;
        CrashController controller = ((CrashReportTask) value).controller;
        // Null settings give a completed task with a null result, not a failed one.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskUtils.forResult(null);
        }
        return TaskUtils.whenAll(Arrays.asList(new BackgroundTask[]{CrashController.logAppExceptionEvents(controller),
                controller.reportingCoordinator.sendReports(null, (WorkerExecutor) controller.backgroundWorker.value)}));
    }

    @Override
    public void onConnectionFailed(ConnectionStatus result, ApiDescriptor api, boolean optional) {}

    @Override
    public void onConnected(Bundle bundle) {}

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, PaddingSpec initialPadding) {
        DockedToolbarLayout layout = (DockedToolbarLayout) value;
        Boolean paddingBottomInsets = layout.b0;
        Boolean paddingTopInsets = layout.a0;
        // When both padding flags are explicitly false, the insets pass through and the padding is
        // left unchanged.
        if (paddingTopInsets != null && paddingBottomInsets != null && !paddingTopInsets && !paddingBottomInsets) {
            return insets;
        }
        InsetValues systemInsets = insets.impl.getInsets(655);
        int bottom = systemInsets.bottom;
        int top = systemInsets.top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int autoTop = DockedToolbarLayout.a(layout, layoutParams, 48) && paddingTopInsets == null
                && layout.getFitsSystemWindows() ? top : 0;
        int autoBottom = DockedToolbarLayout.a(layout, layoutParams, 80) && paddingBottomInsets == null
                && layout.getFitsSystemWindows() ? bottom : 0;
        // An explicit flag takes priority: true adds the full inset, false adds 0, and null uses
        // the automatic value.
        int extraBottom = paddingBottomInsets != null ? !paddingBottomInsets.booleanValue() ? 0 : bottom : autoBottom;
        int extraTop = paddingTopInsets != null ? !paddingTopInsets.booleanValue() ? 0 : top : autoTop;
        int paddingTop = initialPadding.top += extraTop;
        int paddingBottom = initialPadding.bottom += extraBottom;
        view.setPaddingRelative(initialPadding.start, paddingTop, initialPadding.end, paddingBottom);
        return insets;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        RequestModel model = (RequestModel) value;
        try {
            HttpBody body = response.body;
            // A null body does nothing and leaves the status unchanged. A failure while launching
            // the handler sets ERROR and records the exception.
            if (body != null) {
                Coroutines.launch(Scopes.scopeOf(model), null, new BodyHandler(body, model, null, 2), 3);
            }
        } catch (Exception e) {
            RequestModel.logError(e.getMessage());
            model.status.update(LoadStatus.ERROR);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public Type getType() {
        return (Type) value;
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) {
        CompleterFuture future = new CompleterFuture(completer);
        completer.addListener(new TaggedRunnable(11, future));
        return future;
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
            InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] portHandlers = webMessage.getPorts();
        // Each port is wrapped in a holder of type 28, in the same order as the message lists
        // them.
        MultiTypeHolder[] ports = new MultiTypeHolder[portHandlers.length];
        for (int i = 0; i < portHandlers.length; i++) {
            Object shared = MultiTypeHolder.shared;
            InvocationHandler portHandler = portHandlers[i];
            MultiTypeHolder port = new MultiTypeHolder(28, false);
            port.value = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, portHandler);
            ports[i] = port;
        }
        MessagePayload payload;
        // Payload type 0 is a string and 1 is an array buffer. Any other type gives a null
        // payload, and the message is ignored.
        if (WebFeatures.payloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface messagePayload = (WebMessagePayloadBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
            int payloadType = messagePayload.getType();
            if (payloadType != 0) {
                if (payloadType != 1) {
                    payload = null;
                } else {
                    payload = new MessagePayload(messagePayload.getAsArrayBuffer());
                }
            } else {
                payload = new MessagePayload(messagePayload.getAsString());
            }
        } else {
            payload = new MessagePayload(webMessage.getData());
        }
        if (payload != null) {
            IsomorphicObjectBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
            ReplyPeer peer = (ReplyPeer) proxy.getOrCreatePeer(new PeerFactory(2, proxy));
            SessionService service = (SessionService) ((ServiceHolder) value).value;
            int type = payload.type;
            // Only string payloads carry session commands.
            if (type != 0) {
                // A non-string payload throws instead of being skipped. The message names the type
                // that arrived.
                throw new IllegalStateException("Wrong data accessor type detected. "
                        + (type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String")
                        + " expected, but got " + "String");
            }
            String json = payload.text;
            try {
                JSONObject object = new JSONObject(json);
                String method = object.getString("method");
                // Both "method" and data.adSessionId are required. A missing one is logged as a
                // parse error, and methods other than the two below are ignored.
                String sessionId = object.getJSONObject("data").getString("adSessionId");
                if (method.equals("startSession")) {
                    service.startSession(sessionId);
                    return;
                }
                if (method.equals("finishSession")) {
                    HashMap sessions = service.sessions;
                    AdSession session = (AdSession) sessions.get(sessionId);
                    // An unknown session id is ignored. A known session is finished before it is
                    // removed from the map.
                    if (session != null) {
                        session.finish();
                        sessions.remove(sessionId);
                    }
                }
            } catch (JSONException e) {
                SdkLog.error("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public Object resolve(ResolveKey key) {
        return ((ValueProvider) value).source.resolve(key);
    }

    @Override
    public void onDismiss() {
        MediaCastActivity activity = (MediaCastActivity) value;
        int count = MediaCastActivity.instanceCount;
        activity.showLoading(false);
    }

    @Override
    public void onConnectionSuspended(int cause) {}

    @Override
    public void onBannerFailed() {
        MediaCastActivity activity = (MediaCastActivity) value;
        activity.showBannerAd(false);
    }

    @Override
    public void onBannerLoaded(AdView view) {
        BaseActivity activity = (MediaCastActivity) value;
        View adsView = ((MediaCastBinding) activity.getBinding()).viewAds;
        // 0 is VISIBLE and 8 is GONE.
        adsView.setVisibility(0);
        View crossView = ((MediaCastBinding) activity.getBinding()).viewCross;
        crossView.setVisibility(8);
        activity.isLoadingAd = false;
        // A view that already has a parent cannot be added to another, so it is detached first.
        ViewGroup group = (ViewGroup) (view != null ? view.getParent() : null);
        if (group != null) {
            group.removeView(view);
        }
        ((MediaCastBinding) activity.getBinding()).viewAds.removeAllViews();
        ((MediaCastBinding) activity.getBinding()).viewAds.addView(view);
    }

    @Override
    public boolean disconnect() {
        return true;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        RequestModel model = (RequestModel) value;
        RequestModel.logError(e.getMessage());
        model.status.update(LoadStatus.ERROR);
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {}

    @Override
    public void begin() {
        ApiClientManager holder = (ApiClientManager) value;
        // Every client is disconnected before the required scopes are cleared.
        for (ServiceClient client : (Collection<ServiceClient>) holder.clients.values()) {
            client.disconnect();
        }
        holder.apiClient.requiredScopes = Collections.EMPTY_SET;
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The image id is taken from the last path segment. The query may return null.
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) value).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projectionColumns,
                "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    public void addIndex(int index, boolean enabled) {
        Counter counter = (Counter) value;
        // When enabled is false, the counter is left unchanged.
        if (enabled) {
            counter.add(index);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }
}

