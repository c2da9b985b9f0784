package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.function.BiConsumer;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.view.TrustedUsersOrbitView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Description;
import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.thrift.TApplicationException;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Shared holder whose meaning of {@code first}, {@code second} and {@code third}
 * depends on {@code kind}.
 */
// Interfaces ResponseCallback, IdSource, BiConsumer, MessageSender, SectionReader, PayloadReader, ResultCallback3, TaskCompleteListener, Releasable, OnSuccessListener dropped with their roles, moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them (only kinds 0-2, the load-fail and review bindings, are built).
public class LayoutLoadFailBinding implements ViewBinding {
    /**
     * Set only by getInstance, on its first call, and then reused for every later call.
     */
    public static LayoutLoadFailBinding sharedInstance = null;
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    /** The retry view (R.id.btnReload); set only by bind. */
    public TextView retryText;

    // LayoutLoadFailBinding(int kind) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    public LayoutLoadFailBinding(int kind, Object third, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    public LayoutLoadFailBinding(int kind, boolean flag) {
        this.kind = kind;
    }

    // LayoutLoadFailBinding(RequestTracker tracker) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // LayoutLoadFailBinding(LifecycleProvider provider) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // LayoutLoadFailBinding(RecordEntry entry) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // LayoutLoadFailBinding(DispatchWrapper wrapper) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // LayoutLoadFailBinding(Context context) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // LayoutLoadFailBinding(Context context, LocationManager locationManager) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // LayoutLoadFailBinding(Context context, View view, int styleAttr, int styleRes) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    public LayoutLoadFailBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatButton appCompatButton, TrustedUsersOrbitView trustedUsersOrbitView, RecyclerView recyclerView) {
        this.kind = 3;
        this.first = constraintLayout;
        this.second = trustedUsersOrbitView;
        this.third = recyclerView;
    }

    public LayoutLoadFailBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.kind = 2;
        this.first = constraintLayout;
        this.third = appCompatTextView;
        this.second = appCompatTextView2;
    }

    public LayoutLoadFailBinding(Class cls, Map map) {
        this.kind = 4;
        this.third = new ArrayList();
        this.first = cls;
        this.second = map;
    }

    public LayoutLoadFailBinding(FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.kind = 0;
        this.first = frameLayout;
        this.third = appCompatTextView;
        this.second = frameLayout2;
    }

    public LayoutLoadFailBinding(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // LayoutLoadFailBinding(String str, int kind) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    /**
     * The two ids are checked in order, and missingId names the first one not found. The root must
     * be a LinearLayoutCompat, or the cast throws.
     */
    public static LayoutLoadFailBinding bind(View view) {
        int missingId = R.id.btnReload;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnReload);
        if (textView != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.txt_price_origin_off)) != null) {
                LayoutLoadFailBinding binding = new LayoutLoadFailBinding(linearLayoutCompat, textView, linearLayoutCompat, 1);
                binding.retryText = textView;
                return binding;
            }
            missingId = R.id.txt_price_origin_off;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // getInstance(Context context) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The return type only
        // lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

    // onResponse(PendingCall call, ApiResponse response) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // getItems() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // nextId() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // accept(Object client, Object source) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // sendMessage(long requestId, String namespace, String message) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // syncTimeline(SampleReader bytestring) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // clone() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // attachTrack(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // attachOutput(SampleTimestampAdjuster adjuster, OutputSink output, TrackIdGenerator idGenerator) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // onMediaSample(BoxReader data) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // addBodyPart(Headers headers, RequestBody body) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    /**
     * Kinds other than 0 and 1 must hold a ConstraintLayout in first, or the cast throws.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return (FrameLayout) this.first;
            case 1:
                return (LinearLayoutCompat) this.first;
            case 2:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    // addPart(Part part) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // sendAddStatusCallback(ThriftClient client) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // buildBody() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // onResult(RemoteConfigState task) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // release() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // onSuccess(Object obj) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // registerActivityCallback(Activity activity, BillingRequest value) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // postRunnable(LifecycleEvent event) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // buildImmutableList(int rendererIndex, FormatGroup group, int[] supportFlags) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // putValue(Object obj, Object obj2) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // setType(MediaType type) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // toString() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // onError(Throwable error) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // getPrimary() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // onFailure(PendingCall call, Throwable error) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // insertSorted(String str, double primaryKey, double secondaryKey) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // reset(RecordEntry entry) moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.

    // getSecondary() moved to held/copies/app/core/LayoutLoadFailBinding.roles.java: nothing constructs them.
}
