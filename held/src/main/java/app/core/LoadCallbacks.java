/*
 * Load listener that acts only on pause: when the session is active it raises the config source's
 * request counter by one, and every other callback does nothing.
 */
package app.core;

public final class LoadCallbacks implements LoadListener {
    public final ConfigSource cache;
    public final ContextHolder session;

    public LoadCallbacks(ContextHolder session, ConfigSource cache) {
        this.session = session;
        this.cache = cache;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(LoadError error, String message, String dismissOnDestroy) {
    }

    @Override
    public void onPause() {
        if (this.session.active) {
            ConfigSource cache = this.cache;
            // Takes the cache lock and then the counter's own lock; count++ is a read and a write,
            // so the inner lock keeps concurrent increments from being lost.
            synchronized (cache.lock) {
                RequestCounter counter = cache.counter;
                synchronized (counter.lock) {
                    counter.count++;
                }
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
