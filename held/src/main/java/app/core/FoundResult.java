/*
 * Search result that holds the found DeviceHandle, set once at construction.
 */
package app.core;

public final class FoundResult implements SearchResult
{
    public final DeviceHandle session;

    public FoundResult(final DeviceHandle session) {
        super();
        this.session = session;
    }
}
