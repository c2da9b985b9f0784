/*
 * Joins items into a string with a separator, and as a key channel listener reports errors and
 * connections. kind records which constructor built the instance: 0 for the six named constants,
 * whose toString returns the stored name; 2 for the separator constructor; 3 for the no-argument
 * one. join walks the items once, turns each into a CharSequence and places the separator only
 * between items.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class TextJoiner implements KeyChannelListener {
    /**
     * Each constant stores its own name in separator with kind 0, so toString returns that name,
     * and joining with a constant would use the name as the separator.
     */
    public static final TextJoiner ASSUME_AES_CTR_HMAC;
    public static final TextJoiner ASSUME_AES_EAX;
    public static final TextJoiner ASSUME_AES_GCM;
    public static final TextJoiner ASSUME_AES_GCM_SIV;
    public static final TextJoiner ASSUME_CHACHA20POLY1305;
    public static final TextJoiner ASSUME_XCHACHA20POLY1305;
    public final int kind;
    public String separator;

    static {
        TextJoiner KEY_TEMPLATE_ASSUME_AES_GCM = new TextJoiner("ASSUME_AES_GCM", 0);
        ASSUME_AES_GCM = KEY_TEMPLATE_ASSUME_AES_GCM;
        TextJoiner KEY_TEMPLATE_ASSUME_XCHACHA20POLY1305 = new TextJoiner("ASSUME_XCHACHA20POLY1305", 0);
        ASSUME_XCHACHA20POLY1305 = KEY_TEMPLATE_ASSUME_XCHACHA20POLY1305;
        TextJoiner KEY_TEMPLATE_ASSUME_CHACHA20POLY1305 = new TextJoiner("ASSUME_CHACHA20POLY1305", 0);
        ASSUME_CHACHA20POLY1305 = KEY_TEMPLATE_ASSUME_CHACHA20POLY1305;
        TextJoiner KEY_TEMPLATE_ASSUME_AES_CTR_HMAC = new TextJoiner("ASSUME_AES_CTR_HMAC", 0);
        ASSUME_AES_CTR_HMAC = KEY_TEMPLATE_ASSUME_AES_CTR_HMAC;
        TextJoiner KEY_TEMPLATE_ASSUME_AES_EAX = new TextJoiner("ASSUME_AES_EAX", 0);
        ASSUME_AES_EAX = KEY_TEMPLATE_ASSUME_AES_EAX;
        TextJoiner KEY_TEMPLATE_ASSUME_AES_GCM_SIV = new TextJoiner("ASSUME_AES_GCM_SIV", 0);
        ASSUME_AES_GCM_SIV = KEY_TEMPLATE_ASSUME_AES_GCM_SIV;
    }

    /**
     * separator stays null until setSeparator is called; joining before then puts the text null
     * between items.
     */
    public TextJoiner() {
        this.kind = 3;
    }

    public TextJoiner(String str) {
        this.kind = 2;
        // getClass() rejects a null separator with NullPointerException at construction.
        str.getClass();
        this.separator = str;
    }

    public TextJoiner(String str, int kind) {
        this.kind = kind;
        this.separator = str;
    }

    public static TextJoiner plus() {
        return new TextJoiner("+");
    }

    public static TextJoiner ofChar(char c) {
        return new TextJoiner(String.valueOf(c));
    }

    /**
     * E.g. [1, "a", 2.5] with plus() gives 1+a+2.5; an empty iterable gives an empty string.
     */
    public String join(Iterable iterable) {
        Iterator parts = iterable.iterator();
        StringBuilder result = new StringBuilder();
        appendTo(result, parts);
        return result.toString();
    }

    public static CharSequence toCharSequence(Object object) {
        // A null item throws NullPointerException; an item that is not a CharSequence is added
        // through its toString.
        Objects.requireNonNull(object);
        return object instanceof CharSequence ? (CharSequence) object : object.toString();
    }

    /**
     * The first item is written with no separator and each later item is preceded by one, so n
     * items get n-1 separators.
     */
    public void appendTo(StringBuilder b, Iterator parts) {
        try {
            if (parts.hasNext()) {
                ((Appendable) b).append(toCharSequence(parts.next()));
                while (parts.hasNext()) {
                    ((Appendable) b).append(separator);
                    ((Appendable) b).append(toCharSequence(parts.next()));
                }
            }
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so this catch exists only for the
            // Appendable signature.
            throw new AssertionError(e);
        }
    }

    // roles build (PurchasesQuery product-type builder) and SpanCallback (getResult, matches over GlyphMetadata) moved to held/copies/app/core/TextJoiner.roles.java: copies of Play Billing / emoji2 internals nothing live uses

    @Override // java.lang.Object
    public String toString() {
        // Only kind 0 returns separator; every other kind uses Object's default identity string.
        switch (kind) {
            case 0:
                return separator;
            default:
                return super.toString();
        }
    }

    @Override
    public void onError(Exception e) {
        // The exception argument is not passed on to reportError.
        ThreadUtil.reportError();
    }

    @Override
    public void onConnected() {
        // Reports the current separator, which is null for the no-argument instance until
        // setSeparator sets it.
        ThreadUtil.reportConnected(separator);
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
}
