package app.core;

public final class ComponentBundle {
    public final EventListenerForwarder callbacks;

    public final ComponentEngine engine;
    public final ComponentSpec spec;

    public ComponentBundle(ComponentEngine engine, ComponentSpec spec, EventListenerForwarder uplinkController) {
        this.engine = engine;
        this.spec = spec;
        this.callbacks = uplinkController;
    }
}
