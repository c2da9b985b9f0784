/*
 * Holds one fixed JobState reference, set at construction.
 */
package app.core;

public final class DelegateHolder {
    public final JobState delegate;

    public DelegateHolder(JobState jobState) {
        this.delegate = jobState;
    }
}
