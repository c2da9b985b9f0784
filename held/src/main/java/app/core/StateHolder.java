package app.core;

public final class StateHolder {
    public final Store state = new Store();
}
