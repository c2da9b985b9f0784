/*
 * Deserializes whatever the parser currently points at into a TokenBuffer, copying tokens instead
 * of binding them to a type. When the parser starts on a field name, deserialize opens an object
 * in the buffer, copies each field with its value through copyStructure and requires END_OBJECT to
 * follow. Any other token is copied alone, or as a whole array or object. Checked exceptions from
 * the parser or buffer are rethrown unchanged through sneakyThrow.
 */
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
            // Starting on FIELD_NAME means the object's opening token was already consumed, so the
            // buffer writes its own start object to stay balanced with the end object written
            // below.
            if (jsonParser.hasToken(JsonToken.FIELD_NAME)) {
                tokenBuffer.writeStartObject();
                JsonToken currentToken;
                do {
                    copyStructure(tokenBuffer, jsonParser);
                    currentToken = jsonParser.nextToken();
                } while (currentToken == JsonToken.FIELD_NAME);
                JsonToken jsonToken = JsonToken.END_OBJECT;
                // Anything other than END_OBJECT after the last field, such as null at end of
                // input, becomes a mapping error that names the token found.
                if (currentToken != jsonToken) {
                    throw DeserializationContext.mappingException(deserializationContext.config, jsonToken, "Expected END_OBJECT after copying contents of a JsonParser into TokenBuffer, got " + currentToken);
                }
                tokenBuffer.writeEndObject();
            } else {
                copyStructure(tokenBuffer, jsonParser);
            }
            return tokenBuffer;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Copies the current token; a field name also brings its value, and a structure start everything up to its matching end.
    private static void copyStructure(TokenBuffer tokenBuffer, JsonParser jsonParser) throws Throwable {
        if (jsonParser.hasToken(JsonToken.FIELD_NAME)) {
            tokenBuffer.copyCurrentEvent(jsonParser);
            jsonParser.nextToken();
        }
        tokenBuffer.copyCurrentEvent(jsonParser);
        // depth counts open structures. For {"a":[1]} it goes to 1 at the brace, 2 at the bracket,
        // back to 1 at the closing bracket and 0 at the closing brace. The loop stops right after
        // copying that matching end, and a scalar leaves depth at 0, so nothing more is read.
        int depth = (jsonParser.hasToken(JsonToken.START_OBJECT) || jsonParser.hasToken(JsonToken.START_ARRAY)) ? 1 : 0;
        while (depth > 0) {
            JsonToken token = jsonParser.nextToken();
            tokenBuffer.copyCurrentEvent(jsonParser);
            if (token.isStructStart()) {
                depth++;
            } else if (token.isStructEnd()) {
                depth--;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
