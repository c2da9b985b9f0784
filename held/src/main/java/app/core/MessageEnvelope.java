/*
 * Pairs a non-null Header with a non-null Payload and prints them as the class's simple name
 * followed by {header=..., payload=...}. Both nested classes narrow DocumentNode's methods. Each
 * clone variant returns the base cloneNode result cast to the nested type, and each setter
 * delegates to the base setChained and returns this, so chained calls keep the concrete type.
 */
package app.core;

import java.util.Objects;

public class MessageEnvelope {

    public final Header header;

    public final Payload payload;

    public MessageEnvelope(Header header,
                           Payload payload) {

        // Null for either part fails here with a NullPointerException; the fields are final, so
        // toString can rely on both being set.
        this.header = Objects.requireNonNull(header);
        this.payload = Objects.requireNonNull(payload);
    }

    public static class Header extends DocumentNode {

        @Override
        public BaseNode cloneBase() {
            return copyHeader();
        }

        @Override
        public Object clone() {
            return copyHeader();
        }

        @Override
        public void put(Object value, String name) {
            setField(value, name);
        }

        @Override
        public DocumentNode cloneNode() {
            return copyHeader();
        }

        @Override
        public DocumentNode setChained(Object value, String name) {
            return setField(value, name);
        }

        /**
         * Must call super.cloneNode, because this class's cloneNode override routes back here and
         * would recurse without end.
         */
        public Header copyHeader() {
            return (Header) super.cloneNode();
        }


        /**
         * Uses super.setChained for the same reason: the setChained override calls this method, so
         * calling it again would loop.
         */
        public Header setField(Object value, String name) {
            super.setChained(value, name);
            return this;
        }
    }

    public static class Payload extends DocumentNode {

        public Long sequence;

        @Override
        public final BaseNode cloneBase() {
            return (Payload) super.cloneNode();
        }

        @Override
        public final Object clone() {
            return (Payload) super.cloneNode();
        }

        @Override
        public final void put(Object value, String name) {
            super.setChained(value, name);
        }

        @Override
        public final DocumentNode cloneNode() {
            return (Payload) super.cloneNode();
        }

        @Override
        public final DocumentNode setChained(Object value, String name) {
            super.setChained(value, name);
            return this;
        }
    }

    @Override
    public final String toString() {
        // Builds a linked chain through the third field, with the name in first and the value in
        // second; the head node holds no entry and only points at the header node.
        MultiHolder multiHolder = new MultiHolder(8, false);

        MultiHolder secondHolder = new MultiHolder(8, false);
        multiHolder.third=secondHolder;
        secondHolder.second=header;
        secondHolder.first="header";

        MultiHolder thirdHolder = new MultiHolder(8, false);
        secondHolder.third=thirdHolder;
        thirdHolder.second=payload;
        thirdHolder.first="payload";

        StringBuilder local = new StringBuilder(32);

        local.append(getClass().getSimpleName());
        local.append('{');

        // Starts after the empty head, so the output is ClassName{header=H, payload=P} with ", "
        // placed before every entry but the first.
        MultiHolder current = (MultiHolder) multiHolder.third;
        String separator = "";

        while (current != null) {
            local.append(separator);

            String name = (String) current.first;
            // A null name would print just the value with no "name=" prefix; both names set above
            // are non-null.
            if (name != null) {
                local.append(name);
                local.append('=');
            }
            Object value = current.second;
            local.append(value);
            separator = ", ";

            current = (MultiHolder) current.third;
        }

        local.append('}');
        return local.toString();

    }
}
