package app.core;

import app.core.ay0;
import app.core.l20;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.node.ObjectNode;
import app.core.vm3;
import com.fasterxml.jackson.core.JsonParser;

public final class ObjectNodeDeserializer
        extends l20 {
    public static final ObjectNodeDeserializer DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ObjectNodeDeserializer(ObjectNode.class, true);
    }

    public ObjectNodeDeserializer(l20 src, boolean firstFlag, boolean secondFlag) {
        super(src, firstFlag, secondFlag);
    }

    public ObjectNodeDeserializer(Class cls, Boolean bl) {
        super(cls, bl);
    }

    @Override
    public final Object e(JsonParser jsonParser, DeserializationContext deserializationContext) {
        ay0 nodeFactory = deserializationContext.Z.h0;
        if (jsonParser.U0()) {
            ObjectNode objectNode = new ObjectNode(nodeFactory);
            r0(jsonParser, deserializationContext, nodeFactory, new DeserializationState(), objectNode);
            return objectNode;
        }
        if (jsonParser.P0(JsonToken.FIELD_NAME)) {
            return s0(jsonParser, deserializationContext, nodeFactory, new DeserializationState());
        }
        if (jsonParser.P0(JsonToken.END_OBJECT)) {
            return new ObjectNode(nodeFactory);
        }
        deserializationContext.F(ObjectNode.class, jsonParser);
        throw null;
    }

    @Override
    public final Object f(JsonParser jsonParser, DeserializationContext deserializationContext, Object obj) {
        ObjectNode objectNode = (ObjectNode) obj;
        if (jsonParser.U0() || jsonParser.P0(JsonToken.FIELD_NAME)) {
            return (ObjectNode) A0(jsonParser, deserializationContext, objectNode, new DeserializationState());
        }
        deserializationContext.F(ObjectNode.class, jsonParser);
        throw null;
    }

    @Override
    public final vm3 p0(boolean firstFlag, boolean secondFlag) {
        return new ObjectNodeDeserializer(this, firstFlag, secondFlag);
    }
}
