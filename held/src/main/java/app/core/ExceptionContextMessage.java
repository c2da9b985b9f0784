/*
 * Builds an exception message from an optional base text followed by a block listing the context
 * entries. Each entry is rendered as "\t[n:key=value]" with n starting at 1, and the block ends
 * with a dashed line; an empty entry list adds nothing.
 */
package app.core;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

public class ExceptionContextMessage implements MessageSource, Serializable {

    public final ArrayList contextEntries = new ArrayList();

    @Override // app.core.MessageSource
    public final String buildMessage(String str) {
        StringBuilder sb = new StringBuilder(256);
        if (str != null) {
            sb.append(str);
        }
        ArrayList arrayList = this.contextEntries;
        if (!arrayList.isEmpty()) {
            // The newline goes in only when base text came first, so a null or empty text starts
            // directly with the header.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("Exception Context:\n");
            int i = 0;
            for (ContextEntry contextEntry : (ArrayList<ContextEntry>) arrayList) {
                sb.append("\t[");
                int i2 = i + 1;
                sb.append(i2);
                sb.append(':');
                sb.append((String) contextEntry.getKey());
                sb.append("=");
                Object value = contextEntry.getValue();
                if (value == null) {
                    sb.append("null");
                } else {
                    // A toString() that throws does not abort the message; its stack trace is
                    // written where the value would be.
                    try {
                        sb.append(value.toString());
                    } catch (Exception e) {
                        StringWriter stringWriter = new StringWriter();
                        e.printStackTrace(new PrintWriter(stringWriter, true));
                        sb.append("Exception thrown on toString(): " + stringWriter.getBuffer().toString());
                    }
                }
                sb.append("]\n");
                i = i2;
            }
            sb.append("---------------------------------");
        }
        return sb.toString();
    }
}
