package app.core;

public final class RuntimeFactory implements ViewModelFactory {

    @Override
    public final SavedStateOwner create(Class checks) {
        // Ignores the requested class and always returns a new ViewModelImpl(true).
        return new ViewModelImpl(true);
    }
}
