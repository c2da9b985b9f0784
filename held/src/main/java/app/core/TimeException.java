/*
 * Exception type whose three constructors forward a message, a date, or nothing to DateValue.
 */
package app.core;

import java.util.Date;

public class TimeException extends DateValue {
    public TimeException(String msg) {
        super(msg);
    }

    public TimeException(Date date) {
        super(date);
    }

    public TimeException() {
    }
}
