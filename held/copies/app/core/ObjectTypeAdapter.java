/*
 * Reads any JSON value into nested ArrayLists and insertion-ordered maps, and writes an Object by
 * handing it to the adapter for its runtime class. read handles a scalar at once through
 * readPrimitive. For a container it walks the document without recursion, keeping the containers
 * still being filled on a stack. readPrimitive turns numbers into values according to the
 * configured NumberPolicy.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

public final class ObjectTypeAdapter extends TypeAdapter {
    /**
     * Shared factory configured with NumberPolicy.DOUBLE, which decides how readPrimitive converts
     * JSON numbers.
     */
    public static final ObjectAdapterFactory NUMBER_FACTORY = new ObjectAdapterFactory(1, NumberPolicy.DOUBLE);
    public final GsonContext gson;
    public final NumberPolicy objectType;

    public ObjectTypeAdapter(GsonContext gson, NumberPolicy objectType) {
        this.gson = gson;
        this.objectType = objectType;
    }

    @Override
    public final Object read(JsonReader in) throws MalformedJsonException {
        // Token ordinal 0 starts an array and ordinal 2 starts an object; every other ordinal is a
        // scalar.
        int peekedTokenAny = in.peekToken();
        int token = StringFormat.ordinal(peekedTokenAny);
        Object current = null;
        if (token != 0) {
            if (token == 2) {
                in.beginObject();
                current = new InsertionOrderMap(true);
            }
        } else {
            in.beginArray();
            current = new ArrayList();
        }
        if (current == null) {
            return readPrimitive(in, peekedTokenAny);
        }
        // Iterative descent: containers still being filled are kept on a stack
        ArrayDeque stack = new ArrayDeque();
        // Each pass either reads one member of current or, once current has no members left,
        // closes it and pops its parent. For [1,{"a":2}]: 1 is added to the list; the map is
        // added, the list is pushed and the map becomes current; "a":2 is put; the map closes and
        // the list is popped; the list closes, the stack is empty and the list is returned.
        while (true) {
            if (in.hasNext()) {
                int i = 0;
                // An object member's name must be consumed before its value; array elements have
                // no name.
                String name = current instanceof Map ? in.nextName() : null;
                int peekedTokenAny2 = in.peekToken();
                int token2 = StringFormat.ordinal(peekedTokenAny2);
                Object current2 = null;
                if (token2 != 0) {
                    if (token2 == 2) {
                        in.beginObject();
                        current2 = new InsertionOrderMap(true);
                    }
                } else {
                    in.beginArray();
                    current2 = new ArrayList();
                }
                if (current2 != null) {
                    i = 1;
                }
                if (current2 == null) {
                    current2 = readPrimitive(in, peekedTokenAny2);
                }
                // The child is attached to its parent before descending, so the parent already
                // holds it while it is still being filled.
                if (current instanceof List) {
                    ((List) current).add(current2);
                } else {
                    ((Map) current).put(name, current2);
                }
                // Only a new container becomes current; a scalar is finished once it is added.
                if (i != 0) {
                    stack.addLast(current);
                    current = current2;
                }
            } else {
                if (current instanceof List) {
                    in.endArray();
                } else {
                    in.endObject();
                }
                // An empty stack means the outermost container has just closed, and it is the
                // result.
                if (stack.isEmpty()) {
                    break;
                }
                current = stack.removeLast();
            }
        }
        return current;
    }

    @Override
    public final void write(JsonWriter2 out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Class cls = value.getClass();
        GsonContext gson = this.gson;
        gson.getClass();
        TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(cls));
        // A plain Object resolves to an adapter of this type, so it is written as {} instead of
        // calling write on it again without end.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
        } else {
            typeAdapter.write(out, value);
        }
    }

    /**
     * Scalar token ordinals map as 5 string, 6 number through objectType, 7 boolean and 8 null;
     * any other ordinal throws IllegalStateException.
     */
    public final Serializable readPrimitive(JsonReader in, int peeked) throws MalformedJsonException {
        int token = StringFormat.ordinal(peeked);
        if (token != 5) {
            if (token != 6) {
                if (token != 7) {
                    if (token == 8) {
                        in.nextNull();
                        return null;
                    }
                    throw new IllegalStateException("Unexpected token: ".concat(EnumNameUtils.tokenName(peeked)));
                }
                return in.nextBoolean();
            }
            return this.objectType.readNumber(in);
        }
        return in.nextString();
    }
}
