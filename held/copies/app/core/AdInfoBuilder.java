/*
 * Accumulates per-request reporting data behind fluent setters that each lock the instance and
 * return it for chaining, then snapshots it once into an AdInfo. captureStart samples network
 * type, orientation and a start timestamp, and captureEnd stamps the end time. build fills in
 * whichever of those was skipped, marks itself built and returns null on any later call. Unit and
 * mediation names come from applyRequests and applyResponseInfo, where a later non-empty value
 * overwrites an earlier one. Error hash, first stack-trace line and detail are only stored while
 * the logErrorDetails flag is set.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

public final class AdInfoBuilder implements AdInfoCollector {
    public String adUnit;
    public int adType;
    public boolean built;
    public boolean collected;
    public String errorDetail;
    public String errorHash;
    public String errorMessage;
    public String extraInfo;
    public final Context context;
    public long endTime;
    public String mediationId;
    public int networkStatus;
    public int orientation;
    public String requestToken;
    public boolean reported;
    public int resultCode;
    public final int sdkType;
    public long startTime;

    /**
     * Empty strings and an endTime of -1 mark unset values, and build checks endTime < 0 and
     * collected to decide what still has to be sampled; resultCode, orientation and adType all
     * start at 2.
     */
    public AdInfoBuilder(Context context, int sdkType) {
        this.networkStatus = 0;
        this.adUnit = "";
        this.mediationId = "";
        this.requestToken = "";
        this.extraInfo = "";
        this.context = context;
        this.sdkType = sdkType;
        this.startTime = 0L;
        this.endTime = -1L;
        this.reported = false;
        this.resultCode = 2;
        this.orientation = 2;
        this.adType = 2;
        this.errorMessage = "";
        this.errorHash = "";
        this.errorDetail = "";
        this.built = false;
        this.collected = false;
    }

    @Override
    public final AdInfoCollector setRequestToken(String obj) {
        synchronized (this) {
            this.requestToken = obj;
        }
        return this;
    }

    @Override
    public final AdInfoCollector setExtraInfo(String extra) {
        synchronized (this) {
            this.extraInfo = extra;
        }
        return this;
    }

    @Override
    public final AdInfoCollector captureStart() {
        collectDeviceInfo();
        return this;
    }

    @Override
    public final AdInfoCollector setReported(boolean val) {
        synchronized (this) {
            this.reported = val;
        }
        return this;
    }

    @Override
    public final synchronized boolean isCollected() {
        return this.collected;
    }

    @Override
    public final AdInfoCollector setError(Throwable th) {
        synchronized (this) {
            // The flag is read from the shared flag store on each call; when it is off, the error
            // fields keep their previous values, which are empty unless set earlier.
            if (((Boolean) ConfigHolder2.instance.flagStore.get(AdsSettings.logErrorDetails)).booleanValue()) {
                // Hash of the full stack trace text; a null result from HashUtil is stored as an
                // empty string so the field stays non-null.
                String hash = HashUtil.hash(StepWorker.stackTraceString(th), "SHA-256");
                this.errorHash = hash == null ? "" : hash;
                String stackTraceAsString = StepWorker.stackTraceString(th);
                TextSplitter splitter = TextSplitter.on(new SingleCharMatcher('\n'));
                // getClass() dereferences the trace string, so a null from stackTraceString throws
                // NullPointerException before any splitting happens.
                stackTraceAsString.getClass();
                // first line of the stack trace
                this.errorMessage = (String) ((SplitIterator) new SplitIterable(stackTraceAsString, splitter, 3).iterator()).next();
            }
        }
        return this;
    }

    @Override
    public final AdInfoCollector setErrorDetail(String str) {
        synchronized (this) {
            if (((Boolean) ConfigHolder2.instance.flagStore.get(AdsSettings.logErrorDetails)).booleanValue()) {
                this.errorDetail = str;
            }
        }
        return this;
    }

    @Override
    public final AdInfoCollector captureEnd() {
        recordEndTime();
        return this;
    }

    @Override
    public final boolean hasRequestToken() {
        return !TextUtils.isEmpty(this.requestToken);
    }

    @Override
    public final AdInfoCollector applyRequests(CastingViews castingViews) {
        synchronized (this) {
            // Only a non-empty unit name replaces adUnit, so a value set earlier survives an empty
            // one.
            String str = ((QueueConfig) castingViews.config).unitName;
            if (!TextUtils.isEmpty(str)) {
                this.adUnit = str;
            }
            // The first request with a non-empty mediation name wins; for names "", "A", "B" in
            // that order, mediationId becomes A.
            for (Request3 request : (List<Request3>) castingViews.requests) {
                String str2 = request.mediationName;
                if (!TextUtils.isEmpty(str2)) {
                    this.mediationId = str2;
                    break;
                }
            }
            return this;
        }
    }

    @Override
    public final AdInfoCollector applyResponseInfo(ResponseInfoParcel responseInfoParcel) {
        synchronized (this) {
            IBinder iBinder = responseInfoParcel.responseBinder;
            // Without a response binder nothing changes; otherwise its non-empty names overwrite
            // whatever applyRequests stored, so whichever of the two runs last decides the values.
            if (iBinder != null) {
                ResponseInfoBinder responseInfo = (ResponseInfoBinder) iBinder;
                String str = responseInfo.unitName;
                if (!TextUtils.isEmpty(str)) {
                    this.adUnit = str;
                }
                String str2 = responseInfo.mediationName;
                if (!TextUtils.isEmpty(str2)) {
                    this.mediationId = str2;
                }
            }
        }
        return this;
    }

    @Override
    public final AdInfoCollector setResultCode(int code) {
        synchronized (this) {
            this.resultCode = code;
        }
        return this;
    }

    @Override
    public final synchronized AdInfo build() {
        // Single use: the first call returns the AdInfo and every later call returns null.
        if (this.built) {
            return null;
        }
        this.built = true;
        // If captureStart never ran, device info and start time are sampled now, so the recorded
        // interval begins at build time.
        if (!this.collected) {
            collectDeviceInfo();
        }
        if (this.endTime < 0) {
            recordEndTime();
        }
        return new AdInfo(this);
    }

    public final synchronized void collectDeviceInfo() {
        this.networkStatus = AppComponents2.instance.deviceInfo.networkType(this.context);
        Resources resources = this.context.getResources();
        // Landscape (Configuration.ORIENTATION_LANDSCAPE, value 2) maps to 4 and every other
        // orientation to 3; 2 is kept when resources or configuration is null.
        int orientation = 2;
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                orientation = configuration.orientation == 2 ? 4 : 3;
            }
        }
        this.orientation = orientation;
        AppComponents2.instance.clock.getClass();
        // elapsedRealtime counts milliseconds since boot, so endTime minus startTime is a duration
        // that wall-clock changes don't affect; the clock field is only dereferenced here, not
        // used for the reading.
        this.startTime = SystemClock.elapsedRealtime();
        this.collected = true;
    }

    public final synchronized void recordEndTime() {
        AppComponents2.instance.clock.getClass();
        this.endTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final AdInfoCollector setAdType(int type) {
        synchronized (this) {
            this.adType = type;
        }
        return this;
    }
}
