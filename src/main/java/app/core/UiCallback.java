/*
 * Small function object whose kind number, fixed at construction, picks one transformation of the
 * single input in apply. Depending on kind, it names a device, tests an AnimationState status,
 * flags an Intent as opened from splash, trims or filters a text line, unwraps a Throwable's
 * cause, or just returns Unit. The input is cast to the type each branch expects, so passing
 * another type throws ClassCastException.
 */
package app.core;

import android.content.Intent;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class UiCallback implements Applier {
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 27 fall to the default branch.
     */
    public UiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored; this constructor always yields kind 11.
     */
    public UiCallback(BaseArgs baseArgs) {
        this.kind = 11;
    }

    @Override
    public final Object apply(Object input) {
        Unit unit = Unit.INSTANCE;
        boolean matches;

        switch (this.kind) {
            // Kinds 0, 8, 9, 10, 11, 15, 16, 17, 19 and 20 ignore the input and return Unit; the
            // static fields read in some of them are not used.
            case 0:
                return unit;
            case 1: {
                // A device with no friendly name is shown as "Unknown Device" rather than null.
                ConnectableDevice device = (ConnectableDevice) input;
                String string = device.getFriendlyName();
                return string == null ? "Unknown Device" : string;
            }
            // Kinds 2, 4, 5 and 7 test for status 3, and kinds 3 and 6 test for status 2, each
            // returning a boxed Boolean.
            case 2:
                if (((AnimationState) input).status == 3) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 3:
                if (((AnimationState) input).status == 2) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 4:
                if (((AnimationState) input).status == 3) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 5:
                if (((AnimationState) input).status == 3) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 6:
                if (((AnimationState) input).status == 2) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 7:
                if (((AnimationState) input).status == 3) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            case 8:
                return unit;
            case 9:
                return unit;
            case 10: {
                AtomicBoolean notifyFlag = BaseCastActivity.sNotifyFlag;
                return unit;
            }
            case 11: {
                AtomicBoolean notifyFlag = BaseCastActivity.sNotifyFlag;
                return unit;
            }
            // Kinds 12, 14 and 18 change the given intent in place, adding IS_OPEN_FROM_SPLASH =
            // true, and return Unit rather than the intent.
            case 12: {
                Intent intent = (Intent) input;
                int initMarker = BillActivity.INIT_MARKER;
                intent.putExtra("IS_OPEN_FROM_SPLASH", true);
                return unit;
            }
            // Kinds 13, 21, 24 to 27 and every kind not listed return the cause, which is null
            // when the throwable has none.
            case 13: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
            case 14: {
                Intent intent = (Intent) input;
                int initMarker = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                intent.putExtra("IS_OPEN_FROM_SPLASH", true);
                return unit;
            }
            case 15: {
                int initMarker = ConnectionTypeActivity.DEFAULT_MODE;
                return unit;
            }
            case 16: {
                int initMarker = ConnectionTypeActivity.DEFAULT_MODE;
                return unit;
            }
            case 17: {
                int initMarker = ConnectionTypeActivity.DEFAULT_MODE;
                return unit;
            }
            case 18: {
                Intent intent = (Intent) input;
                int initMarker = ConnectionTypeActivity.DEFAULT_MODE;
                intent.putExtra("IS_OPEN_FROM_SPLASH", true);
                return unit;
            }
            case 19:
                return unit;
            case 20:
                return unit;
            case 21: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
            case 22: {
                // Removes leading and trailing whitespace, so "  a b " becomes "a b".
                String line = (String) input;
                return StringsKt.trim(line).toString();
            }
            case 23: {
                // Accepts lines that are non-empty and contain no '#' anywhere. "abc" passes,
                // while "a#b" and "" fail. "  " passes because the line is not trimmed here,
                // unlike in kind 22.
                String line = (String) input;
                if (line.length() > 0 && !StringsKt.contains(line, "#", false)) {
                    matches = true;
                } else {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            }
            case 24: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
            case 25: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
            case 26: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
            case 27: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
            default: {
                Throwable t = (Throwable) input;
                return t.getCause();
            }
        }
    }
}
