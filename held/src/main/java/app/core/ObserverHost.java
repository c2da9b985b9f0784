/*
 * Interface exposing an ObserverSource and accepting Observer registrations.
 */
package app.core;

public interface ObserverHost {

    ObserverSource getSource();

    void register(Observer observer);
}
