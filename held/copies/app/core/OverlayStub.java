/*
 * Turns incoming binder transactions into calls on the OverlayListener methods that a subclass
 * implements. dispatchTransaction reads any arguments from the request parcel in a fixed order,
 * calls ParcelUtil.checkConsumed on it and invokes the matching callback. It then writes a
 * no-exception header to the reply, followed by any result. Codes 1 to 15 are handled, and any
 * other code returns false. Codes 1 and 6 read a Bundle, 12 reads two ints and an Intent, 13 reads
 * a binder, 15 reads an int with a string array and an int array, and the rest read nothing.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class OverlayStub extends BinderStub2 implements OverlayListener {
    public static final int flags = 0;

    public OverlayStub() {
        // The descriptor names the binder interface this stub serves and is passed to BinderStub2.
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override // app.core.BinderStub2
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2) {
        switch (code) {
            case 1:
                Bundle savedState = (Bundle) ParcelUtil.readTyped(parcel, Bundle.CREATOR);
                ParcelUtil.checkConsumed(parcel);
                onCreate(savedState);
                parcel2.writeNoException();
                return true;
            case 2:
                onRestart();
                parcel2.writeNoException();
                return true;
            case 3:
                onStart();
                parcel2.writeNoException();
                return true;
            case 4:
                onResume();
                parcel2.writeNoException();
                return true;
            case 5:
                onPause();
                parcel2.writeNoException();
                return true;
            case 6:
                Bundle bundle = (Bundle) ParcelUtil.readTyped(parcel, Bundle.CREATOR);
                ParcelUtil.checkConsumed(parcel);
                onSaveInstanceState(bundle);
                parcel2.writeNoException();
                // The bundle is written back after the header, so the caller receives it as
                // onSaveInstanceState left it; the Android reader checks the exception header
                // before any payload.
                ParcelUtil.writeTyped(parcel2, bundle);
                return true;
            case 7:
                onStop();
                parcel2.writeNoException();
                return true;
            case 8:
                onDestroy();
                parcel2.writeNoException();
                return true;
            case 9:
                onUserLeaveHint();
                parcel2.writeNoException();
                return true;
            case 10:
                onBackPressed();
                parcel2.writeNoException();
                return true;
            case 11:
                boolean allowed = allowsBack();
                parcel2.writeNoException();
                ClassLoader loader = ParcelUtil.CLASS_LOADER;
                // The boolean travels as an int, 1 for true and 0 for false.
                parcel2.writeInt(allowed ? 1 : 0);
                return true;
            case 12:
                // Reads must match the sender's write order: request code, result code, then the
                // Intent.
                int requestCode = parcel.readInt();
                int resultCode = parcel.readInt();
                Intent data = (Intent) ParcelUtil.readTyped(parcel, Intent.CREATOR);
                ParcelUtil.checkConsumed(parcel);
                onActivityResult(requestCode, resultCode, data);
                parcel2.writeNoException();
                return true;
            case 13:
                // The raw binder is wrapped as an ObjectWrapper before attachView receives it.
                ObjectWrapper wrapper = ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                ParcelUtil.checkConsumed(parcel);
                attachView(wrapper);
                parcel2.writeNoException();
                return true;
            case 14:
                onDetach();
                parcel2.writeNoException();
                return true;
            case 15:
                int permissionRequestCode = parcel.readInt();
                String[] permissions = parcel.createStringArray();
                int[] grantResults = parcel.createIntArray();
                ParcelUtil.checkConsumed(parcel);
                onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
                parcel2.writeNoException();
                return true;
            default:
                // false marks the code as not handled by this switch.
                return false;
        }
    }
}
