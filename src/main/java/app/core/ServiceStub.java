/*
 * Abstract Binder base for RemoteServiceInterface, declaring transaction code 0.
 */
package app.core;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub extends Binder implements RemoteServiceInterface, IInterface {
    public static final int TRANSACTION_CODE = 0;
}
