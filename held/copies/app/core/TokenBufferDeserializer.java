package app.core;

import com.fasterxml.jackson.core.JsonToken;

public final class TokenBufferDeserializer extends ScalarDeserializerBase {
    public TokenBufferDeserializer(Class cls) {
        super(cls);
    }

    @Override
    public final int getTypeId() {
        return 5;
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        try {
            TokenBuffer tokenBuffer = deserializationContext.createTokenBuffer(jsonParser);
            if (jsonParser.hasToken(JsonToken.FIELD_NAME)) {
                tokenBuffer.writeStartObject();
                JsonToken currentToken;
                do {
                    tokenBuffer.copyCurrentEvent(jsonParser);
                    currentToken = jsonParser.nextToken();
                } while (currentToken == JsonToken.FIELD_NAME);
                JsonToken jsonToken = JsonToken.END_OBJECT;
                if (currentToken != jsonToken) {
                    throw DeserializationContext.mappingException(deserializationContext.config, jsonToken, "Expected END_OBJECT after copying contents of a JsonParser into TokenBuffer, got " + currentToken);
                }
                tokenBuffer.writeEndObject();
            } else {
                tokenBuffer.copyCurrentEvent(jsonParser);
            }
            return tokenBuffer;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
