/*
 * Callback receiving an ExpectedValue together with its integer position.
 */
package app.core;

public interface IndexedConsumer {

	void accept(ExpectedValue element, int index);
}
