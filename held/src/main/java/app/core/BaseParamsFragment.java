/*
 * Base for fragments holding a settings DataExporter, describing themselves with access level,
 * flags and security all zero.
 */
package app.core;

public abstract class BaseParamsFragment extends BaseFragment {

    public DataExporter settings;

    @Override
    public final Description2 createDescription() {
        Description2 description2 = new Description2();
        description2.accessLevel = 0;
        description2.flags = 0;
        description2.security = 0;
        return description2;
    }
}
