package app.core;

/**
 * Ignores both the store and the extras. Every call returns a new SavedStateOwnerImpl.
 */
public final class ProviderFactory5 implements ViewModelFactory {
	@Override
	public final SavedStateOwner create(ModelStore store, CreationParams extras) {
		return new SavedStateOwnerImpl();
	}
}
