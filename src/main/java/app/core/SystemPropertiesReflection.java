/*
 * Looks up the SystemProperties get(String, String) method by reflection once, when the class
 * loads, and exposes it as getPropertyMethod.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class SystemPropertiesReflection
{
    public static final Method getPropertyMethod;

    static
    {
        Method tmpGet = null;
        try
        {
            Class spClass = Class.forName("android.os.SystemProperties");
            tmpGet = spClass.getMethod("get", new Class[] { String.class, String.class } );
            // These three lookups only check that the methods exist. If one fails, get is already
            // found and kept.
            spClass.getMethod("getInt", new Class[] { String.class, int.class } );
            spClass.getMethod("getLong", new Class[] { String.class, long.class } );
            spClass.getMethod("getBoolean", new Class[] { String.class, boolean.class } );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The finally block assigns the field on every path. It is null only if the class or
            // get lookup failed.
            getPropertyMethod = tmpGet;
        }
    }

}
