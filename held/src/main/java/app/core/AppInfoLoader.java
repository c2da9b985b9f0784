/*
 * Supplies a future by submitting a PrefsFactory task to the scheduler, and the task is given this
 * loader with its config, package info and clock. getStatus always returns the same constant.
 */
package app.core;

import android.content.pm.PackageInfo;

import com.google.common.util.concurrent.ListenableFuture;

public final class AppInfoLoader implements FutureSource2 {

    public final TaskScheduler source;
    public final LoaderConfig config;
    public final PackageInfo packageInfo;
    public final TimeSource clock;

    public AppInfoLoader(TaskScheduler source1, LoaderConfig config1, PackageInfo packageInfo6, TimeSource clock5) {
        this.source = source1;
        this.config = config1;
        this.packageInfo = packageInfo6;
        this.clock = clock5;
    }


    @Override
    public final ListenableFuture getFuture() {
        // Throws ClassCastException if the scheduler passed to the constructor is not a
        // TaskRunner.
        TaskRunner future = (TaskRunner) source;

        return future.submit(new PrefsFactory(10, this));
    }

    @Override
    public final int getStatus() {
        return 26;
    }

}
