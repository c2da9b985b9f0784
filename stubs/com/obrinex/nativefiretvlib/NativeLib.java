// Stand-in for com.obrinex.nativefiretvlib.NativeLib, the Android TV remote's native helper library
// (not published anywhere that can be had). The native library is absent here, so, as on a phone
// without it, every native call fails with UnsatisfiedLinkError and the remote treats the TV
// remote connection as unavailable. Its values stay hidden: this stand-in provides none.
package com.obrinex.nativefiretvlib;

public final class NativeLib {
    public static final Companion Companion = new Companion();

    private static final NativeLib INSTANCE = new NativeLib();

    public static final class Companion {
        private Companion() {
        }

        public NativeLib getInstance() {
            return INSTANCE;
        }
    }

    private NativeLib() {
    }

    private static UnsatisfiedLinkError missing() {
        return new UnsatisfiedLinkError("nativefiretvlib is not available on this machine");
    }

    public void init() {
        throw missing();
    }

    public String a6() {
        throw missing();
    }

    public String a7() {
        throw missing();
    }

    public String a8() {
        throw missing();
    }
}
