package com.obrinex.screenmirroring.casttotv.miracast.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs {@link ScreenDriver} under Robolectric, as the phone's launcher would. */
public final class LaunchApp {
    private static final String PKG = "com.obrinex.screenmirroring.casttotv.miracast";

    public static void main(String[] args) {
        for (String name : new String[] {PKG + ".ScreenCastApplication", PKG + ".screen.start.StartActivity"}) {
            try {
                Class.forName(name, false, LaunchApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet (still under held/): the app can't start");
                System.exit(2);
            }
        }
        Result r = JUnitCore.runClasses(ScreenDriver.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app closed" : "start FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
