/*
 * Binder interface whose descriptor turns each '$' in its literal into '.'.
 */
package app.core;

import android.os.IInterface;

public interface CustomTabsCallbackInterface extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
