package app.core;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable set backed by an open-addressing hash table.
 */
public abstract class ImmutableSet extends BaseImmutableCollection implements Set {

	public transient ImmutableListView asListCache;


	// ── Table sizing ──────────────────────────────────────────────────────────

	/**
	 * Computes a power-of-two capacity for an open-addressing table
	 * that stays under ~70 % load factor.
	 */
	public static int chooseTableSize(int elementCount) {
		// At least 2, so the smallest table has 4 slots.
		int atLeast2 = Math.max(elementCount, 2);

		// Below 0.7 × 2^30 the loop ends at or under 2^30. For example, 5 elements:
		// highestOneBit(4) is 4, doubled to 8, and 8 × 0.7 = 5.6 ≥ 5, so the size is 8.
		if (atLeast2 < 751619276) {
			int highBit = Integer.highestOneBit(atLeast2 - 1);
			double loadFactor = 0.7d;
			// grow until the table is big enough to hold atLeast2 at ≤70 % load
			int result = highBit;
			do {
				result <<= 1;
			} while ((double) result * loadFactor < (double) atLeast2);
			return result;
		}

		if (atLeast2 >= 1073741824) {
			throw new IllegalArgumentException("collection too large");
		}

		return 1073741824;
	}

	/**
	 * Core factory: builds an open-addressing hash set from raw elements.
	 *
	 * @param n         number of elements to consider (may be < elements.length)
	 * @param elements  array; duplicates are compacted away and entries at index [unique..n) are cleared
	 */
	public static ImmutableSet construct(int n, Object ... elements) {

		if (n != 0) {
			// ── Single-element fast path ─────────────────────────────────────
			if (n == 1) {
				// Null elements are rejected on every path.
				Objects.requireNonNull(elements[0]);
				return new SingletonImmutableSet(elements[0]);
			}

			// ── General path ─────────────────────────────────────────────────
			int tableSize = ImmutableSet.chooseTableSize(n);
			Object[] table = new Object[tableSize];
			int     mask  = tableSize - 1;
			int     hashCodeSum = 0;
			int     uniqueCount = 0;

			// The caller's array is rewritten in place: unique elements in first-seen order, then
			// nulls up to n.
			for (int i = 0; i < n; i++) {
				Object obj = elements[i];
				if (obj == null) {
					throw new NullPointerException(StringHelper.concat(i, "at index "));
				}

				int h      = obj.hashCode();
				// secondary mixing: bit-rotate + multiply
				int hMix   = (int) (Integer.rotateLeft((int) ((long) h * -862048943L), 15) * 461845907L);
				int slot   = hMix & mask;

				while (true) {
					Object existing = table[slot];
					if (existing == null) {
						// empty slot — insert and compact into prefix
						elements[uniqueCount] = obj;
						table[slot]           = obj;
						hashCodeSum          += h;
						uniqueCount++;
						break;
					}
					if (existing.equals(obj)) {
						// duplicate — skip
						break;
					}
					// Linear probing: a collision tries the next slot, wrapping through the mask.
					hMix++;
					slot = hMix & mask;
				}
			}

			// clear leftover slots beyond uniqueCount
			Arrays.fill(elements, uniqueCount, n, null);

			// ── Singleton optimisation ───────────────────────────────────────
			if (uniqueCount == 1) {
				Objects.requireNonNull(elements[0]);
				return new SingletonImmutableSet(elements[0]);
			}

			// ── Decide whether to shrink the table copy ──────────────────────
			int originalTableSize = tableSize;
			int optimalSize       = ImmutableSet.chooseTableSize(uniqueCount);

			// When duplicates leave the table more than twice the needed size, it is rebuilt from
			// the compacted prefix.
			if (optimalSize >= originalTableSize / 2) {
				// current table is big enough — use elements array directly
				Object[] backing = (uniqueCount < 3) ? Arrays.copyOf(elements, uniqueCount) : elements;
				return new RegularImmutableSet(hashCodeSum, mask, uniqueCount, backing, table);
			}

			// ── Resize table and rehash into a tight array ───────────────────
			return construct(uniqueCount, elements);
		}

		// ── Empty set ────────────────────────────────────────────────────────
		return RegularImmutableSet.EMPTY;
	}

	@Override
	public abstract int hashCode();

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		// Fast reject: two hashed sets with different hash codes cannot be equal.
		if (obj instanceof ImmutableSet
			&& this instanceof RegularImmutableSet
			&& obj instanceof RegularImmutableSet
			&& this.hashCode() != obj.hashCode()) {
			// Reached only when both sets are hashed; a differing hash rules out equality.
			return false;
		}

		if (obj == this) {
			return true;
		}
		if (obj instanceof Set) {
			Set set = (Set) obj;
			try {
				// Equal sizes plus containment decide equality, as the Set contract requires.
				if (size() == set.size()) {
					return containsAll(set);
				}
			} catch (NullPointerException | ClassCastException e) {
				// sets that cannot be compared are not equal
			}
		}
		return false;
	}
}
