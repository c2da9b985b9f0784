/*
 * Pairs a Provider5 with a string label; both are fixed at construction.
 */
package app.core;

public final class LabeledProvider {
    public final String label;
    public final Provider5 provider;

    public LabeledProvider(Provider5 provider, String label) {
        this.label = label;
        this.provider = provider;
    }
}
