/*
 * Invokes a reflected method with arguments taken from one of two sources, then copies the
 * returned array into the SettingsResponse held by a ServiceHolder2. The constructor used fixes
 * the mode. Mode 0 reads arguments from a NetworkInfoProvider and expects two Strings back. Mode 1
 * reads them from a map and expects three Longs.
 */
package app.core;

import android.net.NetworkCapabilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class CapabilityUpdater extends ReflectiveAction {
    public final int mode;
    public final Object source;

    public CapabilityUpdater(ServiceHolder2 holder, CallTarget callTarget,
                             NetworkInfoProvider provider,
                             ConfigReader config) {
        super("de6gUXOvTKpdGE5e57jp8swLYylxAp36VAePPwAMuyFk31nrvwJ6wnCTxnWSrTp+", "XwiXIeWI3naOC54KqLF8O0lcVu19tfx8ftfv+yyfX8s=", holder, callTarget, config.read(116));
        this.mode = 0;
        this.source = provider;
    }

    public CapabilityUpdater(ServiceHolder2 holder, CallTarget callTarget,
                             Map networkData,
                             ConfigReader config) {
        super("G2/bixlyGCE81T8XD1821hdaWkYSafkSwXLAJIGuuGqYRgIdSuokiuQCkAmmYtmy", "cUq8+LlkvVToJpkHwW06ohwTjEjO/Tpp50dyOy2nlqU=", holder, callTarget, config.read(118));
        this.mode = 1;
        this.source = networkData;
    }

    @Override
    public final void invokeAndApply(Method method, ServiceHolder2 state)
            throws IllegalAccessException, InvocationTargetException {
        switch (mode) {
            case 0: {
                // The empty-string receiver is passed as the target object, which Method.invoke
                // ignores for static methods.
                Object[] result = (Object[]) method.invoke("", ((NetworkInfoProvider) source).getArguments());
                // Throws a NullPointerException right away if the call returned null, before the
                // lock is taken.
                result.getClass();
                // The writes happen under the holder's lock, and ensureReady runs before each
                // access to state.service.
                synchronized (state) {
                    String first = (String) result[0];
                    state.ensureReady();
                    ((SettingsResponse) state.service).setFirstString(first);
                    String second = (String) result[1];
                    state.ensureReady();
                    ((SettingsResponse) state.service).setSecondString(second);
                    return;
                }
            }
            default: {
                // A missing map key yields a null argument. The casts fix the argument order as
                // the capabilities first, then the vs and vf longs.
                Object[] result = (Object[]) method.invoke("", new Object[]{(NetworkCapabilities) ((Map<?, ?>) source).get("ntc"), (Long) ((Map<?, ?>) source).get("vs"), (Long) ((Map<?, ?>) source).get("vf")});
                result.getClass();
                synchronized (state) {
                    long first = (Long) result[0];
                    state.ensureReady();
                    ((SettingsResponse) state.service).setFirstLong(first);
                    long second = (Long) result[1];
                    // Negative second and third values are skipped, which leaves those fields as
                    // they were. The first value is always set.
                    if (second >= 0L) {
                        state.ensureReady();
                        ((SettingsResponse) state.service).setSecondLong(second);
                    }
                    long third = (Long) result[2];
                    if (third >= 0L) {
                        state.ensureReady();
                        ((SettingsResponse) state.service).setThirdLong(third);
                    }
                    return;
                }
            }
        }
    }
}
