/*
 * Applier whose behaviour is chosen by the type code given at construction; the three Object args
 * are cast to different types for each code. Type 1 and the default branch expect a Boolean
 * premium flag. Types 2 and 3 expect a possibly null purchase list, which they store on the
 * PurchaseManager before reporting through the callback. Every branch returns Unit.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.android.billingclient.api.Purchase;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CallbackAction implements Applier {

    /**
     * Selects the branch in apply; any code other than 1, 2 or 3 runs the default key-press
     * branch.
     */
    public final int type;

    // Generic fields used by variants
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public CallbackAction(Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public Object apply(Object value) {
        switch (type) {

            // Kind 0 (InfoResultCallback consent lookup) moved to held/copies/app/core/CallbackAction.roles.java: nothing constructs it, and its classes exist nowhere

            case 1: {
                RokuChannelDialog dialog = (RokuChannelDialog) arg1;
                MutableFlag listener = (MutableFlag) arg2;
                Counter2 launcher = (Counter2) arg3;

                // value is unboxed, so a null value throws NullPointerException.
                boolean isPremium = (Boolean) value;
                if (isPremium) {
                    // Only a true flag posts TaskRunner code 9 to the dialog activity's UI thread;
                    // false does nothing.
                    dialog.context.runOnUiThread(
                            new TaskRunner(listener, dialog, launcher, 9)
                    );
                }
                break;
            }

            case 2: {
                PurchaseManager manager = (PurchaseManager) arg1;
                Function2 callback = (Function2) arg2;
                List onResult = (List) arg3;

                List list = (List) value;
                // A null list leaves the previously stored inappPurchases untouched.
                if (list != null) {
                    manager.inappPurchases = list;
                }

                Purchase firstItem = null;
                if (list != null) {
                    firstItem = (Purchase) CollectionsKt.firstOrNull(list);
                }

                // Success is true when there is a first purchase, or when both onResult and the
                // list are non-null. For example, an empty list with a null onResult gives false
                // and a null purchase.
                boolean success = (firstItem != null)
                        || (onResult != null && list != null);

                callback.invoke(success, firstItem);
                break;
            }

            case 3: {
                PurchaseManager manager = (PurchaseManager) arg1;
                String productId = (String) arg2;
                Function2 callback = (Function2) arg3;

                List list = (List) value;
                if (list != null) {
                    manager.subsPurchases = list;
                }

                // A null result becomes an empty list, so findPurchase always receives a list.
                List subs = (list != null) ? list : CollectionsKt.emptyList();

                // The callback is wrapped in ResultCallbackAdapter with code 1 before the
                // subscriptions are searched for productId.
                PurchaseManager.findPurchase(
                        subs,
                        new ResultCallbackAdapter(callback, 1),
                        productId
                );
                break;
            }

            default: {
                BaseCastActivity activity = (BaseCastActivity) arg1;
                Function0 onNoPremium = (Function0) arg2;
                BaseCastActivity parent = (BaseCastActivity) arg3;

                boolean isPremium = (Boolean) value;
                if (isPremium) {
                    // In remote mode the press goes out as a Select key. Otherwise it goes through
                    // the connected device's KeyControl, and a null device, capability or inner
                    // control silently skips it.
                    if (ThreadUtil.isRemoteMode()) {
                        ThreadUtil.sendKeyPress("Select");
                    } else {
                        ConnectableDevice device = activity.getConnectedDevice();
                        if (device != null) {
                            KeyControl keyControl =
                                    device.getCapability(KeyControl.class);
                            if (keyControl != null) {
                                KeyControl actualKeyControl = keyControl.getKeyControl();
                                if (actualKeyControl != null) {
                                    actualKeyControl.ok(new IndexedCallback(3, parent));
                                }
                            }
                        }
                    }
                } else {
                    // Non-premium users get the onNoPremium callback instead.
                    onNoPremium.invoke();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
