/*
 * Immutable value holding three optional pointwise-metric settings: a prompt template, an output
 * format config and a system instruction, each exposed through a JSON-annotated accessor.
 * Instances come only from the nested Builder, whose fields start empty and are set through
 * plain-value or Optional setters before build() passes them to the private constructor.
 * toBuilder() goes the other way, seeding a Builder from an instance so a changed copy can be
 * built. equals and hashCode read the same three fields.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

final class AutoValue_PointwiseMetricSpec extends PointwiseMetricSpec {
  /**
   * These stay non-null when built through the Builder, because its fields start as
   * Optional.empty() and its setters refuse null.
   */
  private final Optional<String> metricPromptTemplate;
  private final Optional<CustomOutputFormatConfig> customOutputFormatConfig;
  private final Optional<String> systemInstruction;

  @Override
  @JsonProperty(value = "customOutputFormatConfig")
  public Optional<CustomOutputFormatConfig> customOutputFormatConfig() {
    return customOutputFormatConfig;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PointwiseMetricSpec is accepted and read through its accessors, so equal Optionals
    // compare equal whatever the concrete class.
    if (o instanceof PointwiseMetricSpec) {
      PointwiseMetricSpec that = (PointwiseMetricSpec) o;
      return this.metricPromptTemplate.equals(that.metricPromptTemplate())
            && this.customOutputFormatConfig.equals(that.customOutputFormatConfig())
            && this.systemInstruction.equals(that.systemInstruction());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the order equals checks them, multiplying before each XOR; int overflow
    // wraps silently, and reordering fields changes the value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.metricPromptTemplate.hashCode();
    h$ *= 1000003;
    h$ ^= this.customOutputFormatConfig.hashCode();
    h$ *= 1000003;
    h$ ^= this.systemInstruction.hashCode();
    return h$;
  }

  @Override
  @JsonProperty(value = "metricPromptTemplate")
  public Optional<String> metricPromptTemplate() {
    return metricPromptTemplate;
  }

  @Override
  @JsonProperty(value = "systemInstruction")
  public Optional<String> systemInstruction() {
    return systemInstruction;
  }

  @Override
  public PointwiseMetricSpec.Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    // The last field and the closing brace go to CoreHelpers.appendOptionalAndString instead of
    // being appended here.
    return CoreHelpers.appendOptionalAndString(
        new StringBuilder("PointwiseMetricSpec{metricPromptTemplate=").append(metricPromptTemplate)
            .append(", customOutputFormatConfig=").append(customOutputFormatConfig)
            .append(", systemInstruction="),
        systemInstruction,
        "}");
  }

  private AutoValue_PointwiseMetricSpec(
      Optional<String> metricPromptTemplate,
      Optional<CustomOutputFormatConfig> customOutputFormatConfig,
      Optional<String> systemInstruction) {
    this.metricPromptTemplate = metricPromptTemplate;
    this.customOutputFormatConfig = customOutputFormatConfig;
    this.systemInstruction = systemInstruction;
  }

  public static final class Builder extends PointwiseMetricSpec.Builder {
    private Optional<String> metricPromptTemplate = Optional.empty();
    private Optional<CustomOutputFormatConfig> customOutputFormatConfig = Optional.empty();
    private Optional<String> systemInstruction = Optional.empty();
    public Builder() {
    }
    /**
     * The source's Optionals are shared, not rebuilt; Optional is immutable, so later setter calls
     * replace them without touching the source.
     */
    public Builder(PointwiseMetricSpec source) {
      this.metricPromptTemplate = source.metricPromptTemplate();
      this.customOutputFormatConfig = source.customOutputFormatConfig();
      this.systemInstruction = source.systemInstruction();
    }
    /**
     * No field is required: new Builder().build() yields a spec whose three Optionals are all
     * empty.
     */
    @Override
    public PointwiseMetricSpec build() {
      return new AutoValue_PointwiseMetricSpec(
          this.metricPromptTemplate,
          this.customOutputFormatConfig,
          this.systemInstruction);
    }
    /**
     * Optional.of throws NullPointerException on null, so these plain-value setters can set a
     * field but never clear it.
     */
    @Override
    public PointwiseMetricSpec.Builder customOutputFormatConfig(CustomOutputFormatConfig customOutputFormatConfig) {
      this.customOutputFormatConfig = Optional.of(customOutputFormatConfig);
      return this;
    }
    @Override
    public PointwiseMetricSpec.Builder metricPromptTemplate(String metricPromptTemplate) {
      this.metricPromptTemplate = Optional.of(metricPromptTemplate);
      return this;
    }
    @Override
    public PointwiseMetricSpec.Builder systemInstruction(String systemInstruction) {
      this.systemInstruction = Optional.of(systemInstruction);
      return this;
    }
    /**
     * A null Optional is rejected, but Optional.empty() is accepted, which is how a set field is
     * cleared.
     */
    @Override
    public PointwiseMetricSpec.Builder customOutputFormatConfig(Optional<CustomOutputFormatConfig> customOutputFormatConfig) {
      if (customOutputFormatConfig == null) {
        throw new NullPointerException("Null customOutputFormatConfig");
      }
      this.customOutputFormatConfig = customOutputFormatConfig;
      return this;
    }
    @Override
    public PointwiseMetricSpec.Builder metricPromptTemplate(Optional<String> metricPromptTemplate) {
      if (metricPromptTemplate == null) {
        throw new NullPointerException("Null metricPromptTemplate");
      }
      this.metricPromptTemplate = metricPromptTemplate;
      return this;
    }
    @Override
    public PointwiseMetricSpec.Builder systemInstruction(Optional<String> systemInstruction) {
      if (systemInstruction == null) {
        throw new NullPointerException("Null systemInstruction");
      }
      this.systemInstruction = systemInstruction;
      return this;
    }
  }

}
