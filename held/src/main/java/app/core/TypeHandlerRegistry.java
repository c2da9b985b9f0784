/*
 * Contract for checking whether a class is supported and fetching its Adapter.
 */
package app.core;

public interface TypeHandlerRegistry
{

public boolean isSupported(Class type);
public Adapter getAdapter(Class type);

}
