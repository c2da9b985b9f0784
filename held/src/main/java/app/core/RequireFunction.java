/*
 * A script-callable "require" that resolves one evaluated name to a value. It returns a cached
 * instance when there is one, otherwise builds one from the owner's factory map.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends ScriptFunction {
    public final HashMap instances = new HashMap();
    public final ChannelFilter owner;

    public RequireFunction(ChannelFilter channelFilter) {
        super("require");
        this.owner = channelFilter;
    }

    @Override
    public final ScriptValue call(Owner scope, List list) {
        AtomicHelper2.checkArgumentCount("require", 1, list);
        // The argument is evaluated in the caller's scope before lookup, so the key is its
        // resulting string, not its source text.
        String name = ((Transform2) scope.evaluator).evaluate(scope, (ScriptValue) list.get(0)).asString();
        HashMap hashMap = this.instances;
        if (hashMap.containsKey(name)) {
            return (ScriptValue) hashMap.get(name);
        }
        // A name with no factory resolves to UNDEFINED. A factory that throws becomes an
        // IllegalStateException naming the API. Results that are not functions are rebuilt on
        // every call.
        ScriptValue value = ScriptValue.UNDEFINED;
        HashMap map = this.owner.factories;
        if (map.containsKey(name)) {
            try {
                value = (ScriptValue) ((Callable) map.get(name)).call();
            } catch (Exception unused) {
                throw new IllegalStateException("Failed to create API implementation: ".concat(String.valueOf(name)));
            }
        }
        // only function implementations are cached
        if (value instanceof ScriptFunction) {
            hashMap.put(name, (ScriptFunction) value);
        }
        return value;
    }
}
