/*
 * Lets a getter named after a record component keep its bare name. The constructor collects the
 * component names of the record class. nameFromGetMethod returns a name unchanged when it is in
 * that set, and otherwise defers to the parent accessor.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class RecordNameAdapter extends NamedMethodAccessor {
    public final Set names;

    public RecordNameAdapter(AdapterContext context, RecordType recordType) {
        super(context, null);
        Object[] fields;
        Class cls = recordType.type;
        String[] propertiesFor = null;

        RuntimeException re = RecordReflector.initError;
        // An initialisation error stored by RecordReflector is rethrown before any lookup is made.
        if (re != null) {
            throw re;
        }

        RecordReflector reflector = RecordReflector.INSTANCE;
        fields = reflector.getComponents(cls);
        // A null component array leaves names empty, so every method falls through to the parent
        // logic.
        if (fields == null) {
            propertiesFor = null;
        } else {
            propertiesFor = new String[fields.length];
            int i = 0;
            while (i < fields.length) {
                try {
                    propertiesFor[i] = (String) reflector.accessor.invoke(fields[i], null);
                    ++i;
                    continue;
                } catch (Exception ex) {
                    // The message gives the failing index and the total count, for example field
                    // #1 of 3, plus the record type's name.
                    throw new IllegalArgumentException(
                            String.format(
                                    "Failed to access name of field #%d (of %d) of Record type %s",
                                    new Object[]{Integer.valueOf(i), Integer.valueOf(fields.length), ClassNames.typeName(cls)}),
                            ex);
                }
            }
        }

        if (propertiesFor == null) {
            this.names = Collections.emptySet();
        } else {
            this.names = new HashSet(Arrays.asList(propertiesFor));
        }
    }

    @Override
    public String nameFromGetMethod(AnnotatedMethod method, String name) {
        // For a record Point(int x, int y), names is {x, y}, so the name x is returned as it is.
        if (this.names.contains(name)) {
            return name;
        }
        return super.nameFromGetMethod(method, name);
    }
}
