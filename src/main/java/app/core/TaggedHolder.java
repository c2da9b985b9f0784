package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;

// roles ErrorListener, ResponseCallback (Retrofit), EmojiProcessCallback, AsyncCallable moved to held/copies/app/core/TaggedHolder.roles.java: see its header
public final class TaggedHolder implements AdLoader4, ViewBinding {
    public static final MediaCache cache;
    public static volatile TaggedHolder instance;
    public final int kind;
    public Object first;
    public Object second;
    
    static {
        cache = new MediaCache();
    }
    
    // kind 16 ctor (media3 extension loader) moved to held/copies/app/core/TaggedHolder.roles.java: copies of media3 internals nothing live uses
    
    // kind 4 ctor (emoji2 EmojiEditTextHelper) moved to held/copies/app/core/TaggedHolder.roles.java: copies of emoji2 internals nothing live uses
    
    // kind 13 ctor (RangeBound pair) moved to held/copies/app/core/TaggedHolder.roles.java: nothing constructs them
    
    public TaggedHolder(final char c, final int kind) {
        this.kind = kind;
    }
    
    // kind 25 ctors (androidx.fragment AnimationOrAnimator) moved to held/copies/app/core/TaggedHolder.roles.java: copies of androidx.fragment internals nothing live uses
    
    public TaggedHolder(final Object second, final Object first, final int kind, final boolean b) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
    
    public TaggedHolder(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    public TaggedHolder(final byte b, final int kind) {
        this.kind = kind;
        switch (kind) {
            // byte ctor default branch (GMS PendingResult tracker) moved to held/copies/app/core/TaggedHolder.roles.java: copies of Google Play services internals nothing live uses
            case 3: {
                this.first = new Rect();
                this.second = new Rect();
                return;
            }
            case 18: {
                this.first = new int[1];
                this.second = new int[1];
                return;
            }
            // byte ctor case 21 (PropertyMap) moved to held/copies/app/core/TaggedHolder.roles.java: nothing constructs them
            case 24: {
                this.first = new ArrayList();
                this.second = new ArrayList();
                return;
            }
            case 26: {
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            }
        }
    }
    
    public TaggedHolder(final int kind) {
        this.kind = 17;
    }
    
    private void reset() {
    }
    
    public static boolean isNotNumericKeyListener(final KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }
    
    // setFilterMap/filterKeys (PropertyMap) moved to held/copies/app/core/TaggedHolder.roles.java: nothing constructs them
    
    public static int countWrappedRows(final int n, final int n2) {
        int i = 0;
        int n3 = 0;
        int n4 = 0;
        while (i < n) {
            if (++n4 == n2) {
                ++n3;
                n4 = 0;
            }
            else if (n4 > n2) {
                ++n3;
                n4 = 1;
            }
            ++i;
        }
        int n5 = n3;
        if (n4 + 1 > n2) {
            n5 = n3 + 1;
        }
        return n5;
    }
    
    // Retrofit ExecutorCallbackCall callback (onFailure/dispatchRequest) moved to held/copies/app/core/TaggedHolder.roles.java: copies of Retrofit internals nothing live uses
    
    // emoji2 readAttributes/wrapInputConnection/onFontResult moved to held/copies/app/core/TaggedHolder.roles.java: copies of emoji2 internals nothing live uses
    
    public void clearFields() {
        this.second = (this.first = null);
    }
    
    // queryBannerInfo (GMA QueryInfo.generate) moved to held/copies/app/core/TaggedHolder.roles.java: copies of Google Mobile Ads internals nothing live uses
    
    // emoji2 setEnabled moved to held/copies/app/core/TaggedHolder.roles.java: copies of emoji2 internals nothing live uses
    
    public void setFirstItems(final ArrayList first) {
        this.first = first;
    }
    
    public void setValues(final ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.second = list;
    }
    
    public void setNames(final ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.first = list;
    }
    
    public void setBytes(final byte[] bytes) {
        this.second = bytes;
    }
    
    public void setFiles(final List list) {
        if (list == null) {
            throw new NullPointerException("Null files");
        }
        this.first = list;
    }
    
    // setMobileSubtype/setConnectionType (datatransport NetworkConnectionInfo.Builder) moved to held/copies/app/core/TaggedHolder.roles.java: copies of datatransport internals nothing live uses
    
    // setOfferToken (Play Billing ProductDetailsParams.Builder) moved to held/copies/app/core/TaggedHolder.roles.java: copies of Play Billing internals nothing live uses
    
    public void setName(final String name) {
        this.second = name;
    }
    
    // setPrivacyInfo/setProductInfo/setEventOverride (datatransport ComplianceData / Play Billing builders) moved to held/copies/app/core/TaggedHolder.roles.java: copies of datatransport and Play Billing internals nothing live uses
    
    // releasePendingResults (GMS PendingResult tracker) moved to held/copies/app/core/TaggedHolder.roles.java: copies of Google Play services internals nothing live uses
    
    @Override
    public void onAdShown() {
        switch (this.kind) {
            case 10: {
                break;
            }
            default: {
                final ConnectSuccessPaywallActivity activity = (ConnectSuccessPaywallActivity)this.first;
                activity.adShown = true;
                break;
            }
        }
    }
    
    // call() (Guava ExecutionSequencer) moved to held/copies/app/core/TaggedHolder.roles.java: copies of Guava internals nothing live uses
    
    @Override
    public void onAdClosed() {
        switch (this.kind) {
            case 10: {
                final BillActivity activity = (BillActivity)this.first;
                final int stable = BillActivity.stable;
                activity.closeScreen();
                ((ScratchBuffer)this.second).release();
                return;
            }
            default: {
                final ConnectSuccessPaywallActivity activity = (ConnectSuccessPaywallActivity)this.first;
                activity.openMainActivity();
                ((ScratchBuffer)this.second).release();
                return;
            }
        }
    }
    
    @Override
    public void onAdFailedToShow() {
        switch (this.kind) {
            case 10: {
                final BillActivity activity = (BillActivity)this.first;
                final int stable = BillActivity.stable;
                activity.closeScreen();
                ((ScratchBuffer)this.second).release();
                return;
            }
            default: {
                final ConnectSuccessPaywallActivity activity = (ConnectSuccessPaywallActivity)this.first;
                activity.openMainActivity();
                ((ScratchBuffer)this.second).release();
                return;
            }
        }
    }
    
    // onError (ErrorListener role: kind 5 Operation, default RetryController) and getResult (emoji2) moved to held/copies/app/core/TaggedHolder.roles.java: nothing constructs them (their classes exist nowhere) / copies of emoji2 internals
    
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 28:
                return (ConstraintLayout)this.first;
            default:
                return (ConstraintLayout)this.first;
        }
    }
    
    // handleEmoji (emoji2), addField/addEncodedField/buildForm (OkHttp FormBody.Builder), buildPayload/buildCompliance/buildFileBundle/buildConnectionInfo (datatransport/Crashlytics AutoValue builders), buildProductParams (Play Billing), getClearedSecondList (SelectableItem), toString case 20 (Guava) moved to held/copies/app/core/TaggedHolder.roles.java: copies of library internals nothing live uses; getClearedSecondList: nothing calls it (SelectableItem exists nowhere)
    
    public List getFirstList() {
        final List list = (List)this.first;
        return list == null ? new ArrayList() : list;
    }
    
    // createInstance (media3 extension loader), wrapKeyListener (emoji2) moved to held/copies/app/core/TaggedHolder.roles.java: copies of media3/emoji2 internals nothing live uses
    
    public void clearFirstArray() {
        ((SparseIntArray)this.first).clear();
    }
}
