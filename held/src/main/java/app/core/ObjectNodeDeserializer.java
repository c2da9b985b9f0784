package app.core;

import app.core.ay0;
import app.core.l20;
import app.core.nk1;
import app.core.oo3;
import app.core.ox4;
import app.core.vm3;
import app.core.wn3;

public final class ObjectNodeDeserializer
        extends l20 {
    public static final ObjectNodeDeserializer DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ObjectNodeDeserializer(ox4.class, true);
    }

    public ObjectNodeDeserializer(l20 src, boolean firstFlag, boolean secondFlag) {
        super(src, firstFlag, secondFlag);
    }

    public ObjectNodeDeserializer(Class cls, Boolean bl) {
        super(cls, bl);
    }

    @Override
    public final Object e(wn3 jsonParser, nk1 deserializationContext) {
        ay0 nodeFactory = deserializationContext.Z.h0;
        if (jsonParser.U0()) {
            ox4 objectNode = new ox4(nodeFactory);
            r0(jsonParser, deserializationContext, nodeFactory, new DeserializationState(), objectNode);
            return objectNode;
        }
        if (jsonParser.P0(oo3.FIELD_NAME)) {
            return s0(jsonParser, deserializationContext, nodeFactory, new DeserializationState());
        }
        if (jsonParser.P0(oo3.END_OBJECT)) {
            return new ox4(nodeFactory);
        }
        deserializationContext.F(ox4.class, jsonParser);
        throw null;
    }

    @Override
    public final Object f(wn3 jsonParser, nk1 deserializationContext, Object obj) {
        ox4 objectNode = (ox4) obj;
        if (jsonParser.U0() || jsonParser.P0(oo3.FIELD_NAME)) {
            return (ox4) A0(jsonParser, deserializationContext, objectNode, new DeserializationState());
        }
        deserializationContext.F(ox4.class, jsonParser);
        throw null;
    }

    @Override
    public final vm3 p0(boolean firstFlag, boolean secondFlag) {
        return new ObjectNodeDeserializer(this, firstFlag, secondFlag);
    }
}
