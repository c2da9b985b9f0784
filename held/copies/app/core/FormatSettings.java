/*
 * Immutable, serializable set of format options: an optional flag, text, number and label, plus a
 * mapper holder and two Nulls settings. The of() factory hands back one of three shared instances
 * when only the flag is set, so TRUE_VALUE, FALSE_VALUE or EMPTY are reused instead of new
 * objects. withMapper copies every other field into a new instance that differs only in its
 * mapper.
 */
package app.core;

import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

public final class FormatSettings implements Serializable {

    public static final FormatSettings EMPTY;
    public static final FormatSettings FALSE_VALUE;
    public static final FormatSettings TRUE_VALUE;
    public final Nulls _contentNulls;
    public final Nulls _nulls;
    public final String label;

    public final Boolean flag;
    public final Integer number;

    public final String text;
    /**
     * Transient, so Java serialization skips it and a deserialized instance has a null mapper.
     */
    public final transient ValueMapperHolder mapper;

    public FormatSettings(Boolean flag, String str, Integer num, String str2, ValueMapperHolder valueMapperHolder, Nulls nulls, Nulls nulls2) {
        this.flag = flag;
        this.text = str;
        this.number = num;
        // An empty label is stored as null, so "" and null end up the same.
        this.label = (str2 == null || str2.isEmpty()) ? null : str2;
        this.mapper = valueMapperHolder;
        this._contentNulls = nulls;
        this._nulls = nulls2;
    }

    static {
        Boolean bool = Boolean.TRUE;
        FormatSettings formatSettings = new FormatSettings(bool, null, null, null, null, null, null);
        TRUE_VALUE = formatSettings;
        Boolean bool2 = Boolean.FALSE;
        FormatSettings formatSettings2 = new FormatSettings(bool2, null, null, null, null, null, null);
        FALSE_VALUE = formatSettings2;
        EMPTY = new FormatSettings(null, null, null, null, null, null, null);
    }

    public static FormatSettings of(Boolean flag, String str, Integer num, String str2) {
        // Example: of(TRUE, null, null, null) returns TRUE_VALUE, while of(TRUE, "x", null, null)
        // builds a new instance; an empty label "" also takes the new-instance path.
        if (str == null && num == null && str2 == null) {
            if (flag == null) {
                return EMPTY;
            }
            return flag.booleanValue() ? TRUE_VALUE : FALSE_VALUE;
        }
        return new FormatSettings(flag, str, num, str2, null, null, null);
    }

    public final FormatSettings withMapper(ValueMapperHolder valueMapperHolder) {
        return new FormatSettings(this.flag, this.text, this.number, this.label, valueMapperHolder, this._contentNulls, this._nulls);
    }
}
