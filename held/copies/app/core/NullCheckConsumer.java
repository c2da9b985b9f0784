/*
 * Every call to accept throws: in mode 0 a null argument raises NullPointerException and anything
 * else raises ClassCastException, and any other mode throws whatever StringFormat.errorFor builds
 * from the argument.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzvr;

import java.util.function.Consumer;

public final class NullCheckConsumer implements Consumer {
    public final int mode;

    public NullCheckConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                if (obj == null) {
                    zzvr value = MeasurementHolder.value;
                    throw null;
                }
                throw new ClassCastException();
            default:
                throw StringFormat.errorFor(obj);
        }
    }
}
