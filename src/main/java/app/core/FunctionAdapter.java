/*
 * Bundles many small one-argument functions into one class, with the behavior chosen by the index
 * fixed at construction. apply switches on that index, and invoke forwards to apply so the same
 * object serves callers that take a Kotlin Function1. Most cases cast the argument, reject null
 * through Kotlin's parameter checks, and return a derived value: a throwable's cause, message or
 * stack frames, a device service's description, URI or port, or a kilobyte label. The rest perform
 * a side effect, such as setting intent extras, and return Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import android.content.Intent;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvChannelActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import gardario.Client;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FunctionAdapter implements Applier, Function1 {
    public final int index;

    public FunctionAdapter(int index) {
        this.index = index;
    }

    /** Same as apply, for callers that take a kotlin Function1 (generateSequence). */
    @Override
    public final Object invoke(Object obj) {
        return apply(obj);
    }

    @Override
    public final Object apply(Object obj) {
        // An index without a case of its own falls to default, which expects a Boolean.
        switch (this.index) {
            case 0:
                // checkNotNullParameter throws a NullPointerException naming "it" on null;
                // otherwise the stack frames come back as a Kotlin sequence over the array.
                Throwable err = (Throwable) obj;
                Intrinsics.checkNotNullParameter(err, "it");
                StackTraceElement[] trace = err.getStackTrace();
                Intrinsics.checkNotNullExpressionValue(trace, "getStackTrace(...)");
                obj = ArraysKt.asSequence(trace);
                break;
            case 1:
                // Returns the cause, which is null at the root, so applying this repeatedly walks
                // the cause chain and stops; cases 2, 3, 5, 7 and 17 do the same.
                Throwable t1 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t1, "it");
                obj = t1.getCause();
                break;
            case 2:
                Throwable t2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t2, "it");
                obj = t2.getCause();
                break;
            case 3:
                Throwable t3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t3, "it");
                obj = t3.getCause();
                break;
            case 4:
                // Hands the names to the shared discovery instance when one exists; when none is
                // set the names are dropped, and the result is Unit either way.
                Collection names = (Collection) obj;
                Intrinsics.checkNotNullParameter(names, "names");
                NsdAirplayDiscovery discovery = EcoApManager.instance;
                if (discovery != null) {
                    discovery.resolveNames(names);
                }
                obj = Unit.INSTANCE;
                break;
            case 5:
                Throwable t5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t5, "it");
                obj = t5.getCause();
                break;
            case 6:
                Throwable t6 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t6, "it");
                // The message may be null for a throwable created without one.
                obj = t6.getMessage();
                break;
            case 7:
                Throwable t7 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t7, "it");
                obj = t7.getCause();
                break;
            // Case 8 moved to held/copies/app/core/FunctionAdapter.roles.java: nothing constructs them (live code builds FunctionAdapter indices 0-3, 7 and 21 only).
            case 9:
                // Integer division truncates, so 1536 gives "1KB" and 1023 gives "0KB".
                obj = ((Integer) obj).intValue() / 1024 + "KB";
                break;
            // Case 10 moved to held/copies/app/core/FunctionAdapter.roles.java: nothing constructs them (live code builds FunctionAdapter indices 0-3, 7 and 21 only).
            case 11:
                Client client = (Client) obj;
                // Only checks the receiver for null before returning Unit.
                Intrinsics.checkNotNullParameter(client, "<this>");
                obj = Unit.INSTANCE;
                break;
            case 12:
                ((Client) obj).info();
                obj = Unit.INSTANCE;
                break;
            // Case 13 moved to held/copies/app/core/FunctionAdapter.roles.java: nothing constructs them (live code builds FunctionAdapter indices 0-3, 7 and 21 only).
            case 15:
                DeviceService dService = (DeviceService) obj;
                // Null-tolerant: a null service gives a null description instead of an exception.
                obj = dService != null ? dService.getServiceDescription() : null;
                break;
            case 16:
                ServiceDescription desc = (ServiceDescription) obj;
                Intrinsics.checkNotNullParameter(desc, "it");
                String uri = desc.getServiceURI();
                // Falls back to the application URL only when the service URI is null.
                obj = uri == null ? desc.getApplicationURL() : uri;
                break;
            case 17:
                Throwable t17 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t17, "it");
                obj = t17.getCause();
                break;
            case 18:
                Throwable t18 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(t18, "it");
                obj = t18.getMessage();
                break;
            case 19:
                DeviceService dService19 = (DeviceService) obj;
                // Null when the service or its description is missing, else the description's
                // port.
                obj = null;
                if (dService19 != null) {
                    ServiceDescription serviceDescription = dService19.getServiceDescription();
                    if (serviceDescription != null) {
                        obj = serviceDescription.getPort();
                    }
                }
                break;
            case 20:
                // Click handlers that only reject a null view and return Unit; case 21 and case 23
                // match.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                obj = Unit.INSTANCE;
                break;
            case 21:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                obj = Unit.INSTANCE;
                break;
            case 22:
                ((Boolean) obj).getClass();
                int val22 = RokuChannelDialog.ZERO;
                obj = Unit.INSTANCE;
                break;
            case 23:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                obj = Unit.INSTANCE;
                break;
            case 24:
                Intent act = (Intent) obj;
                Intrinsics.checkNotNullParameter(act, "$this$launchActivity");
                // Sets two boolean extras on the intent of the activity being launched; case 25
                // sets the same pair.
                act.putExtra("OPEN_WEB_MIRROR", true);
                act.putExtra("OPEN_FROM_FAQ", true);
                obj = Unit.INSTANCE;
                break;
            case 25:
                Intent act2 = (Intent) obj;
                Intrinsics.checkNotNullParameter(act2, "$this$launchActivity");
                act2.putExtra("OPEN_WEB_MIRROR", true);
                act2.putExtra("OPEN_FROM_FAQ", true);
                obj = Unit.INSTANCE;
                break;
            case 26:
                // Returns its argument unchanged.
                break;
            // Case 27 moved to held/copies/app/core/FunctionAdapter.roles.java: nothing constructs them (live code builds FunctionAdapter indices 0-3, 7 and 21 only).
            default:
                ((Boolean) obj).getClass();
                int val29 = LibraryMediaActivity.DEFAULT_POSITION;
                obj = Unit.INSTANCE;
                break;
        }

        return obj;
    }
}
