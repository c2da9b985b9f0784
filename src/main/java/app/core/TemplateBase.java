/*
 * Offers a no-argument and an int constructor, both with empty bodies, so subclasses may call
 * either.
 */
package app.core;

public abstract class TemplateBase {
    public TemplateBase() {
    }

    public TemplateBase(int value) {
    }
}
