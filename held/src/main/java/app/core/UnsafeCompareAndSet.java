/*
 * Sets an object field at a raw offset by compare-and-set. It retries while the field still holds
 * expected and returns false once another value appears.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeCompareAndSet {
	public static boolean casField(Unsafe unsafe, FutureState instance, long offset, FutureNode expected, FutureNode newValue) {
		while(true) {
			if(unsafe.compareAndSwapObject(instance, offset, expected, newValue)) {
				return true;
			}
			if (unsafe.getObject(instance, offset) != expected) {
				return false;
			}
		}
	}
}
