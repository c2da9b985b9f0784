/*
 * Server side of a binder interface. r5 routes a remote caller's transaction code to one of the
 * abstract methods that subclasses supply, then writes the result into the reply parcel.
 * asInterface works the other way: it returns the in-process object when the binder is local and a
 * cs9 proxy otherwise. The descriptor string passed to the base class must match the one used in
 * queryLocalInterface, or local lookups would not find the object.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends um8 implements qt9 {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * A null binder gives null.
     */
    public static qt9 asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        // A same-process binder returns the object itself, so no parceling takes place.
        if (queryLocalInterface instanceof qt9) {
            return (qt9)queryLocalInterface;
        }
        return new cs9(binder);
    }

    @Override
    public final boolean r5(final int n, final Parcel parcel, final Parcel parcel2) throws RemoteException {
        switch (n) {
            default: {
                return false;
            }
            case 13: {
                this.A();
                parcel2.writeNoException();
                return true;
            }
            case 12: {
                // Booleans cross the binder as int 1 or 0, as in cases 10 and 4.
                final int hasVideoContent = this.r() ? 1 : 0;
                parcel2.writeNoException();
                final ClassLoader classLoader = vm8.a_4;
                parcel2.writeInt(hasVideoContent);
                return true;
            }
            case 11: {
                final au9 videoController = this.q();
                parcel2.writeNoException();
                // The returned object is written into the reply by vm8.e.
                vm8.e(parcel2, videoController);
                return true;
            }
            case 10: {
                final int playing = this.p() ? 1 : 0;
                parcel2.writeNoException();
                final ClassLoader classLoader = vm8.a_4;
                parcel2.writeInt(playing);
                return true;
            }
            case 9: {
                final float duration = this.m();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            }
            case 8: {
                final IBinder strongBinder = parcel.readStrongBinder();
                au9 videoController;
                // A null binder passes null on to w4. Otherwise a local callback object is used
                // directly and a remote one is wrapped in au9.
                if (strongBinder == null) {
                    videoController = null;
                }
                else {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    videoController = queryLocalInterface instanceof au9 ? (au9)queryLocalInterface : new au9(strongBinder);
                }
                // Called after the arguments are read and before the call is dispatched, as in
                // case 3.
                vm8.f(parcel);
                this.w4(videoController);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                final float currentTime = this.l();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            }
            case 6: {
                final float aspectRatio = this.h();
                parcel2.writeNoException();
                parcel2.writeFloat(aspectRatio);
                return true;
            }
            case 5: {
                final int playbackState = this.j();
                parcel2.writeNoException();
                parcel2.writeInt(playbackState);
                return true;
            }
            case 4: {
                final int muted = this.f() ? 1 : 0;
                parcel2.writeNoException();
                final ClassLoader classLoader = vm8.a_4;
                parcel2.writeInt(muted);
                return true;
            }
            case 3: {
                // Reads one boolean argument from the request parcel.
                final boolean a = vm8.a(parcel);
                vm8.f(parcel);
                this.z0(a);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                this.d();
                parcel2.writeNoException();
                return true;
            }
            case 1: {
                this.b();
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
