/*
 * Pairs a TrackGroupInfo with a tracks array; an empty array is logged as an error but still
 * stored.
 */
package app.core;

public final class EtsTrackDefinition {
  public final TrackGroupInfo definition;

  public final int[] tracks;

  public EtsTrackDefinition(TrackGroupInfo definition, int[] tracks) {
    if (tracks.length == 0) {
      // Logging does not throw, so construction continues with the empty array.
      ArrayUtils.logError("ETSDefinition", new IllegalArgumentException(), "Empty tracks are not allowed");
    }
    this.definition = definition;
    this.tracks = tracks;
  }
}
