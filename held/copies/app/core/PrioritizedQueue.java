package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzeph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Manages a {@link Future2} that uses priorities to ensure that if multiple
 * results come in, only the highest priority result is chosen.
 */
public final class PrioritizedQueue {

    /** Maps a request to its priority. */
    public final HashMap priorityMap;

    /** The queue of requests that have not yet been started. */
    public final ArrayList pending;

    /** The list of requests that are currently running. */
    public final ArrayList running;

    /** A set of keys for requests that are currently running. */
    public final HashSet activeKeys;

    /** The owner of the queue. */
    public final Scheduler owner;

    /** The future to be completed by the queue. */
    public final Future2 future;

    /** The maximum number of requests that can run concurrently. */
    public final int maxConcurrent;

    /** The current best priority of the fetched results. */
    public int bestPriority;

    /** A tag to use for the error result if the future fails. */
    public final String tag;

    /** The current result, if any. */
    public ResultHolder currentResult;

    /** The request that produced the current result. */
    public Request3 currentRequest;

    /**
     * If true, it means we're currently running a request that must run exclusively.
     */
    public boolean exclusive = false;

    /**
     * Constructs a {@code PrioritizedQueue} with the given {@link Scheduler},
     * {@link Future2}, and {@link RequestParams}.
     *
     * @param params The request parameters.
     * @param owner The owner of the queue.
     * @param future The future to be completed by the queue.
     */
    public PrioritizedQueue(RequestParams params, Scheduler owner, Future2 future) {
        this.priorityMap = new HashMap();
        this.pending = new ArrayList();
        this.running = new ArrayList();
        this.activeKeys = new HashSet();
        // MAX_VALUE means no result is held yet, so any request found in the map can beat it.
        this.bestPriority = Integer.MAX_VALUE;
        this.maxConcurrent = ((QueueConfig) params.plan.config).maxConcurrentRequests;
        this.owner = owner;
        this.future = future;
        this.tag = RequestKeys.tagOf(params);
        // A request's priority is its index in the plan, so lower numbers win: for [A, B, C], A is
        // 0 and C is 2. If the same request appears twice, put keeps the later index.
        List<Request3> requests = (List<Request3>) params.plan.requests;
        for (int i = 0; i < requests.size(); i++) {
            priorityMap.put(requests.get(i), i);
        }
        // pending starts in index order and removals keep that order; hasEligible relies on this
        // to stop early.
        pending.addAll(requests);
    }

    /**
     * Attempts to take the next eligible request from the pending queue.
     *
     * @return The next request to run, or null if none are eligible.
     */
    public final synchronized Request3 takeNext() {
        if (!canStart()) {
            return null;
        }

        // Find the first eligible request (i.e., one with a key not already active).
        for (int i = 0; i < pending.size(); i++) {
            Request3 request = (Request3) pending.get(i);
            String key = request.groupKey;
            // A request is skipped while its group key is active. release frees the key but
            // complete does not, so a completed group keeps blocking same-key requests.
            if (!activeKeys.contains(key)) {
                // This request is eligible to run.
                if (request.exclusive) {
                    exclusive = true;
                }
                // Null or empty keys are never recorded, so such requests are never blocked by a
                // group.
                if (!TextUtils.isEmpty(key)) {
                    activeKeys.add(key);
                }
                running.add(request);
                return (Request3) pending.remove(i);
            }
        }
        return null;
    }

    /**
     * Called when a request has completed. Handles prioritization logic.
     *
     * @param result The result of the completed request.
     * @param request The request that completed.
     */
    public final synchronized void complete(ResultHolder result, Request3 request) {
        // Cleared before the done check so a finished exclusive request can never leave canStart
        // stuck at false.
        exclusive = false;
        running.remove(request);

        // If the future is already done, just discard the result.
        if (future.isDone()) {
            result.discard();
            return;
        }

        // Get the priority of the current request.
        Integer priorityInteger = (Integer) priorityMap.get(request);
        int priority;
        if (priorityInteger != null) {
            priority = priorityInteger;
        } else {
            // A request absent from the map wins only while no result is held.
            priority = Integer.MAX_VALUE;
        }

        // If the new result has a lower priority (higher number), ignore it.
        if (priority > bestPriority) {
            // Handed back to the owner, not discarded. Equal priority falls through and replaces
            // the held result.
            owner.release(request);
            return;
        }

        // If we have a previous result, release it.
        if (currentResult != null) {
            // The displaced request goes back to the owner before the new one is stored.
            owner.release(currentRequest);
        }

        // Update the best priority and store the new result.
        this.bestPriority = priority;
        this.currentResult = result;
        this.currentRequest = request;

        // If no higher priority request is pending or running, complete the queue.
        if (!hasEligible(true) && !hasRunningHigherPriority()) {
            dispatch();
        }
    }

    /**
     * Releases a request that was not a success.
     *
     * @param request The request to release.
     */
    public final synchronized void release(Request3 request) {
        exclusive = false;
        running.remove(request);
        // Freeing the key lets a later request of the same group start.
        activeKeys.remove(request.groupKey);

        // Once the future is done, release only updates bookkeeping and never dispatches again.
        if (future.isDone()) {
            return;
        }

        // If no higher priority request is pending or running, complete the queue.
        if (!hasEligible(true) && !hasRunningHigherPriority()) {
            // May dispatch with no held result, which fails the future with tag.
            dispatch();
        }
    }

    /**
     * Checks if more requests can be started.
     *
     * @return True if more requests can be started, false otherwise.
     */
    public final synchronized boolean canStart() {
        // If this is in exclusive mode, return early.
        if (exclusive) {
            return false;
        }

        // If the next pending request is exclusive, wait until all currently running requests have completed.
        if (!pending.isEmpty()) {
            if (((Request3) pending.get(0)).exclusive) {
                if (!running.isEmpty()) {
                    return false;
                }
            }
        }

        // Starts only while the future is open, below maxConcurrent, and some pending request with
        // a free key beats bestPriority.
        return !future.isDone() && running.size() < maxConcurrent && hasEligible(false);
    }

    /**
     * Checks if there is a pending request with a higher priority than the
     * current best result.
     *
     * @param ignoreActive If false, requests whose key is already active are skipped.
     * @return True if there is an eligible request, false otherwise.
     */
    public final synchronized boolean hasEligible(boolean ignoreActive) {
        for (Request3 request : (ArrayList<Request3>) pending) {
            Integer priorityInteger = (Integer) priorityMap.get(request);
            int priority;
            if (priorityInteger != null) {
                priority = priorityInteger;
            } else {
                priority = Integer.MAX_VALUE;
            }

            if (!ignoreActive && activeKeys.contains(request.groupKey)) {
                // This request's key is already active.
                continue;
            }

            // Equal priority neither counts nor ends the scan.
            if (priority < bestPriority) {
                return true;
            } else if (priority > bestPriority) {
                // The pending requests are sorted by priority, so we can stop here.
                return false;
            }
        }
        return false;
    }

    /**
     * Checks if there is a request currently running that has a higher priority
     * than the current best result.
     *
     * @return True if there is a higher priority request running, false otherwise.
     */
    public final synchronized boolean hasRunningHigherPriority() {
        for (Request3 request : (ArrayList<Request3>) running) {
            Integer priorityInteger = (Integer) priorityMap.get(request);
            int priority;
            if (priorityInteger != null) {
                priority = priorityInteger;
            } else {
                priority = Integer.MAX_VALUE;
            }
            if (priority < bestPriority) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches the final result.
     */
    public final synchronized void dispatch() {
        // Record completion on the owner first.
        Scheduler owner = this.owner;
        Request3 request = this.currentRequest;
        // Lock order is this queue, then owner. Taking them in the reverse order elsewhere could
        // deadlock.
        synchronized (owner) {
            owner.elapsedMs = SystemClock.elapsedRealtime() - owner.startTimeMs;
            if (request != null) {
                owner.tracker.record(request);
            }
            owner.finished = true;
        }

        // Then, complete the future.
        if (currentResult != null) {
            future.set(currentResult);
        } else {
            // With no accepted result, the future fails instead of completing empty.
            future.setException(new zzeph(3, tag));
        }
    }
}
