/*
 * Writes a rollout assignment to a typed writer as five named fields, always in the same order.
 * Rollout id, variant id, parameter key and parameter value are written as values, then template
 * version as a long.
 */
package app.core;

import java.io.IOException;

/**
 * Encoding of {@link RolloutAssignment}.
 */
public final class RolloutAssignmentEncoder implements ErrorHandler {
    /**
     * Holds no per-call state, so one shared instance serves every encode call.
     */
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    /**
     * Each key is built once from its field name and reused for every encode call.
     */
    public static final AnalyticsLogger rolloutIdKey = AnalyticsLogger.named("rolloutId");
    public static final AnalyticsLogger variantIdKey = AnalyticsLogger.named("variantId");
    public static final AnalyticsLogger parameterKeyKey = AnalyticsLogger.named("parameterKey");
    public static final AnalyticsLogger parameterValueKey = AnalyticsLogger.named("parameterValue");
    public static final AnalyticsLogger templateVersionKey = AnalyticsLogger.named("templateVersion");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Together the two casts require a RolloutAssignment; any other AbstractRolloutAssignment
        // subtype throws ClassCastException, and obj2 must be a TypedWriter.
        AbstractRolloutAssignment assignment = (AbstractRolloutAssignment) obj;
        TypedWriter typedWriter = (TypedWriter) obj2;
        RolloutAssignment rolloutAssignment = (RolloutAssignment) assignment;
        typedWriter.writeValue(rolloutIdKey, rolloutAssignment.rolloutId);
        typedWriter.writeValue(variantIdKey, rolloutAssignment.variantId);
        typedWriter.writeValue(parameterKeyKey, rolloutAssignment.parameterKey);
        typedWriter.writeValue(parameterValueKey, rolloutAssignment.parameterValue);
        // Only templateVersion goes through writeLong; the other four use writeValue.
        typedWriter.writeLong(templateVersionKey, rolloutAssignment.templateVersion);
    }
}
