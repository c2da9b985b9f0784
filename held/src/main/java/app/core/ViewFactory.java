/*
 * Producer that can create a non-conflated Producer for a given context, buffer capacity and
 * overflow policy.
 */
package app.core;

public interface ViewFactory extends Producer {
    Producer nonConflated(CoroutineContextImpl context, int capacity, BufferOverflow onBufferOverflow);
}
