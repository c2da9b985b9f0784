package app.core;

/** Mp4 metadata indicating a track alternate group id. */
public final class Mp4AlternateGroupId implements MetadataEntry {

  /** An integer which indicates the id of an alternate group. */
  public final int alternateGroupId;

  public Mp4AlternateGroupId(int alternateGroupId) {
    this.alternateGroupId = alternateGroupId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Mp4AlternateGroupId)) {
      return false;
    }
    Mp4AlternateGroupId other = (Mp4AlternateGroupId) o;
    return alternateGroupId == other.alternateGroupId;
  }

  @Override
  public int hashCode() {
    return alternateGroupId;
  }

  @Override
  public String toString() {
    return "Mp4AlternateGroup: " + alternateGroupId;
  }
}
