package app.core;

import java.util.logging.Logger;

public final class LoggerHolder {
    static {
        Logger.getLogger(LoggerHolder.class.getName());
    }
}
