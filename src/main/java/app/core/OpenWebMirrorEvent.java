package app.core;

/** Posted when a browser opened the web-mirror page while the web-mirror screen asked for it. */
public final class OpenWebMirrorEvent {
}
