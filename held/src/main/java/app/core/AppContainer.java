package app.core;

public final class AppContainer extends SavedStateOwner {

    /**
     * One store per container, created together with the container and shared by everything that
     * reads it.
     */
    public final StateStore store = new StateStore();

}
