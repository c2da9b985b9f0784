/*
 * Factory that ignores its arguments and returns a new SavedStateOwnerImpl on each call.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public final class ProviderFactory5 implements ViewModelFactory {
	@Override
	public final ViewModel create(ModelStore store, CreationParams extras) {
		return new SavedStateOwnerImpl();
	}
}
