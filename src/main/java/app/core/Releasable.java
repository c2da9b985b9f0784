/*
 * Declares release() for objects that hold something to free.
 */
package app.core;

public abstract interface Releasable {

   void release();
}
