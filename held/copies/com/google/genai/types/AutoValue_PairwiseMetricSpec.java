/*
 * Holds five optional settings for a pairwise metric as an immutable value: a prompt template, the
 * names of the baseline and candidate response fields, a custom output format config and a system
 * instruction. The nested Builder starts with every setting empty, and build() hands its current
 * values to the private constructor. toBuilder() seeds a new Builder from an existing instance so
 * it can be changed without touching the original. equals, hashCode and toString all read all five
 * fields, and Jackson serializes each accessor under the key named in its annotation.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * Fields are final and set only through the private constructor, which only build() calls, so an
 * instance never changes after construction.
 */
final class AutoValue_PairwiseMetricSpec extends PairwiseMetricSpec {

  private final Optional<String> metricPromptTemplate;

  private final Optional<String> baselineResponseFieldName;

  private final Optional<String> candidateResponseFieldName;

  private final Optional<CustomOutputFormatConfig> customOutputFormatConfig;

  private final Optional<String> systemInstruction;

  /**
   * No null checks happen here, because the Builder's defaults are Optional.empty() and its
   * setters either wrap a value or reject null.
   */
  private AutoValue_PairwiseMetricSpec(
      Optional<String> metricPromptTemplate,
      Optional<String> baselineResponseFieldName,
      Optional<String> candidateResponseFieldName,
      Optional<CustomOutputFormatConfig> customOutputFormatConfig,
      Optional<String> systemInstruction) {
    this.metricPromptTemplate = metricPromptTemplate;
    this.baselineResponseFieldName = baselineResponseFieldName;
    this.candidateResponseFieldName = candidateResponseFieldName;
    this.customOutputFormatConfig = customOutputFormatConfig;
    this.systemInstruction = systemInstruction;
  }

  /**
   * Each accessor's JSON key matches its field name, so renaming a method leaves the serialized
   * form unchanged while the annotation stays.
   */
  @JsonProperty("metricPromptTemplate")
  @Override
  public Optional<String> metricPromptTemplate() {
    return metricPromptTemplate;
  }

  @JsonProperty("baselineResponseFieldName")
  @Override
  public Optional<String> baselineResponseFieldName() {
    return baselineResponseFieldName;
  }

  @JsonProperty("candidateResponseFieldName")
  @Override
  public Optional<String> candidateResponseFieldName() {
    return candidateResponseFieldName;
  }

  @JsonProperty("customOutputFormatConfig")
  @Override
  public Optional<CustomOutputFormatConfig> customOutputFormatConfig() {
    return customOutputFormatConfig;
  }

  @JsonProperty("systemInstruction")
  @Override
  public Optional<String> systemInstruction() {
    return systemInstruction;
  }

  @Override
  public String toString() {
    // The text is built in declaration order, and the last field plus the closing brace go to
    // CoreHelpers.appendOptionalAndString instead of a plain append.
    return CoreHelpers.appendOptionalAndString(
        new StringBuilder("PairwiseMetricSpec{metricPromptTemplate=").append(metricPromptTemplate)
            .append(", baselineResponseFieldName=").append(baselineResponseFieldName)
            .append(", candidateResponseFieldName=").append(candidateResponseFieldName)
            .append(", customOutputFormatConfig=").append(customOutputFormatConfig)
            .append(", systemInstruction="),
        systemInstruction, "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PairwiseMetricSpec can match, not only this class, because the other side is read
    // through its accessors; Optional.equals treats two empties as equal and otherwise compares
    // the wrapped values.
    if (o instanceof PairwiseMetricSpec) {
      PairwiseMetricSpec that = (PairwiseMetricSpec) o;
      return this.metricPromptTemplate.equals(that.metricPromptTemplate())
          && this.baselineResponseFieldName.equals(that.baselineResponseFieldName())
          && this.candidateResponseFieldName.equals(that.candidateResponseFieldName())
          && this.customOutputFormatConfig.equals(that.customOutputFormatConfig())
          && this.systemInstruction.equals(that.systemInstruction());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field order matter, so swapping two fields'
    // values changes the hash; int overflow simply wraps. Equal specs give equal hashes because
    // both use the same five fields.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.metricPromptTemplate.hashCode();
    h$ *= 1000003;
    h$ ^= this.baselineResponseFieldName.hashCode();
    h$ *= 1000003;
    h$ ^= this.candidateResponseFieldName.hashCode();
    h$ *= 1000003;
    h$ ^= this.customOutputFormatConfig.hashCode();
    h$ *= 1000003;
    h$ ^= this.systemInstruction.hashCode();
    return h$;
  }

  @Override
  public PairwiseMetricSpec.Builder toBuilder() {
    // The new Builder starts from this instance's five values, and later setter calls on it do not
    // affect this instance.
    return new AutoValue_PairwiseMetricSpec.Builder(this);
  }

  public static final class Builder extends PairwiseMetricSpec.Builder {
    /**
     * Every field starts empty, so build() on a fresh Builder yields a spec with all five settings
     * absent.
     */
    private Optional<String> metricPromptTemplate = Optional.empty();
    private Optional<String> baselineResponseFieldName = Optional.empty();
    private Optional<String> candidateResponseFieldName = Optional.empty();
    private Optional<CustomOutputFormatConfig> customOutputFormatConfig = Optional.empty();
    private Optional<String> systemInstruction = Optional.empty();
    public Builder() {
    }
    /**
     * Takes the values through the source's accessors, so any PairwiseMetricSpec can seed the
     * builder.
     */
    public Builder(PairwiseMetricSpec source) {
      this.metricPromptTemplate = source.metricPromptTemplate();
      this.baselineResponseFieldName = source.baselineResponseFieldName();
      this.candidateResponseFieldName = source.candidateResponseFieldName();
      this.customOutputFormatConfig = source.customOutputFormatConfig();
      this.systemInstruction = source.systemInstruction();
    }
    @Override
    public PairwiseMetricSpec.Builder metricPromptTemplate(String metricPromptTemplate) {
      // Optional.of throws NullPointerException for a null argument, so passing null here fails
      // instead of clearing the field; use the Optional overload with Optional.empty() to clear
      // it.
      this.metricPromptTemplate = Optional.of(metricPromptTemplate);
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder metricPromptTemplate(Optional<String> metricPromptTemplate) {
      // Null is rejected with the field's name in the message, keeping the invariant that no field
      // holds null.
      if (metricPromptTemplate == null) {
        throw new NullPointerException("Null metricPromptTemplate");
      }
      this.metricPromptTemplate = metricPromptTemplate;
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder baselineResponseFieldName(String baselineResponseFieldName) {
      this.baselineResponseFieldName = Optional.of(baselineResponseFieldName);
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder baselineResponseFieldName(Optional<String> baselineResponseFieldName) {
      if (baselineResponseFieldName == null) {
        throw new NullPointerException("Null baselineResponseFieldName");
      }
      this.baselineResponseFieldName = baselineResponseFieldName;
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder candidateResponseFieldName(String candidateResponseFieldName) {
      this.candidateResponseFieldName = Optional.of(candidateResponseFieldName);
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder candidateResponseFieldName(Optional<String> candidateResponseFieldName) {
      if (candidateResponseFieldName == null) {
        throw new NullPointerException("Null candidateResponseFieldName");
      }
      this.candidateResponseFieldName = candidateResponseFieldName;
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder customOutputFormatConfig(CustomOutputFormatConfig customOutputFormatConfig) {
      this.customOutputFormatConfig = Optional.of(customOutputFormatConfig);
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder customOutputFormatConfig(Optional<CustomOutputFormatConfig> customOutputFormatConfig) {
      if (customOutputFormatConfig == null) {
        throw new NullPointerException("Null customOutputFormatConfig");
      }
      this.customOutputFormatConfig = customOutputFormatConfig;
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder systemInstruction(String systemInstruction) {
      this.systemInstruction = Optional.of(systemInstruction);
      return this;
    }
    @Override
    public PairwiseMetricSpec.Builder systemInstruction(Optional<String> systemInstruction) {
      if (systemInstruction == null) {
        throw new NullPointerException("Null systemInstruction");
      }
      this.systemInstruction = systemInstruction;
      return this;
    }
    @Override
    public PairwiseMetricSpec build() {
      // Each call creates a new instance from the current values, so the Builder can be changed
      // and built again without altering specs already built.
      return new AutoValue_PairwiseMetricSpec(
          this.metricPromptTemplate,
          this.baselineResponseFieldName,
          this.candidateResponseFieldName,
          this.customOutputFormatConfig,
          this.systemInstruction);
    }
  }

}
