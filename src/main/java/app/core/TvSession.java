package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

/**
 * One Samsung TV remote-control session (SamsungTvManager.activeAttempt): the attempt, the HTTP
 * client its web socket is opened with (getSocket) and the open channel, the screen that asked
 * for it, the callbacks run when the attempt ends (READY or closed), texts waiting to be sent,
 * its timers and the id of the socket currently opened (attemptId, bumped per open).
 */
public final class TvSession {
    private final BaseCastActivity activity;
    private final ConnectAttempt attempt;
    private final OkHttpClient socket;
    private final List<Function0> callbacks = new ArrayList<>();
    private final List<String> pendingSends = new ArrayList<>();
    private volatile WebSocket channel;
    private Job job;
    private Runnable cleanupTask;
    private Runnable timeoutTask;
    private Runnable pingTask;
    private Runnable retryTask;
    private volatile int attemptId;

    public TvSession(BaseCastActivity activity, ConnectAttempt attempt, OkHttpClient socket) {
        this.activity = activity;
        this.attempt = attempt;
        this.socket = socket;
    }

    public final ConnectAttempt attempt() {
        return this.attempt;
    }

    public final BaseCastActivity activity() {
        return this.activity;
    }

    public final OkHttpClient getSocket() {
        return this.socket;
    }

    public final List<Function0> getCallbacks() {
        return this.callbacks;
    }

    public final List<String> getPendingSends() {
        return this.pendingSends;
    }

    public final WebSocket getChannel() {
        return this.channel;
    }

    public final void setChannel(WebSocket channel) {
        this.channel = channel;
    }

    public final Job getJob() {
        return this.job;
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    public final Runnable getCleanupTask() {
        return this.cleanupTask;
    }

    public final void setCleanupTask(Runnable cleanupTask) {
        this.cleanupTask = cleanupTask;
    }

    public final Runnable getTimeoutTask() {
        return this.timeoutTask;
    }

    public final void setTimeoutTask(Runnable timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    public final Runnable getPingTask() {
        return this.pingTask;
    }

    public final void setPingTask(Runnable pingTask) {
        this.pingTask = pingTask;
    }

    public final Runnable getRetryTask() {
        return this.retryTask;
    }

    public final void setRetryTask(Runnable retryTask) {
        this.retryTask = retryTask;
    }

    public final int getAttemptId() {
        return this.attemptId;
    }

    public final void setAttemptId(int attemptId) {
        this.attemptId = attemptId;
    }
}
