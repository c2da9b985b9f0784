// Roles moved out of app/core/BackgroundTask.java (out of every build): the whole class as it stood,
// kept here for kinds 0-2, 4, 6-13, 15 and the default branch (copies of Material / dynamic-animation
// spring animation, ViewPager2 fake drag and scroll events, Lottie drawable updates, lifecycle-process
// dispatch, Crashlytics key-data and event stores, a connectivity scan). Nothing live constructs them:
// the app makes kind 14 (ScreenCastApplication), kind 3 (the fatal log) and kind 5 (the native crash
// report). The kept roles stand in app/core/BackgroundTask.java.
package app.core;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;
import android.system.Os;
import android.util.Log;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.crash.EcoNativeCrashException;
import com.obrinex.screenmirroring.casttotv.miracast.crash.EcoNativeCrashShield;
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoGoFatalException;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gardario.Gardario;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

/**
 * The payload's type depends on kind. A payload that does not match its kind fails with a
 * ClassCastException in run().
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object payload;

    public BackgroundTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 3 reads a fatal log left by an earlier run.
     */
    public BackgroundTask(File file) {
        this.kind = 3;
        FatalReporter reporter = FatalReporter.INSTANCE;
        this.payload = file;
    }

    @Override
    public final void run() {
        Integer i = null;
        switch (this.kind) {
            case 0: {
                AnimationHandler handler = (AnimationHandler) ((AnimationHandler) this.payload).frameCallback.owner;
                long millis = SystemClock.uptimeMillis();
                ArrayList<SpringAnimation> arrayList = handler.animations;
                long uptimeMillis = SystemClock.uptimeMillis();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    SpringAnimation animation = (SpringAnimation) arrayList.get(i2);
                    if (animation != null) {
                        ContainerAccess delays = handler.delayedStartTimes;
                        Long l = (Long) delays.get(animation);
                        // An animation whose delayed start is still in the future is skipped this
                        // frame. Once the start is due, its delay entry is dropped.
                        if (l == null || l.longValue() < uptimeMillis) {
                            if (l != null) {
                                delays.remove(animation);
                            }
                            long j = animation.lastFrameTime;
                            // The first frame only records the time and pushes the current value,
                            // with no physics step.
                            if (j == 0) {
                                animation.lastFrameTime = millis;
                                animation.setPropertyValue(animation.value);
                            } else {
                                animation.lastFrameTime = millis;
                                float f2 = SpringAnimation.defaults().durationScale;
                                // Elapsed time is divided by the animator duration scale, so 16 ms
                                // at scale 0.5 gives a 32 ms step. A scale of 0 makes the step
                                // Integer.MAX_VALUE ms so the spring settles at once.
                                long min2 = f2 == 0.0f ? 2147483647L : (long) ((millis - j) / f2);
                                int i3 = 0;
                                // An end request applies any pending final position, snaps to the
                                // target and ends the animation.
                                if (animation.endRequested) {
                                    float f3 = animation.pendingPosition;
                                    if (f3 != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = f3;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                    }
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0f;
                                    animation.endRequested = false;
                                    i3 = 1;
                                } else {
                                    // A pending target is applied in two half steps: one toward
                                    // the old target, then one toward the new. A 33 ms step gives
                                    // two 16 ms halves, since integer division drops 1 ms.
                                    if (animation.pendingPosition != Float.MAX_VALUE) {
                                        SpringForce spring = animation.spring;
                                        double d2 = (double) animation.value;
                                        float f4 = animation.velocity;
                                        long j2 = min2 / 2;
                                        SpringState j3 = spring.updateValues(d2, f4, j2);
                                        SpringForce spring2 = animation.spring;
                                        spring2.finalPosition = animation.pendingPosition;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                        SpringState j4 = spring2.updateValues((double) j3.value, j3.velocity, j2);
                                        animation.value = j4.value;
                                        animation.velocity = j4.velocity;
                                    } else {
                                        SpringState j5 = animation.spring.updateValues((double) animation.value, animation.velocity, min2);
                                        animation.value = j5.value;
                                        animation.velocity = j5.velocity;
                                    }
                                    float max = Math.max(animation.value, animation.minValue);
                                    animation.value = max;
                                    animation.value = Math.min(max, animation.maxValue);
                                    float f5 = animation.velocity;
                                    SpringForce spring3 = animation.spring;
                                    spring3.getClass();
                                    // The spring counts as settled when both velocity and distance
                                    // to the target are under its thresholds. It then snaps
                                    // exactly to the target.
                                    if (Math.abs(f5) < spring3.velocityThreshold && Math.abs(animation.value - (float) spring3.finalPosition) < spring3.valueThreshold) {
                                        animation.value = (float) animation.spring.finalPosition;
                                        animation.velocity = 0.0f;
                                        i3 = 1;
                                    }
                                }
                                // Clamping again also covers the end-request path, whose final
                                // position was never clamped.
                                animation.value = Math.min(animation.value, animation.maxValue);
                                animation.value = Math.max(animation.value, animation.minValue);
                                animation.setPropertyValue(animation.value);
                                if (i3 != 0) {
                                    animation.endAnimation(false);
                                }
                            }
                        }
                    }
                }
                // Ended animations leave null slots during the loop. They are compacted here,
                // walking backwards so remaining indexes stay valid.
                if (handler.listDirty) {
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    if (arrayList.size() == 0) {
                        int i4 = Build.VERSION.SDK_INT;
                        // On API 33 and above the scale listener is unregistered once no
                        // animations remain.
                        if (i4 >= 33) {
                            handler.scaleListener.unregister();
                        }
                    }
                    handler.listDirty = false;
                }
                // The next frame is requested only while animations remain.
                if (arrayList.size() > 0) {
                    ((Choreographer) handler.frameProvider.value).postFrameCallback(new ChoreographerCallback(handler.frameRunnable));
                    return;
                }
                return;
            }
            case 1: {
                View contentGroup = (View) this.payload;
                int i5 = BottomAppBar.o1;
                contentGroup.requestLayout();
                return;
            }
            case 2:
                DeferredAction.process((DeferredAction) this.payload);
                return;
            case 3: {
                FatalReporter reporter = FatalReporter.INSTANCE;
                File file = (File) this.payload;
                Object result;
                try {
                    // A missing or empty file returns without touching goFatalReported.
                    if (!file.exists() || file.length() == 0) {
                        return;
                    }
                    String text;
                    if (file.length() <= 1048576) {
                        text = kotlin.io.FilesKt.readText(file, Charsets.UTF_8);
                    } else {
                        // Large logs are only read up to the first 1 MiB
                        FileInputStream stream = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[1048576];
                            // One read may return fewer bytes than the file holds, and a read of 0
                            // or less yields empty text. A UTF-8 sequence cut at the buffer end
                            // decodes to a replacement character.
                            int read = stream.read(buffer);
                            text = new String(buffer, 0, read <= 0 ? 0 : read, Charsets.UTF_8);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(stream, th);
                            throw th;
                        }
                        stream.close();
                    }
                    LineIterator it = new LineIterator(text);
                    String line = null;
                    loop1:
                    while (it.hasNext()) {
                        String candidate = (String) it.next();
                        List markers = FatalReporter.fatalMarkers;
                        // With an empty marker list every line is skipped, so the file is treated
                        // as holding no fatal.
                        if (markers != null && markers.isEmpty()) {
                            continue;
                        }
                        Iterator markerIterator = markers.iterator();
                        while (markerIterator.hasNext()) {
                            // The first line containing any marker is taken, and later lines are
                            // not checked.
                            if (StringsKt.contains(candidate, (String) markerIterator.next(), false)) {
                                line = candidate;
                                break loop1;
                            }
                        }
                    }
                    String marker = line;
                    // No marker means the earlier run had no Go fatal. The flag becomes FALSE and
                    // the log is deleted.
                    if (marker == null) {
                        FatalReporter.goFatalReported = Boolean.FALSE;
                        file.delete();
                        return;
                    }
                    Log.e("EcoApV3Fatal", "t\u1ea7ng Go \u0111\u00e3 ch\u1ebft \u1edf l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc: ".concat(marker));
                    // head is the whole text with the first occurrence of the marker removed, and
                    // prefix is only the text before it. The stack trace is parsed from head.
                    String head = StringsKt.replaceFirst(text, marker, "", false);
                    String prefix = StringsKt.substringBefore(text, marker, "");
                    StackTraceParser parser = StackTraceParser.INSTANCE;
                    StackTraceElement[] elements = StackTraceParser.parse(head);
                    StringBuilder sb = new StringBuilder("khung tr\u00ean c\u00f9ng: ");
                    Intrinsics.checkNotNullParameter(elements, "<this>");
                    // An empty parse result logs the fallback text instead of a top frame.
                    Object top = elements.length == 0 ? null : elements[0];
                    Log.e("EcoApV3Fatal", sb.append(top == null ? "(kh\u00f4ng d\u1ecbch \u0111\u01b0\u1ee3c)" : top).toString());
                    EcoGoFatalException ecoGoFatalException = new EcoGoFatalException(StringsKt.trim(marker).toString());
                    ecoGoFatalException.setStackTrace(elements);
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKey("go_fatal", true);
                    String signal = null;
                    // The +7 skips "signal ", so "signal SIGSEGV: ..." yields the run of letters
                    // and digits "SIGSEGV". An empty run sets no signal key.
                    int signalIndex = StringsKt.indexOf(text, "signal SIG", 0, false);
                    if (signalIndex >= 0) {
                        String substring = text.substring(signalIndex + 7);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        int length = substring.length();
                        for (int i6 = 0; i6 < length; i6++) {
                            if (!Character.isLetterOrDigit(substring.charAt(i6))) {
                                substring = substring.substring(0, i6);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                break;
                            }
                        }
                        if (!(substring.length() == 0)) {
                            signal = substring;
                        }
                    }
                    if (signal != null) {
                        crashlytics.setCustomKey("go_fatal_signal", signal);
                    }
                    // This counts characters of the decoded text, which the 1 MiB read caps.
                    crashlytics.setCustomKey("go_fatal_bytes", text.length());
                    crashlytics.log(StringsKt.take(prefix, 2048));
                    crashlytics.log(StringsKt.takeLast(head, 8192));
                    crashlytics.recordException(ecoGoFatalException);
                    // TRUE is set only after the exception is recorded. Kind 5 waits on this flag.
                    FatalReporter.goFatalReported = Boolean.TRUE;
                    // result holds delete()'s boolean. Only a thrown Throwable counts as a failure
                    // below.
                    result = file.delete();
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable th2 = KResult.getFailure(result);
                // Any failure sets the flag to FALSE, so kind 5 reports the native crash in full.
                if (th2 != null) {
                    FatalReporter.goFatalReported = Boolean.FALSE;
                    Log.w("EcoApV3Fatal", "kh\u00f4ng b\u00e1o c\u00e1o \u0111\u01b0\u1ee3c fatal c\u1ee7a l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc", th2);
                }
                return;
            }
            case 4: {
                ConnectionCache cache = (ConnectionCache) this.payload;
                try {
                    cache.reprobeAll();
                    return;
                } catch (Throwable th3) {
                    ResultKt.createFailure(th3);
                    return;
                }
            }
            case 5: {
                String report = (String) this.payload;
                Log.e("EcoCrashShield", "l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc ch\u1ebft v\u00ec crash native: ".concat(report));
                // Polls every 50 ms for at most 15 s, which is up to 300 polls, until kind 3 or
                // kind 14 sets goFatalReported.
                long deadline = System.currentTimeMillis() + 15000;
                boolean goReported = false;
                Object sleepResult;
                // Wait for the Go layer to decide whether it already reported the previous run
                do {
                    if (System.currentTimeMillis() >= deadline) {
                        Log.w("EcoCrashShield", "h\u1ebft gi\u1edd ch\u1edd k\u1ebft lu\u1eadn c\u1ee7a t\u1ea7ng Go \u2014 v\u1eabn b\u00e1o c\u00e1o");
                        break;
                    }
                    FatalReporter reporter = FatalReporter.INSTANCE;
                    Boolean decided = FatalReporter.goFatalReported;
                    if (decided != null) {
                        goReported = decided.booleanValue();
                        break;
                    }
                    try {
                        Thread.sleep(50);
                        sleepResult = Unit.INSTANCE;
                    } catch (Throwable th4) {
                        sleepResult = ResultKt.createFailure(th4);
                    }
                } while (KResult.getFailure(sleepResult) == null);
                // When the Go layer already recorded an exception, the native report is added only
                // as a log line. The earlier run then gets one recorded exception.
                if (goReported) {
                    try {
                        FirebaseCrashlytics.getInstance().log("native: " + report);
                    } catch (Throwable th5) {
                        ResultKt.createFailure(th5);
                    }
                } else {
                    Object outcome;
                    try {
                        // "sig=11" yields 11. A missing or unparseable number leaves i null, and
                        // the signal keys are then omitted.
                        kotlin.text.MatchResult match = new kotlin.text.Regex("sig=(\\d+)").find(report, 0);
                        if (match != null) {
                            String str = (String) match.getGroupValues().get(1);
                            if (str != null) {
                                i = StringsKt.toIntOrNull(str);
                            }
                        }
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        // Any non-failure value in outcome marks success.
                        outcome = crashlytics;
                        crashlytics.setCustomKey("native_crash", true);
                        if (i != null) {
                            int intValue = i.intValue();
                            crashlytics.setCustomKey("native_signal", intValue);
                            crashlytics.setCustomKey("native_signal_name", EcoNativeCrashShield.signalName(intValue));
                        }
                        crashlytics.log(report);
                        crashlytics.recordException(new EcoNativeCrashException(EcoNativeCrashShield.describeCrash(report, i)));
                    } catch (Throwable th6) {
                        outcome = ResultKt.createFailure(th6);
                    }
                    Throwable fatalFailure = KResult.getFailure(outcome);
                    if (fatalFailure != null) {
                        Log.w("EcoCrashShield", "kh\u00f4ng b\u00e1o c\u00e1o \u0111\u01b0\u1ee3c crash native c\u1ee7a l\u1ea7n ch\u1ea1y tr\u01b0\u1edbc", fatalFailure);
                    }
                }
                return;
            }
            case 6: {
                ConnectivityManager manager = (ConnectivityManager) this.payload;
                Service3 service3 = Service3.INSTANCE;
                try {
                    // Transport 4 is VPN and 1 is Wi-Fi. Wi-Fi networks that also carry VPN are
                    // not taken as wifiNetwork. Both fields are only ever set here, never reset.
                    Network[] allNetworks = manager.getAllNetworks();
                    Intrinsics.checkNotNullExpressionValue(allNetworks, "getAllNetworks(...)");
                    for (Network network : allNetworks) {
                        NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                        if (caps != null) {
                            if (caps.hasTransport(4)) {
                                Service3.vpnActive = true;
                            }
                            if (caps.hasTransport(1) && !caps.hasTransport(4)) {
                                Service3.wifiNetwork = network;
                            }
                        }
                    }
                } catch (Throwable th7) {
                    ResultKt.createFailure(th7);
                }
                // update() runs even when the scan above threw.
                Service3.update();
                return;
            }
            case 7: {
                Fragment service = (Fragment) this.payload;
                // The saved state is restored once and then cleared, so a second run restores
                // null.
                service.childState.restorer.restoreState(service.savedState);
                service.savedState = null;
                return;
            }
            case 8: {
                AutoScrollFragment fragment = (AutoScrollFragment) this.payload;
                if (fragment.isViewReady()) {
                    PagerBinding binding = fragment.binding3;
                    if (binding != null) {
                        ViewPager2 viewPager2 = (ViewPager2) binding.viewPager;
                        float width = (float) viewPager2.getWidth();
                        // Without a laid-out width there is no drag distance, so it falls back to
                        // a plain smooth move to the next page.
                        if (width <= 0.0f) {
                            viewPager2.e(viewPager2.getCurrentItem() + 1, true);
                            return;
                        }
                        // Any running slide is cancelled before a new one starts.
                        ValueAnimator valueAnimator = fragment.animator;
                        if (valueAnimator != null) {
                            valueAnimator.cancel();
                        }
                        fragment.animator = null;
                        FakeDragHelper fakeDrag = viewPager2.n0;
                        ScrollEventTracker tracker = fakeDrag.scrollTracker;
                        // State 1 means a drag is already in progress, and then nothing starts.
                        if (tracker.scrollState != 1) {
                            fakeDrag.requestedDragDistance = 0;
                            fakeDrag.actualDraggedDistance = 0;
                            fakeDrag.beginTime = SystemClock.uptimeMillis();
                            VelocityTracker velocityTracker = fakeDrag.velocityTracker;
                            if (velocityTracker == null) {
                                fakeDrag.velocityTracker = VelocityTracker.obtain();
                                fakeDrag.maximumVelocity = ViewConfiguration.get(fakeDrag.pager.getContext()).getScaledMaximumFlingVelocity();
                            } else {
                                velocityTracker.clear();
                            }
                            tracker.adapterState = 4;
                            tracker.startDrag(true);
                            if (tracker.scrollState != 0) {
                                fakeDrag.recyclerView.stopScroll();
                            }
                            long beginTime = fakeDrag.beginTime;
                            // A synthetic down event at beginTime seeds the velocity tracker and
                            // is recycled straight after.
                            MotionEvent obtain = MotionEvent.obtain(beginTime, beginTime, 0, 0.0f, 0.0f, 0);
                            fakeDrag.velocityTracker.addMovement(obtain);
                            obtain.recycle();
                            // Layout direction 1 is right-to-left. The sign makes the drag move
                            // toward the next page in either direction.
                            float direction = viewPager2.getLayoutDirection() == 1 ? 1.0f : -1.0f;
                            OffsetHolder offsetHolder = new OffsetHolder();
                            // Animates the offset from 0 to one page width over slideDuration. The
                            // update listener turns it into drag steps, and the end listener
                            // finishes the drag.
                            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, width});
                            ofFloat.setDuration(fragment.slideDuration);
                            ofFloat.setInterpolator(fragment.interpolator);
                            ofFloat.addUpdateListener(new ScrollUpdateListener(viewPager2, direction, offsetHolder));
                            ofFloat.addListener(new AnimatorEndListener(fragment, ofFloat, viewPager2));
                            ofFloat.start();
                            fragment.animator = ofFloat;
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            case 9:
                ((PendingUpdate) this.payload).apply();
                return;
            case 10: {
                LottieDrawable drawable = (LottieDrawable) this.payload;
                Semaphore semaphore = drawable.progressSemaphore;
                FrameSink layer = drawable.compositionLayer;
                if (layer != null) {
                    try {
                        // Progress is pushed to the composition layer only while holding the
                        // semaphore. A null layer makes this a no-op.
                        semaphore.acquire();
                        layer.setProgress(drawable.valueAnimator.getAnimatedValueAbsolute());
                    } catch (InterruptedException th8) {
                    } catch (Throwable th9) {
                        semaphore.release();
                        throw th9;
                    }
                    semaphore.release();
                    return;
                }
                return;
            }
            case 11:
                ((TaskRunner) this.payload).execute();
                return;
            case 12: {
                LifecycleState lifecycleState = (LifecycleState) this.payload;
                LifecycleTracker registry = lifecycleState.registry;
                // ON_PAUSE fires only when no resumes remain. ON_STOP also needs no starts and a
                // prior pause, so here it never comes before ON_PAUSE.
                if (lifecycleState.resumeCount == 0) {
                    lifecycleState.pausedFlag = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleState.startCount == 0 && lifecycleState.pausedFlag) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleState.stoppedFlag = true;
                    return;
                }
                return;
            }
            case 13:
                ((Function0) this.payload).invoke();
                return;
            case 14: {
                ScreenCastApplication app = (ScreenCastApplication) this.payload;
                int i7 = ScreenCastApplication.DEFAULT_FLAG;
                Object result = Unit.INSTANCE;
                // Installs the native crash shield first, then the Go panic reporter. A failure of
                // either is only logged and does not stop the fatal log setup.
                EcoNativeCrashShield.instance.install(app);
                StackTraceParser parser = StackTraceParser.INSTANCE;
                Object panicResult;
                try {
                    Gardario.setPanicReporter(parser);
                    panicResult = result;
                } catch (Throwable th10) {
                    panicResult = ResultKt.createFailure(th10);
                }
                Throwable failureOrNull = KResult.getFailure(panicResult);
                if (failureOrNull != null) {
                    Log.w("EcoApV3Panic", "kh\u00f4ng c\u00e0i \u0111\u01b0\u1ee3c panic reporter cho t\u1ea7ng Go", failureOrNull);
                }
                FatalReporter reporter = FatalReporter.INSTANCE;
                try {
                    File tep = new File(app.getFilesDir(), "gardario_fatal.log");
                    File tep2 = new File(app.getFilesDir(), "gardario_fatal.log.prev");
                    // A non-empty log from the earlier run moves to .prev before the new log
                    // truncates it. The old .prev is deleted first, and renameTo's result is not
                    // checked.
                    if (tep.exists() && tep.length() > 0) {
                        tep2.delete();
                        tep.renameTo(tep2);
                    }
                    // Redirect stderr into the fatal log so Go runtime crashes are captured
                    FileOutputStream stream = new FileOutputStream(tep, false);
                    // File descriptor 2 now points at the log file. The stream is kept in a static
                    // field so the descriptor stays referenced.
                    Os.dup2(stream.getFD(), 2);
                    FatalReporter.stderrStream = stream;
                    FatalReporter.bytesWritten.set(0L);
                    reporter.log("app start pid=" + android.os.Process.myPid());
                    // With no earlier log there is nothing to report. The flag becomes FALSE at
                    // once, so kind 5 does not wait.
                    if (!tep2.exists()) {
                        FatalReporter.goFatalReported = Boolean.FALSE;
                    }
                    if (tep2.exists()) {
                        // The report runs on a daemon thread at minimum priority (1), and that
                        // task sets the flag itself.
                        Thread thread = new Thread(new BackgroundTask(tep2), "EcoApV3FatalReport");
                        thread.setDaemon(true);
                        thread.setPriority(1);
                        thread.start();
                    }
                } catch (Throwable th11) {
                    // A failure here replaces result. A panic reporter failure above is logged
                    // separately.
                    result = ResultKt.createFailure(th11);
                }
                Throwable installFailure = KResult.getFailure(result);
                if (installFailure != null) {
                    Log.w("EcoApV3Fatal", "kh\u00f4ng c\u00e0i \u0111\u01b0\u1ee3c b\u1ed9 b\u1eaft fatal c\u1ee7a t\u1ea7ng Go", installFailure);
                }
                return;
            }
            case 15: {
                CallbackHolder holder = (CallbackHolder) this.payload;
                ((AtomicReference) holder.queuedWriter).set((Object) null);
                Map immutableMap = null;
                synchronized (holder) {
                    // The keys are copied only when marked. The copy is taken under the snapshot's
                    // lock and the mark cleared, all under holder's lock. The write happens after
                    // both locks are released.
                    if (((AtomicMarkableReference) holder.keysRef).isMarked()) {
                        Snapshot snapshot = (Snapshot) ((AtomicMarkableReference) holder.keysRef).getReference();
                        synchronized (snapshot) {
                            immutableMap = Collections.unmodifiableMap(new HashMap(snapshot.entries));
                        }
                        ((AtomicMarkableReference) holder.keysRef).set((Snapshot) ((AtomicMarkableReference) holder.keysRef).getReference(), false);
                    }
                }
                // A null map means nothing was marked, so nothing is written.
                if (immutableMap != null) {
                    Dispatcher dispatcher = (Dispatcher) holder.metadata;
                    ((KeyDataStore) dispatcher.store).writeKeyData((String) dispatcher.sessionId, immutableMap, holder.internal);
                    return;
                }
                return;
            }
            default: {
                // Every kind above 15 ends up here and must carry an AdSession.
                AdSession ad = (AdSession) this.payload;
                ((EventStore) ad.eventStoreRef).enqueue(new Runnable3(21, ad));
                return;
            }
        }
    }
}
