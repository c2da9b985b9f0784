/*
 * Wraps an enumeration and passes each element through Unwrapper.unwrap as it is read;
 * hasMoreElements delegates to the wrapped enumeration unchanged.
 */
package app.core;

import java.util.Enumeration;

public final class UnwrappingEnumeration implements Enumeration {
	public final Enumeration  enumeration;

	public UnwrappingEnumeration(Enumeration enumeration) {
		this.enumeration = enumeration;
	}

	@Override
	public final boolean hasMoreElements() {
		return enumeration.hasMoreElements();
	}

	@Override
	public final Object nextElement() {
		return Unwrapper.unwrap(enumeration.nextElement());
	}
}
