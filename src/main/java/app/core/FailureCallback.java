/*
 * Callback receiving an exception, cancellation data and a binding when something fails.
 */
package app.core;

public interface FailureCallback
{
	public void onFailure( Exception e, Object cancellationData, LayoutLoadFailBinding binding );
}
