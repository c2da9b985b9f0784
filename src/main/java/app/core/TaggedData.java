package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds a name, an immutable list and a byte payload. */
public class TaggedData {
	public static final List<TaggedData> EMPTY_LIST = Collections.unmodifiableList(new ArrayList<TaggedData>());

  public final String name;
  public final byte[] data;

  /** List is immutable. */
  public final List<TaggedData> items;

	public TaggedData(String name, byte[] data) {
		// All instances built without items share the one EMPTY_LIST.
		this(name, TaggedData.EMPTY_LIST, data);
	}

	public TaggedData(String name, List<TaggedData> items, byte[] data) {
		this.name = name;
		// An unmodifiable view, not a copy: later changes to the caller's list still show through.
		this.items = Collections.unmodifiableList(items);
		this.data = data;
	}
}
