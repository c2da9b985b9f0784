package app.core;

/** Posted (sticky) when a browser opened the web-mirror page and the web stream should start. */
public final class StartWebBrowserEvent {
}
