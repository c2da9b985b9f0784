/*
 * Interface that gives the raw java.util.function.Function a ValueMapper type.
 */
package app.core;

import java.util.function.Function;

public interface ValueMapper extends Function {
}
