/*
 * Creates threads through the JDK default thread factory. Each task is wrapped in a ThreadRunnable
 * that also receives this factory, and each thread is named with the prefix and a running count.
 */
package app.core;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** A {@link ThreadFactory} that sets the thread name. */
public final class NamedThreadFactory implements ThreadFactory {
  public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  public final String namePrefix;
  public final int priority;
  public final StrictMode.ThreadPolicy threadPolicy;
  /**
   * Numbers threads from 0 upward; getAndIncrement keeps numbers unique across concurrent
   * newThread calls.
   */
  public final AtomicLong counter = new AtomicLong();

  public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
    this.namePrefix = namePrefix;
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Runnable threadRunnable = new ThreadRunnable(7, this, runnable);
    Thread thread = defaultFactory.newThread(threadRunnable);
    Locale locale = Locale.ROOT;
    // Example: prefix "io" gives "io Thread #0", then "io Thread #1".
    String name = namePrefix + " Thread #" + counter.getAndIncrement();
    thread.setName(name);
    return thread;
  }
}
