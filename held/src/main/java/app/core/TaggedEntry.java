/*
 * Immutable keyed record: key and group go through Checks.require before any field is set, while
 * label, timestamp and value are stored unchecked.
 */
package app.core;

public final class TaggedEntry {

    public final String key;

    public final String label;

    public final String group;

    public final long timestamp;

    public final Object value;

    public TaggedEntry(String key, String label, String group, long timestamp, Object value) {
      Checks.require(key);
      Checks.require(group);

      this.key = key;
      this.label = label;
      this.group = group;
      this.timestamp = timestamp;
      this.value = value;
    }
}
