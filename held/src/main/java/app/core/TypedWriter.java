package app.core;

import java.io.IOException;

/**
 * Typed writer for writing key-typed-value pairs.
 */
public interface TypedWriter {
    /**
     * Writes the value you provide.
     * @param key specified key
     * @param value specified object
     * @return instance of this class so the user can call others methods
     * @throws IOException if an input or output exception has occurred
     */
    TypedWriter writeValue(AnalyticsLogger key, Object value) throws IOException;

    /**
     * Writes the boolean value you provide.
     * @param key specified key
     * @param value specified boolean
     * @return instance of this class so the user can call others methods
     * @throws IOException if an input or output exception has occurred
     */
    TypedWriter writeBoolean(AnalyticsLogger key, boolean value) throws IOException;

    /**
     * Writes the integer value you provide.
     * @param key specified key
     * @param value specified integer
     * @return instance of this class so the user can call others methods
     * @throws IOException if an input or output exception has occurred
     */
    TypedWriter writeInt(AnalyticsLogger key, int value) throws IOException;

    /**
     * Writes the long value you provide.
     * @param key specified key
     * @param value specified long
     * @return instance of this class so the user can call others methods
     * @throws IOException if an input or output exception has occurred
     */
    TypedWriter writeLong(AnalyticsLogger key, long value) throws IOException;

    /**
     * Writes the floating value you provide.
     * @param key specified key
     * @param value specified floating
     * @return instance of this class so the user can call others methods
     * @throws IOException if an input or output exception has occurred
     */
    TypedWriter writeDouble(AnalyticsLogger key, double value) throws IOException;
}
