/*
 * Groups two strings, an int and a Set, all set once at construction; the constructor takes them
 * as export, name, tags, port, not in field order.
 */
package app.core;

import java.util.Set;

public final class ServiceRecord2 {

    public final String export;
    public final int name;
    public final Set port;
    public final String tags;

    public ServiceRecord2(String export, int name, String tags, Set port) {
        super();
        this.name = name;
        this.export = export;
        this.tags = tags;
        this.port = port;
    }
}
