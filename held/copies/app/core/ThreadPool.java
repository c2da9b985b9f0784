/*
 * Wraps a fixed-size ThreadPoolExecutor that initialize must set up before any task runs. runTask,
 * submit and execute wrap the work in a Task and stamp it with a sequential id, the log tag and
 * the ExecutorTaskTracker owner before queuing it. shutdown drains the pool in two timed waits,
 * with an onComplete call to still-listed tasks between them, then clears state so initialize can
 * run again. Public entry points synchronize on the instance, while lock guards taskList and the
 * thread counter.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool implements Executor {

	/**
	 * When true, runTask refuses work once activeThreads reaches maxThreads, instead of letting it
	 * wait in the unbounded queue.
	 */
	public boolean rejectWhenBusy;

	public ArrayList taskList;

	public ThreadPoolExecutor executor = null;

	public ExecutorTaskTracker taskCallback;

	public String tag = "TaskExecutor.";

	public int maxThreads;

	public AtomicInteger activeThreads;

	/**
	 * Starts at 1, grows by one per task under the instance monitor, and is not reset by shutdown.
	 */
	public int taskCounter = 1;

	public final Object lock = new Object();

	public boolean initialized = false;

	public ThreadPool(String id) {
		tag = ArgCode.concat("TaskExecutor.", id);

	}

	public final synchronized void runTask(Task runnable) {
		if (!initialized)
			throw new IllegalStateException("Task Executor not initialized");

		synchronized (lock) {
			if (rejectWhenBusy
					&& activeThreads.get() >= maxThreads)
				throw new RejectedExecutionException(
						(new StringBuilder())
								.append("No free threads for execution. ").append("#Threads in use :").append(activeThreads.get())
										.append(". #Total threads :").append(maxThreads).toString());
		}

		runnable.id = taskCounter++;
		runnable.owner = taskCallback;
		Log.info(runnable.logTag = tag, null,
				(new StringBuilder()).append("Setting up task# ")
						.append(runnable.id).append(" to execute. ")
						.append("#Threads in use :").append(activeThreads.get())
						.append(". #Total threads :").append(maxThreads)
						.toString());
		executor.execute(runnable);
		return;
	}

	public final synchronized void submit(String s, Runnable runnable) {
		runTask(new Task(s, runnable));

	}

	public final synchronized void initialize(int i, boolean flag) {
		if (initialized) {
			Log.info(tag, null, "Task Executor already initialized. "
					+ "Skipping initialization");
			return;
		} else {
			// Core and maximum size are both i and the queue is unbounded, so at most i threads
			// run; with core time-out on, idle threads end after 60 s.
			ThreadPoolExecutor threadpoolexecutor = new ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new Tracing.NamedThreadFactory(tag));
			threadpoolexecutor.allowCoreThreadTimeOut(true);
			executor = threadpoolexecutor;
			maxThreads = i;
			synchronized (lock) {
				taskList = new ArrayList();
				activeThreads = new AtomicInteger(0);
			}
			taskCallback = new ExecutorTaskTracker(this);
			initialized = true;
			rejectWhenBusy = flag;
			return;
		}
	}

	/**
	 * l is the first wait and l1 the total budget in ms, so l = 2000 and l1 = 5000 waits up to 2
	 * s, then up to 3 s more. The monitor is held throughout, so other callers block until it
	 * returns.
	 */
	public final synchronized void shutdown(long l, long l1) {
		if (executor == null || executor.isShutdown()) {
			Log.debug(tag, "Executor Service was already shutdown", null);
			return;
		} else {
			executor.shutdown();
			if (l > 0L) {
				try {
					executor.awaitTermination(l, TimeUnit.MILLISECONDS);
				} catch (InterruptedException interruptedexception) {
					Log
							.warn(tag, interruptedexception,
									"Interrupted waiting for Server termination");
					// Restores the interrupt flag, which also skips the second wait below.
					Thread.currentThread().interrupt();
				}
			}
			if (!executor.isTerminated()) {
				// Let pending tasks clean up before waiting for the rest of the timeout.
				synchronized (lock) {
					if (taskList != null && !taskList.isEmpty()) {
						for (Iterator iterator = taskList
								.iterator(); iterator.hasNext();)
							((Task) iterator.next()).onComplete();

					}
					taskList = null;
				}
				if (l1 - l > 0L
						&& !Thread.currentThread().isInterrupted()) {
					try {
						executor.awaitTermination(l1 - l,
								TimeUnit.MILLISECONDS);
					} catch (InterruptedException interruptedexception1) {
						Log
								.warn(tag, interruptedexception1,
										"Interrupted waiting for Server termination");
						Thread.currentThread().interrupt();
					}
				}
			}

			// Clearing these lets initialize build a fresh executor; runTask throws until it does.
			executor = null;
			initialized = false;
			return;
		}
	}

	@Override
	public final synchronized void execute(Runnable runnable) {
		runTask(new Task(runnable));

	}
	public static class Task implements Runnable {
		public Runnable runnable;

		public int id;

		public String name;

		public ExecutorTaskTracker owner;

		public String logTag;

		/**
		 * Suffix for trace names: "" without a name, else "_" plus the name, so task 7 named sync
		 * traces as "#7_sync".
		 */
		public final String getTagSuffix() {
			if (name == null)
				return "";
			else
				return (new StringBuilder()).append("_").append(name)
						.toString();
		}

		/**
		 * Left empty here; shutdown calls it on tasks still in taskList when the pool does not
		 * stop within the first wait.
		 */
		public void onComplete() {
		}

		/**
		 * Subclasses can override this; the default runs the wrapped Runnable and does nothing
		 * when there is none.
		 */
		public void runWork() {
			if (runnable != null)
				runnable.run();
		}

		@Override
		public final void run() {
			String s;
			s = Tracing.begin((new StringBuilder()).append("#").append(id)
					.append(getTagSuffix()).toString());
			try {
				if (owner != null)
					owner.addTask(this);
				runWork();
			} catch (Exception exception1) {
				Log.error(logTag, (new StringBuilder())
						.append("Exception when executing task with ID :")
						.append(id).toString(), exception1);
				if (owner != null)
					Log.error(owner.executor.tag, (new StringBuilder())
							.append("Error executing task :").append(id)
							.append(". Error Code :").append(0).toString(),
							null);
			} finally {
				// The tracker is notified and the trace closed even when the task fails.
				try {
					if (owner != null)
						owner.removeTask(this);
				} catch (Exception exception3) {
					Log.error(logTag, (new StringBuilder())
							.append("Exception when completing task with ID :")
							.append(id).toString(), exception3);
				}
				Tracing.end(getTagSuffix(), s);
			}
		}

		public Task() {
		}

		public Task(String s) {
			name = s;
		}

		public Task(String s, Runnable runnable1) {
			runnable = runnable1;
			name = s;
		}

		public Task(Runnable runnable) {
			this.runnable = runnable;
		}
	}
}
