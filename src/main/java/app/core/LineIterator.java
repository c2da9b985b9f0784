/*
 * Splits a CharSequence into lines on \n, \r or the pair \r\n, leaving the breaks out of the
 * results. hasNext scans ahead and caches the line end; state 0 means not yet scanned, 1 means a
 * line is ready and 2 means finished. A lineBreakLength of -1 marks the last line, so "a\r\nb"
 * yields "a" then "b", "a\n" yields "a" then "", and an empty sequence yields one "".
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator<String>, kotlin.jvm.internal.markers.KMappedMarker {

    public final CharSequence string;
    public int nextStart;
    public int lineEnd;
    public int lineBreakLength;
    public int state;

    public LineIterator(CharSequence string) {
        this.string = string;
    }

    @Override
    public boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        if (this.lineBreakLength < 0) {
            this.state = 2;
            return false;
        }
        int end = string.length();
        int at = nextStart;
        int len = string.length();
        while (true) {
            if (at >= len) {
                end = at;
                this.lineBreakLength = -1;
                break;
            }
            char ch = string.charAt(at);
            boolean nl = ch == '\n' || ch == '\r';
            if (nl) {
                end = at;
                // A \r directly followed by \n counts as one two-character break; any other break
                // char is one character long.
                int seen = (ch != '\r' || at + 1 >= string.length() || string.charAt(at + 1) != '\n') ? 1 : 2;
                this.lineBreakLength = seen;
                break;
            }
            at++;
        }
        this.state = 1;
        this.lineEnd = end;
        return true;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int end = this.lineEnd;
        int start = nextStart;
        // Skips the break so the next scan starts on the following line. After the last line this
        // sum is unused, because the -1 ends iteration first.
        this.nextStart = end + this.lineBreakLength;
        String result = string.subSequence(start, end).toString();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
