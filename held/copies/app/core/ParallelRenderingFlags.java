/*
 * Holds one long flag for the parallel-rendering renderer maximum, with a default of 0.
 */
package app.core;

public abstract class ParallelRenderingFlags {
    public static final FlagKey MAX_RENDERERS = FlagKey.ofLong("gads:parallel_rendering:max_renderers", 0L);
}
