/*
 * One Predicate class whose kind picks one of six unrelated tests. The tests are: a property that
 * is neither ignored nor excluded, a non-zero Integer, an existing File, a map entry keyed
 * x-goog-upload-url, a Part check from GenerateContentResponse, and a creator binding check.
 */
package app.core;

import app.core.ye;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.types.GenerateContentResponse;
import com.google.genai.types.Part;

import java.io.File;
import java.util.Map;
import java.util.function.Predicate;

public final class ResultFilter implements Predicate {
    public final int kind;

    public ResultFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                BeanPropertyBase property = (BeanPropertyBase) obj;
                return (property.isIgnored() || property.isExcluded()) ? false : true;
            case 1:
                return ((Integer) obj).intValue() != 0;
            case 2:
                return ((File) obj).exists();
            case 3:
                return MathUtil.equalsIgnoreCase((CharSequence) ((Map.Entry) obj).getKey(), "x-goog-upload-url");
            case 4:
                return GenerateContentResponse.a((Part) obj);
            // Any kind of 5 or more, or below 0, lands here; it is false only when a0 reports one
            // parameter, w(0) is String.class and the mode is not PROPERTIES.
            default:
                CreatorBinding binding = (CreatorBinding) obj;
                return ((ye) binding.property).a0.getParameterCount() != 1 || ((ye) binding.property).w(0) != String.class || binding.mode == JsonCreator.Mode.PROPERTIES;
        }
    }
}
