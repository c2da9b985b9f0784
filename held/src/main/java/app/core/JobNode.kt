/*
 * Implements a job-attached node that can be either a job's whole state or an entry in a job's
 * lock-free child list, and unlinks itself when removed. The lateinit job must be set before
 * remove, getParent or toString run. remove reads the owner's state through the shared atomic
 * updaters. It then takes one of two paths: swap the state to empty when the state is this node,
 * or mark this node's next pointer when the state holds a list.
 */
package app.core

abstract class JobNode : LockFreeNode(), Disposable, JobState {
    lateinit var job: CoroutineJob

    final override fun isActive(): Boolean {
        return true
    }

    /**
     * A node that stands alone as the state has no child list, so callers see it as an active
     * state without children.
     */
    final override fun getChildList(): ChildList? {
        return null
    }

    open fun getParent(): ParentHandle {
        return job
    }

    abstract fun handlesCancelling(): Boolean

    abstract fun onCancel(cause: Throwable?)

    final override fun remove() {
        val owner = job
        while (true) {
            val stateUpdater = CoroutineJob.stateUpdater
            val state = stateUpdater.get(owner)
            if (state !is JobNode) {
                if (state is JobState && state.getChildList() != null) {
                    while (true) {
                        val nextUpdater = LockFreeNode.nextUpdater
                        val next = nextUpdater.get(this)
                        if (next is Closed) {
                            return
                        }
                        // A node whose next points to itself is not linked into any list, so there
                        // is nothing to unlink.
                        if (next === this) {
                            return
                        }
                        val node = next as LockFreeNode
                        val removedUpdater = LockFreeNode.removedUpdater
                        // The Closed marker that wraps the successor is created once and cached on
                        // that successor, so repeated attempts reuse it.
                        var removed = removedUpdater.get(node) as Closed?
                        if (removed == null) {
                            removed = Closed(node)
                            removedUpdater.set(node, removed)
                        }
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                node.finishRemoval()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node now owns the state, so this one is no longer the state and there is
            // nothing to undo.
            if (state !== this) {
                return
            }
            val empty = JobStates.EMPTY
            do {
                if (stateUpdater.compareAndSet(owner, state, empty)) {
                    return
                }
            } while (stateUpdater.get(owner) === state)
        }
    }

    override fun toString(): String {
        return "${javaClass.simpleName}@${ScreenActions.identityString(this)}[job@${ScreenActions.identityString(job)}]"
    }
}
