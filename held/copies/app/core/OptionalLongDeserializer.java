/*
 * Reads a Jackson token into an OptionalLong. An integer token is read directly. Any other token
 * is routed by the parser's q id. With id 6 the text is trimmed and parsed by dk6.Z. With id 8
 * dk6.v decides first, then M0 gives the value. Ids 11 and 3 are handled without a number. Any
 * other id is reported through the context.
 */
package app.core;

import app.core.dk6;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.core.JsonToken;
import app.core.u20;
import com.fasterxml.jackson.core.JsonParser;

import java.util.OptionalLong;

public final class OptionalLongDeserializer extends u20 {
    /**
     * Shared instance; the superclass gets OptionalLong.empty() as its second argument.
     */
    public static final OptionalLongDeserializer DEFAULT = new OptionalLongDeserializer(OptionalLong.class, OptionalLong.empty());

    public OptionalLongDeserializer(Class cls, Object obj) {
        super(cls, obj);
    }

    @Override
    public final Object e(JsonParser jsonParser, DeserializationContext deserializationContext) {
        if (jsonParser.P0(JsonToken.VALUE_NUMBER_INT)) {
            return OptionalLong.of(jsonParser.x0());
        }
        int tokenId = jsonParser.q();
        if (tokenId != 3) {
            Object empty = this.a0;
            if (tokenId == 6) {
                String text = jsonParser.G0();
                int textAction = w(deserializationContext, text);
                // Actions 3 and 4 from w yield the stored empty value instead of parsing the text.
                if (textAction != 3 && textAction != 4) {
                    return OptionalLong.of(dk6.Z(deserializationContext, text.trim()));
                }
                return (OptionalLong) empty;
            } else if (tokenId != 8) {
                if (tokenId != 11) {
                    deserializationContext.D(jsonParser, m0(deserializationContext));
                    // Reached only if the context's D call returns normally.
                    throw null;
                }
                return (OptionalLong) empty;
            }
            int floatAction = dk6.v(jsonParser, deserializationContext, X);
            // The same 3 and 4 rule applies to the action from dk6.v for this token.
            if (floatAction != 3 && floatAction != 4) {
                return OptionalLong.of(jsonParser.M0());
            }
            return (OptionalLong) empty;
        } else {
            // Id 3 is handed to the superclass's F, and its result is cast to OptionalLong.
            return (OptionalLong) F(jsonParser, deserializationContext);
        }
    }

    @Override
    public final int p() {
        return 6;
    }
}
