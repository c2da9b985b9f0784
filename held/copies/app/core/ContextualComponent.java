/*
 * Abstract base that keeps one ComponentContext per instance; the constructor passes it to
 * SyncSearcher.checkNotNullParameter under the name "context" before storing it in a final field.
 */
package app.core;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public abstract class ContextualComponent {
    public static final Map EMPTY_MAP = Collections.EMPTY_MAP;
    public final ComponentContext context;

    static {
        Collections.unmodifiableSet(EnumSet.noneOf(ComponentType.class));
    }

    public ContextualComponent(ComponentContext componentContext) {
        SyncSearcher.checkNotNullParameter(componentContext, "context");
        this.context = componentContext;
    }
}
