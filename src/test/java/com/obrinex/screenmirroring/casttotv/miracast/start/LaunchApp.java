package com.obrinex.screenmirroring.casttotv.miracast.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs {@link ScreenDriver} under Robolectric, as the phone's launcher would. */
public final class LaunchApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(ScreenDriver.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app closed" : "start FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
