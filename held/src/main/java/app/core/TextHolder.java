/*
 * Gets text by casting the inherited source to TextSource.
 */
package app.core;

public final class TextHolder extends ValueView {
    public final String getText() {
        return ((TextSource) this.source).text();
    }

    public TextHolder(ValueOwner owner) {
        super(owner);
    }
}
