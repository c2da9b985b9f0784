/*
 * Callback interface whose single method receives a ReaperTaskBase result.
 */
package app.core;

public interface ResultCallback5 {
    void onResult(ReaperTaskBase result);
}
