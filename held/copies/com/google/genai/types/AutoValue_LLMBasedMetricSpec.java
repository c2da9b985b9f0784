/*
 * Holds an immutable set of seven optional settings for an LLM-based metric: prompt template,
 * system instruction, judge autorater config, rubric group key, two rubric generation specs and a
 * free-form config map. Instances are made only through the nested Builder, which starts every
 * slot as Optional.empty() and rejects null, so no field is ever null. equals, hashCode and
 * toString all read the same seven fields in declaration order. toBuilder goes the other way,
 * seeding a new Builder from an existing spec so callers can change a copy without touching the
 * original.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.Optional;

/**
 * Immutable implementation of {@link LLMBasedMetricSpec}.
 */
final class AutoValue_LLMBasedMetricSpec extends LLMBasedMetricSpec {

  /**
   * An unset value is stored as Optional.empty(), never null, so the methods below can call
   * equals, hashCode and toString on every field without null checks.
   */
  private final Optional<String> metricPromptTemplate;
  private final Optional<String> systemInstruction;
  private final Optional<AutoraterConfig> judgeAutoraterConfig;
  private final Optional<String> rubricGroupKey;
  private final Optional<PredefinedMetricSpec> predefinedRubricGenerationSpec;
  private final Optional<RubricGenerationSpec> rubricGenerationSpec;
  private final Optional<Map<String, Object>> additionalConfig;

  /**
   * The constructor does no checks of its own; the non-null rule holds only because Builder.build
   * is the sole caller and its fields can never hold null.
   */
  private AutoValue_LLMBasedMetricSpec(Optional<String> metricPromptTemplate, Optional<String> systemInstruction, Optional<AutoraterConfig> judgeAutoraterConfig, Optional<String> rubricGroupKey, Optional<PredefinedMetricSpec> predefinedRubricGenerationSpec, Optional<RubricGenerationSpec> rubricGenerationSpec, Optional<Map<String, Object>> additionalConfig) {
    this.metricPromptTemplate = metricPromptTemplate;
    this.systemInstruction = systemInstruction;
    this.judgeAutoraterConfig = judgeAutoraterConfig;
    this.rubricGroupKey = rubricGroupKey;
    this.predefinedRubricGenerationSpec = predefinedRubricGenerationSpec;
    this.rubricGenerationSpec = rubricGenerationSpec;
    this.additionalConfig = additionalConfig;
  }

  /**
   * Jackson reads these getters under the names in the annotations, so renaming a method keeps the
   * JSON key as long as the annotation string stays the same.
   */
  @JsonProperty("metricPromptTemplate")
  @Override
  public Optional<String> metricPromptTemplate() {
    return metricPromptTemplate;
  }

  @JsonProperty("systemInstruction")
  @Override
  public Optional<String> systemInstruction() {
    return systemInstruction;
  }

  @JsonProperty("judgeAutoraterConfig")
  @Override
  public Optional<AutoraterConfig> judgeAutoraterConfig() {
    return judgeAutoraterConfig;
  }

  @JsonProperty("rubricGroupKey")
  @Override
  public Optional<String> rubricGroupKey() {
    return rubricGroupKey;
  }

  @JsonProperty("predefinedRubricGenerationSpec")
  @Override
  public Optional<PredefinedMetricSpec> predefinedRubricGenerationSpec() {
    return predefinedRubricGenerationSpec;
  }

  @JsonProperty("rubricGenerationSpec")
  @Override
  public Optional<RubricGenerationSpec> rubricGenerationSpec() {
    return rubricGenerationSpec;
  }

  @JsonProperty("additionalConfig")
  @Override
  public Optional<Map<String, Object>> additionalConfig() {
    return additionalConfig;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LLMBasedMetricSpec is accepted, not just this class, and its values are read through
    // accessors, so another implementation with equal values compares equal. Optional.equals
    // treats two empties as equal and otherwise compares the wrapped values with their own equals,
    // so nested specs are compared by their equals and the config map by its entries.
    if (o instanceof LLMBasedMetricSpec) {
      LLMBasedMetricSpec that = (LLMBasedMetricSpec) o;
      return this.metricPromptTemplate.equals(that.metricPromptTemplate())
          && this.systemInstruction.equals(that.systemInstruction())
          && this.judgeAutoraterConfig.equals(that.judgeAutoraterConfig())
          && this.rubricGroupKey.equals(that.rubricGroupKey())
          && this.predefinedRubricGenerationSpec.equals(that.predefinedRubricGenerationSpec())
          && this.rubricGenerationSpec.equals(that.rubricGenerationSpec())
          && this.additionalConfig.equals(that.additionalConfig());
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and XORs in one field's hash, letting int overflow wrap. An
   * empty Optional hashes to 0, so an all-empty spec hashes the same as any other all-empty spec.
   * The fields here must stay the same as those compared in equals, or equal objects could hash
   * differently.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result *= 1000003;
    result ^= metricPromptTemplate.hashCode();
    result *= 1000003;
    result ^= systemInstruction.hashCode();
    result *= 1000003;
    result ^= judgeAutoraterConfig.hashCode();
    result *= 1000003;
    result ^= rubricGroupKey.hashCode();
    result *= 1000003;
    result ^= predefinedRubricGenerationSpec.hashCode();
    result *= 1000003;
    result ^= rubricGenerationSpec.hashCode();
    result *= 1000003;
    result ^= additionalConfig.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // The first six fields go through StringBuilder.append, which prints an Optional as
    // "Optional[value]" or "Optional.empty". The last field and the closing brace are passed to
    // CoreHelpers.appendOptionalAndString along with the builder, so the end of the string is
    // whatever that helper produces.
    return CoreHelpers.appendOptionalAndString(new StringBuilder("LLMBasedMetricSpec{")
        .append("metricPromptTemplate=").append(metricPromptTemplate).append(", ")
        .append("systemInstruction=").append(systemInstruction).append(", ")
        .append("judgeAutoraterConfig=").append(judgeAutoraterConfig).append(", ")
        .append("rubricGroupKey=").append(rubricGroupKey).append(", ")
        .append("predefinedRubricGenerationSpec=").append(predefinedRubricGenerationSpec).append(", ")
        .append("rubricGenerationSpec=").append(rubricGenerationSpec).append(", ")
        .append("additionalConfig="),
        additionalConfig,
        "}");
  }

  @Override
  public LLMBasedMetricSpec.Builder toBuilder() {
    // The new builder starts with this instance's values; setters on it leave this object
    // unchanged because its fields are final.
    return new AutoValue_LLMBasedMetricSpec.Builder(this);
  }

  /**
   * Every slot starts empty and no field is required, so build() succeeds even if no setter was
   * called.
   */
  public static final class Builder extends LLMBasedMetricSpec.Builder {
    private Optional<String> metricPromptTemplate = Optional.empty();
    private Optional<String> systemInstruction = Optional.empty();
    private Optional<AutoraterConfig> judgeAutoraterConfig = Optional.empty();
    private Optional<String> rubricGroupKey = Optional.empty();
    private Optional<PredefinedMetricSpec> predefinedRubricGenerationSpec = Optional.empty();
    private Optional<RubricGenerationSpec> rubricGenerationSpec = Optional.empty();
    private Optional<Map<String, Object>> additionalConfig = Optional.empty();
    public Builder() {
    }
    /**
     * Copies the Optional references from any LLMBasedMetricSpec implementation. The seven reads
     * happen once here, so later builder changes never reach the source.
     */
    public Builder(LLMBasedMetricSpec source) {
      this.metricPromptTemplate = source.metricPromptTemplate();
      this.systemInstruction = source.systemInstruction();
      this.judgeAutoraterConfig = source.judgeAutoraterConfig();
      this.rubricGroupKey = source.rubricGroupKey();
      this.predefinedRubricGenerationSpec = source.predefinedRubricGenerationSpec();
      this.rubricGenerationSpec = source.rubricGenerationSpec();
      this.additionalConfig = source.additionalConfig();
    }
    /**
     * The plain-value setters wrap with Optional.of, which throws NullPointerException on null. To
     * clear a slot, pass Optional.empty() to the Optional overload.
     */
    @Override
    public LLMBasedMetricSpec.Builder metricPromptTemplate(String metricPromptTemplate) {
      this.metricPromptTemplate = Optional.of(metricPromptTemplate);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder metricPromptTemplate(Optional<String> metricPromptTemplate) {
      // A null Optional is rejected here with the field name in the message. Optional.empty() is
      // accepted and clears a value set earlier.
      if (metricPromptTemplate == null) {
        throw new NullPointerException("Null metricPromptTemplate");
      }
      this.metricPromptTemplate = metricPromptTemplate;
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder systemInstruction(String systemInstruction) {
      this.systemInstruction = Optional.of(systemInstruction);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder systemInstruction(Optional<String> systemInstruction) {
      if (systemInstruction == null) {
        throw new NullPointerException("Null systemInstruction");
      }
      this.systemInstruction = systemInstruction;
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder judgeAutoraterConfig(AutoraterConfig judgeAutoraterConfig) {
      this.judgeAutoraterConfig = Optional.of(judgeAutoraterConfig);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder judgeAutoraterConfig(Optional<AutoraterConfig> judgeAutoraterConfig) {
      if (judgeAutoraterConfig == null) {
        throw new NullPointerException("Null judgeAutoraterConfig");
      }
      this.judgeAutoraterConfig = judgeAutoraterConfig;
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder rubricGroupKey(String rubricGroupKey) {
      this.rubricGroupKey = Optional.of(rubricGroupKey);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder rubricGroupKey(Optional<String> rubricGroupKey) {
      if (rubricGroupKey == null) {
        throw new NullPointerException("Null rubricGroupKey");
      }
      this.rubricGroupKey = rubricGroupKey;
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder predefinedRubricGenerationSpec(PredefinedMetricSpec predefinedRubricGenerationSpec) {
      this.predefinedRubricGenerationSpec = Optional.of(predefinedRubricGenerationSpec);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder predefinedRubricGenerationSpec(Optional<PredefinedMetricSpec> predefinedRubricGenerationSpec) {
      if (predefinedRubricGenerationSpec == null) {
        throw new NullPointerException("Null predefinedRubricGenerationSpec");
      }
      this.predefinedRubricGenerationSpec = predefinedRubricGenerationSpec;
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder rubricGenerationSpec(RubricGenerationSpec rubricGenerationSpec) {
      this.rubricGenerationSpec = Optional.of(rubricGenerationSpec);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder rubricGenerationSpec(Optional<RubricGenerationSpec> rubricGenerationSpec) {
      if (rubricGenerationSpec == null) {
        throw new NullPointerException("Null rubricGenerationSpec");
      }
      this.rubricGenerationSpec = rubricGenerationSpec;
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder additionalConfig(Map<String, Object> additionalConfig) {
      // The map is wrapped as given, with no copy made here. Changes the caller later makes to
      // that map therefore show in this spec's equals, hashCode and toString.
      this.additionalConfig = Optional.of(additionalConfig);
      return this;
    }
    @Override
    public LLMBasedMetricSpec.Builder additionalConfig(Optional<Map<String, Object>> additionalConfig) {
      if (additionalConfig == null) {
        throw new NullPointerException("Null additionalConfig");
      }
      this.additionalConfig = additionalConfig;
      return this;
    }
    @Override
    public LLMBasedMetricSpec build() {
      // Each call makes a new instance from the current slots. The builder can be changed and
      // built again, and specs built earlier keep their own Optionals.
      return new AutoValue_LLMBasedMetricSpec(
          this.metricPromptTemplate,
          this.systemInstruction,
          this.judgeAutoraterConfig,
          this.rubricGroupKey,
          this.predefinedRubricGenerationSpec,
          this.rubricGenerationSpec,
          this.additionalConfig);
    }
  }

}
