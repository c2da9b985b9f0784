/*
 * Immutable rollout assignment value whose five constructor-set fields are exposed through getters
 * that override the base type. equals and hashCode both cover all five fields, and toString prints
 * them in declaration order.
 */
package app.core;

/**
 * Rollout assignment value: rollout, variant, parameter and template version.
 */
public final class RolloutAssignment extends RolloutAssignmentBase {

  public final String rolloutId;

  public final String variantId;

  public final String parameterKey;

  public final String parameterValue;

  public final long templateVersion;

  /**
   * Arguments are stored as given, and equals and hashCode call methods on each string field, so
   * both throw if a field is null.
   */
  public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public final String getRolloutId() {
    return rolloutId;
  }

  @Override
  public final String getVariantId() {
    return variantId;
  }

  @Override
  public final String getParameterKey() {
    return parameterKey;
  }

  @Override
  public final String getParameterValue() {
    return parameterValue;
  }

  @Override
  public final long getTemplateVersion() {
    return templateVersion;
  }

  @Override
  public final String toString() {
    // The template version and closing brace go to StringHelper.finish instead of being appended
    // here.
    return StringHelper.finish(new StringBuilder("RolloutAssignment{rolloutId=").append(rolloutId)
        .append(", variantId=").append(variantId)
        .append(", parameterKey=").append(parameterKey)
        .append(", parameterValue=").append(parameterValue)
        .append(", templateVersion="),
        templateVersion, "}");
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RolloutAssignmentBase) {
      RolloutAssignment that = (RolloutAssignment) o;
      // All four strings must match by content and the template version by value; a single
      // differing field makes the objects unequal.
      return this.rolloutId.equals(that.rolloutId)
          && this.variantId.equals(that.variantId)
          && this.parameterKey.equals(that.parameterKey)
          && this.parameterValue.equals(that.parameterValue)
          && this.templateVersion == that.templateVersion;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in the next field, so swapping two
    // field values usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rolloutId.hashCode();
    h$ *= 1000003;
    h$ ^= variantId.hashCode();
    h$ *= 1000003;
    h$ ^= parameterKey.hashCode();
    h$ *= 1000003;
    h$ ^= parameterValue.hashCode();
    h$ *= 1000003;
    // Folds the long into an int by XORing its high 32 bits into the low ones, as Long.hashCode
    // does; for example, version 1 contributes 1.
    h$ ^= (int) ((templateVersion >>> 32) ^ templateVersion);
    return h$;
  }
}
