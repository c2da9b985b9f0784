/*
 * Abstract source offering a listener setter, a payload and a duration in milliseconds.
 */
package app.core;

import app.core.ng4;
import app.core.wa0;

public abstract class TimedSource {
    public abstract void setListener(wa0 listener);
    public abstract ng4 getPayload();
    public abstract long getDurationMillis();
}
