/*
 * Holds an array of track formats; the array passed in is kept as is.
 */
package app.core;

public final class FormatList
{
    public final TrackFormat[] formats;

    public FormatList(final TrackFormat... formats) {
        this.formats = formats;
    }
}
