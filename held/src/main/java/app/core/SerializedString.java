/*
 * Wraps a non-null String and builds its quoted char form on first request, then caches it.
 * Equality and hash follow the wrapped string only.
 */
package app.core;

import java.io.Serializable;

public final class SerializedString implements QuotableText, Serializable {
    public static final CharQuoter quoter = CharQuoter.INSTANCE;
    /**
     * Null until the first asQuotedChars call; it takes no part in equals or hashCode.
     */
    public char[] quotedChars;
    public final String value;

    public SerializedString(String str) {
        if (str == null) {
            throw new IllegalStateException("Null String illegal for SerializedString");
        }
        this.value = str;
    }

    public final char[] asQuotedChars() {
        char[] chars = this.quotedChars;
        if (chars == null) {
            quoter.getClass();
            chars = CharQuoter.quote(this.value);
            this.quotedChars = chars;
        }
        return chars;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The exact class check plus string equality means two instances match when their wrapped
        // strings are equal.
        return obj != null && obj.getClass() == SerializedString.class && this.value.equals(((SerializedString) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
