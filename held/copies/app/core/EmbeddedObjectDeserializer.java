/*
 * Deserializer that accepts only an embedded-object token whose value is null or an instance of
 * the configured type's class; anything else is reported as a type mismatch under typeName.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;

public final class EmbeddedObjectDeserializer extends BaseDeserializer
{
    public final JavaType valueType;
    public final String typeName;

    public EmbeddedObjectDeserializer(JavaType t, String localTypeName)
    {
        super(t);
        this.valueType = t;
        this.typeName = localTypeName;
    }

    @Override
    public final Object deserialize(TokenReader jp, ReadContext ctxt) {
        if (jp.currentToken() == TokenType.VALUE_EMBEDDED_OBJECT) {
            Object value = jp.embeddedObject();
            if ((value == null) || valueType._class.isAssignableFrom(value.getClass())) {
                // may still have gotten nothing (null), fine
                return value;
            }
        }

        // Reached for any other token or an incompatible value; if reportTypeMismatch returns, the
        // following throw null still ends the call with a NullPointerException.
        ctxt.reportTypeMismatch(typeName);

        throw null;
    }
}
