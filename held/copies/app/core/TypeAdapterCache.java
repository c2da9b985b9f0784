package app.core;

import java.io.Serializable;
import com.fasterxml.jackson.databind.PropertyName;

public final class TypeAdapterCache implements Serializable {
	public transient Serializable cache;

	/**
	 * Both arguments must be non-negative, otherwise IllegalArgumentException; the map uses
	 * concurrency level 4.
	 */
	public TypeAdapterCache(int initialEntries, int maxEntries) {
		MapBuilder builder = new MapBuilder(2);
		builder.capacity = -1L;
		builder.initialCapacity = 16;
		builder.concurrencyLevel = 16;
		boolean validInitial = initialEntries >= 0;
		int bufferCount = BoundedCache.BUFFER_COUNT;
		if (!validInitial) {
			throw new IllegalArgumentException();
		}
		builder.initialCapacity = initialEntries;
		long capacity = maxEntries;
		if (capacity < 0L) {
			throw new IllegalArgumentException();
		}
		builder.capacity = capacity;
		builder.concurrencyLevel = 4;
		if (capacity < 0L) {
			throw new IllegalStateException();
		}
		cache = new BoundedCache(builder);
	}

	public TypeAdapterCache() {}


	/**
	 * The cache field must hold a TypeAdapterCache built with the bounded constructor, otherwise
	 * the casts fail.
	 */
	public PropertyName resolve(Class type, AdapterContext ser) {
		ClassKey key = new ClassKey(type);
		// the cache field holds the instance that owns the bounded map
		TypeAdapterCache names = (TypeAdapterCache) this.cache;

		PropertyName name = (PropertyName)((BoundedCache) names.cache).get(key);
		if(name != null) return name;

		ValueSerializer annotated = ser.introspectClassAnnotations(type);

		AnnotationIntrospector intr = ser.getAnnotationIntrospector();
		name = intr.findRootName(annotated.classInfo);
		// An absent or empty root name falls back to the class's simple name.
		if(name == null || name.simpleName.isEmpty()) {
			name = PropertyName.construct(type.getSimpleName());
		}

		((BoundedCache) names.cache).put(key, name, false);
		return name;
	}

	/**
	 * cache is transient, so a deserialized instance gets a new empty bounded map (20 initial,
	 * 200 at most) in place of the one it lost; no cached names are kept.
	 */
	protected Object readResolve() {
		cache = new TypeAdapterCache(20, 200);
		return this;
	}
}
