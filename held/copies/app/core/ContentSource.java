/*
 * Marker interface adding nothing to Adapter; implementers satisfy only Adapter's contract.
 */
package app.core;

public interface ContentSource extends Adapter {
}
