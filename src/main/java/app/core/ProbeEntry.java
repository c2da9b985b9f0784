package app.core;

/** A Samsung probe verdict for one address, with when and in which probe generation it was made. */
public final class ProbeEntry {
    public final ProbeVerdict verdict;
    public final long timestamp;
    public final int generation;

    public ProbeEntry(ProbeVerdict verdict, long timestamp, int generation) {
        this.verdict = verdict;
        this.timestamp = timestamp;
        this.generation = generation;
    }
}
