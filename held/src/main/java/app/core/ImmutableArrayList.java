/*
 * Read-only indexed list over an array supplied by the caller; get reads straight from it, and
 * EMPTY wraps a zero-length array.
 */
package app.core;

public final class ImmutableArrayList extends ListIter {
	public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0]);

	public final Object[] elements;

	public ImmutableArrayList(Object[] elements) {
		super(0, 0);
		this.elements = elements;
	}

	@Override
	public final Object get(int index) {
		return this.elements[index];
	}
}
