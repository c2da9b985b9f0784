/*
 * Consumer that passes each value to one HttpOptions.Builder setter, chosen by the index fixed at
 * construction.
 */
package app.core;

import com.google.genai.types.HttpOptions;
import com.google.genai.types.HttpRetryOptions;

import java.util.Map;
import java.util.function.Consumer;

public final class BuilderSetter implements Consumer {
    public final int index;
    public final HttpOptions.Builder builder;

    public BuilderSetter(HttpOptions.Builder builder, int i) {
        this.index = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        HttpOptions.Builder builder = this.builder;
        // 0 sets baseUrl, 1 apiVersion, 2 timeout, 3 extraBody, and any other index retryOptions.
        // A value of the wrong type throws ClassCastException at the cast.
        switch (i) {
            case 0:
                builder.baseUrl((String) obj);
                return;
            case 1:
                builder.apiVersion((String) obj);
                return;
            case 2:
                builder.timeout((Integer) obj);
                return;
            case 3:
                builder.extraBody((Map) obj);
                return;
            default:
                builder.retryOptions((HttpRetryOptions) obj);
                return;
        }
    }
}
