/*
 * Works out which JSON inclusion rule applies to one property and which type to serialize it as.
 * The constructor layers the property's annotated inclusion value over an empty base, then places
 * the config defaults underneath that result. It also records whether the property-level rule is
 * NON_DEFAULT. refineSerializationType asks the introspector for a narrowed type, rejects a
 * narrowing unrelated to the declared class, and uses the typing setting to decide between
 * returning a static type and null.
 */
package app.core;

import app.core.g30;
import app.core.lf;
import app.core.xe;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

public final class PropertyInclusion {
    public final MapperSettings config;
    public final lf annotationIntrospector;
    public final g30 property;
    public final JsonInclude.Value value;
    public Object obj;
    public final boolean nonDefaultInclusion;

    public PropertyInclusion(MapperSettings config, g30 prov) {
        this.config = config;
        this.property = prov;
        JsonInclude.Value v = JsonInclude.Value.empty();
        lf ai = prov.d;
        if (ai != null) {
            JsonInclude.Value v2 = ai.O(prov.e);
            if (v2 != null) {
                v = v == null ? v2 : v.withOverrides(v2);
            }
        }
        Class<?> cls = prov.a_4.m0;
        JsonInclude.Value v3 = JsonInclude.Value.empty();
        this.config.findOverride(cls);
        JsonInclude.Value v4 = JsonInclude.Value.merge(v, v3);
        // Defaults go first so that settings in v4 override them; for example, defaults of
        // NON_NULL with an annotation of NON_EMPTY give NON_EMPTY.
        this.value = JsonInclude.Value.merge(this.config.defaults.inclusion, v4);
        JsonInclude.Include vi = v4.getValueInclusion();
        // This is checked against v4, not the merged value, so a NON_DEFAULT that comes only from
        // the config defaults leaves the flag false.
        this.nonDefaultInclusion = vi == JsonInclude.Include.NON_DEFAULT;
        this.annotationIntrospector = this.config.introspector();
    }

    public final JavaType refineSerializationType(xe member, boolean flag, JavaType type) {
        boolean flag2 = flag;
        MapperSettings cfg = this.config;
        lf ai = this.annotationIntrospector;
        JavaType narrowed = ai.u0(cfg, member, type);
        // A different instance means an annotation changed the type, and the new class must be a
        // subtype or supertype of the declared one. For example, declared Number with annotated
        // Integer passes, while declared Number with String throws.
        if (narrowed != type) {
            if (!narrowed.m0.isAssignableFrom(type.m0) && !type.m0.isAssignableFrom(narrowed.m0)) {
                throw new IllegalArgumentException("Illegal concrete-type annotation for method '" + member.d() + "': class " + narrowed.m0.getName() + " not a super-type of (declared) class " + type.m0.getName());
            }
            type = narrowed;
            flag2 = true;
        }
        JsonSerialize.Typing ty = ai.Y(member);
        // With no typing or DEFAULT_TYPING, K0 of the type is returned only if a narrowing
        // happened or flag was passed in as true. STATIC always returns it, and any other typing
        // returns null.
        return (ty == null || ty == JsonSerialize.Typing.DEFAULT_TYPING) ? (flag2 ? type.K0() : null) : (ty != JsonSerialize.Typing.STATIC ? false : true) ? type.K0() : null;
    }
}
