/*
 * Abstract MessageHandler that is also Java Serializable, adding no members.
 */
package app.core;

import java.io.Serializable;

public abstract class SerializableSchema extends MessageHandler implements Serializable {
}
