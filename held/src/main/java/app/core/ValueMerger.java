/*
 * An Applier with two modes, chosen by the constructor used. Mode 0 stores the held string under
 * IptvSettings.VALUE_KEY in an IptvRepository and then calls IptvSettings.update with it. Mode 1
 * treats the held string as an indent for each input line.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ValueMerger implements Applier {
    public final int mode;
    public final String value;

    /**
     * The settings argument is not stored; only the string is kept.
     */
    public ValueMerger(IptvSettings settings, String str) {
        mode = 0;
        this.value = str;
    }

    public ValueMerger(String str) {
        mode = 1;
        this.value = str;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                IptvRepository iptvRepository = (IptvRepository) obj;
                PreferenceKey key = IptvSettings.VALUE_KEY;
                String str = this.value;
                iptvRepository.put(key, str);
                IptvSettings.update(iptvRepository, str);
                return null;
            default:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "it");
                String indent = this.value;
                // A blank line shorter than the indent becomes the indent and any other blank line
                // stays as is, so a two-space line with a four-space indent returns the indent;
                // non-blank lines go through StringFormat.concat with the indent first.
                return StringsKt.isBlank(line) ? line.length() < indent.length() ? indent : line : StringFormat.concat(indent, line);
        }
    }
}
