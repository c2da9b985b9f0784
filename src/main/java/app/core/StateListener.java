/*
 * Marker listener that adds no methods to EventListener, which declares none.
 */
package app.core;

import java.util.EventListener;

public interface StateListener extends EventListener
{

}
