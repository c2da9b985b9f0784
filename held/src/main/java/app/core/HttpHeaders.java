/*
 * Case-insensitive HTTP header store. Each name is keyed in lower case, and its value list keeps
 * the first spelling it was given for output. add appends values, set replaces them, and get
 * returns the first. buildHeaderString writes one "Name: value\r\n" line per value, then a blank
 * line.
 */
package app.core;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {

    /**
     * Keys are names lower-cased with Locale.US; every lookup must lower-case the same way or it
     * will miss.
     */
    public final HeaderMap values = new HeaderMap();

    public HttpHeaders() {
    }

    /**
     * Passes every value of every key through add, so a multi-valued header keeps all its values.
     */
    public HttpHeaders(Map<String, List<String>> headers) {
        for (String key : headers.keySet()) {
            for (String value : headers.get(key)) {
                add(key, value);
            }
        }
    }

    public final void add(String str, String str2) {
        // Locale.US keeps case mapping independent of the device locale, so a name such as "TITLE"
        // lower-cases the same everywhere.
        String lowerCase = str.toLowerCase(Locale.US);
        HeaderMap headerMap = this.values;
        headerMap.addValue(lowerCase, str2);
        HeaderValueList valueList = (HeaderValueList) headerMap.get(lowerCase);
        // The display name is recorded only while it is null, so the first spelling wins:
        // add("Content-Type", "a") then add("content-type", "b") prints both values under
        // "Content-Type".
        synchronized (valueList) {
            if (valueList.name == null) {
                valueList.name = str;
            }
        }
    }

    public final String get(String str) {
        List list = (List) this.values.get(str.toLowerCase(Locale.US));
        // Missing and empty lists both give null; otherwise only the first value is returned.
        if (list == null || list.size() == 0) {
            return null;
        }
        return (String) list.get(0);
    }

    public final void set(String str, String str2) {
        HeaderMap headerMap = this.values;
        // A CR or LF in a value would split it into extra header lines when serialized; null
        // values pass this check.
        if (str2 != null && (str2.contains("\n") || str2.contains("\r"))) {
            throw new IllegalArgumentException("value must not contain a new line or line feed");
        }
        String lowerCase = str.toLowerCase(Locale.US);
        headerMap.getClass();
        // A fresh list replaces all earlier values and the earlier display name, so str becomes
        // the printed name.
        HeaderValueList valueList = new HeaderValueList();
        valueList.add(str2);
        headerMap.put(lowerCase, valueList);
        HeaderValueList valueList2 = (HeaderValueList) headerMap.get(lowerCase);
        synchronized (valueList2) {
            if (valueList2.name == null) {
                valueList2.name = str;
            }
        }
    }

    public final String toStringWithPrefix(String str) {
        // The prefix and a CRLF go before the headers, for a leading line such as a request or
        // status line.
        return buildHeaderString().insert(0, str + "\r\n").toString();
    }

    public final StringBuilder buildHeaderString() {
        StringBuilder sb = new StringBuilder(256);
        for (String str : (Set<String>) this.values.keySet()) {
            HeaderValueList valueList = (HeaderValueList) this.values.get(str);
            for (String str2 : (Iterable<String>) valueList) {
                Object name;
                synchronized (valueList) {
                    name = valueList.name;
                }
                StringFormat.appendAll(sb, (String) name, ": ", str2, "\r\n");
            }
        }
        // The empty line ends the header block: {"host": ["a"]} named "Host" gives "Host:
        // a\r\n\r\n".
        return sb.append("\r\n");
    }

    @Override
    public final String toString() {
        return buildHeaderString().toString();
    }
}
