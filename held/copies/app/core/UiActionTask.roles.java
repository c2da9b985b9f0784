// Role moved out of app/core/UiActionTask.java (out of every build): kind 0 (Android TV remote: runs the session work for
// a key on a new thread with a SessionTask(int, int, RemoteSession) Runnable). Only CastConnectionController.executeAction
// builds it and nothing calls that; the (int, int, RemoteSession) task exists nowhere (app/core/SessionTask is the
// unrelated Samsung timer).
package app.core;

final class UiActionTaskRoles {
    // ---- kind 0 (remote key session task) ----
			case 0:
			{
				RemoteSession connector;
				
				Unit unit;
				// With no connector the action quietly does nothing. Otherwise the session work
				// runs on a new thread, not the caller's.
				if ((connector = ((CastConnectionController) target).connector) != null)
				{
					new Thread(new SessionTask(position, 0, connector)).start();
				}
				unit = Unit.INSTANCE;
				
				return unit;
			}
}
