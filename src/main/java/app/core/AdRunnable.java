package app.core;

/** A result of an in-house ad, handed to the ad's dispatcher to deliver. */
public interface AdRunnable {
    void run();
}
