/*
 * Low-level lexing helpers for CSS text held in a ByteReader: they skip whitespace and comments,
 * read a run of name-like bytes, or fall back to a single byte. Each helper advances the reader
 * past what it returns, so calls chain to walk a block token by token.
 */
package app.core;

import java.util.regex.Pattern;

public final class CssParser {

    /**
     * Group 1 is the text between the quotes and may be empty.
     */
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    /**
     * Group 1 is the number and group 2 the unit: "1.5em" gives 1.5 and em, ".5px" gives .5 and
     * px, while "5." or "2pt" do not match.
     */
    public static final Pattern sizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteReader tokenizer = new ByteReader();

    public final StringBuilder builder = new StringBuilder();

    /**
     * Collects ASCII letters, digits and # - . _ and stops at the first other byte, then skips
     * exactly the bytes it took. On "color:red" it returns color and leaves the reader at the
     * colon; it returns an empty string if the first byte is not allowed.
     */
    public static String readToken(ByteReader input, StringBuilder builder) {
        builder.setLength(0);
        int start = input.position;
        int end = input.limit;
        boolean insideString = false;
        while (start < end && !insideString) {
            char c = (char) input.data[start];
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && !((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                insideString = true;
            } else {
                start++;
                builder.append(c);
            }
        }
        input.skipBytes(start - input.position);
        return builder.toString();
    }

    public static String readTokenOrChar(ByteReader input, StringBuilder builder) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String nextStringToken = readToken(input, builder);
        // When no name can start here, one byte is consumed and returned as a one-character
        // string, so ":" yields ":" and the caller always advances.
        return !"".equals(nextStringToken) ? nextStringToken : "" + ((char) input.readByte());
    }

    public static void skipWhitespaceAndComments(ByteReader css) {
        boolean foundNewComment = true;
        // The loop repeats until the next byte is neither whitespace nor a comment opener, so a
        // run of spaces, a comment and then a newline is all consumed.
        while (css.bytesLeft() > 0 && foundNewComment) {
            int position = css.position;
            byte[] data = css.data;
            char peek = (char) data[position];
            if (peek == '\t' || peek == '\n' || peek == '\f' || peek == '\r' || peek == ' ') {
                css.skipBytes(1);
            } else if (position + 2 <= css.limit && data[position] == '/' && data[position + 1] == '*') {
                // Skip past the closing "*/", or to the end of the data if it is missing.
                int end = css.limit;
                int index = position + 2;
                while (index + 1 < end) {
                    if ((char) data[index] == '*' && (char) data[index + 1] == '/') {
                        end = index + 2;
                        break;
                    }
                    index++;
                }
                css.skipBytes(end - css.position);
            } else {
                foundNewComment = false;
            }
        }
    }

}
