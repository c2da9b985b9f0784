/*
 * Supplies one of four components tied to a host activity, chosen by kind. Kind 0 gives a
 * cancelable task set on the host's executor, and kind 1 gives a listener registered with the
 * state owner's registry. Kind 2 gives a view model factory built with the intent's extras. Any
 * other kind gives a back-press dispatcher.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentFactory implements Function0 {
	public final int kind;
	public final HostActivity owner;

	public ComponentFactory(HostActivity owner, int factoryKind) {
		this.kind = factoryKind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				{
					HostActivity host = owner;
					return new CancelableTaskSet(host.executor, new TaskDispatcher(15, host));
				}
			case 1:
				{
					RegistryListener listener = new RegistryListener();
					owner.getStateOwner().getRegistry().listeners.register(listener);
					return listener;
				}
			case 2:
				{
					HostActivity host = owner;
					// With no intent, the factory receives null extras.
					Bundle extras = host.getIntent() != null ? host.getIntent().getExtras() : null;
					return new StateViewModelFactory(host.getApplication(), host, extras);
				}
			default:
				{
					HostActivity host = owner;
					BackPressDispatcher dispatcher = new BackPressDispatcher(new ActivityAction(host, 1));
					// Only on API 33 and above is the dispatcher hooked into the host lifecycle.
					// Off the main thread, that hookup is posted to the main looper.
					if(Build.VERSION.SDK_INT >= 33) {
						// the lifecycle observer must be added on the main thread
						if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
							(new Handler(Looper.getMainLooper())).post(new DeferredAction(2, host, dispatcher));
						} else {
							// Each lifecycle event goes to HostActivity.dispatchBackEvent together
							// with the dispatcher and host.
							host.lifecycle.addObserver((StateChangeObserver) (source, event) -> HostActivity.dispatchBackEvent(dispatcher, host, source, event));
						}
					}

					return dispatcher;
				}
		}
	}
}
