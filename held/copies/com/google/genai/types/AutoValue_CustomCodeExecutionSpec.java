/*
 * Immutable value holding one optional string, with equality, hashing and text form based only on
 * that string. The nested builder collects the value, starting from empty, and build() hands it to
 * the private constructor. toBuilder() seeds a new builder from an existing instance.
 */
package com.google.genai.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

final class AutoValue_CustomCodeExecutionSpec extends CustomCodeExecutionSpec {

  private final Optional<String> evaluationFunction;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CustomCodeExecutionSpec is accepted and read through its accessor, so equality depends
    // only on this field.
    if (o instanceof CustomCodeExecutionSpec) {
      CustomCodeExecutionSpec that = (CustomCodeExecutionSpec) o;
      return this.evaluationFunction.equals(that.evaluationFunction());
    }
    return false;
  }

  @JsonProperty("evaluationFunction")
  @Override
  public Optional<String> evaluationFunction() {
    return evaluationFunction;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // With one field the result is 1000003 XOR the field's hash.
    h$ *= 1000003;
    h$ ^= this.evaluationFunction.hashCode();
    return h$;
  }

  @Override
  public CustomCodeExecutionSpec.Builder toBuilder() {
    return new AutoValue_CustomCodeExecutionSpec.Builder(this);
  }

  @Override
  public String toString() {
    return new StringBuilder("CustomCodeExecutionSpec{evaluationFunction=")
        .append(evaluationFunction)
        .append("}")
        .toString();
  }

  /**
   * Private, so instances come from Builder.build().
   */
  private AutoValue_CustomCodeExecutionSpec(Optional<String> evaluationFunction) {
    this.evaluationFunction = evaluationFunction;
  }

  public static final class Builder extends CustomCodeExecutionSpec.Builder {
    /**
     * Starts empty, so building without a setter call yields an absent value.
     */
    private Optional<String> evaluationFunction = Optional.empty();

    public Builder() {}

    public Builder(CustomCodeExecutionSpec source) {
      this.evaluationFunction = source.evaluationFunction();
    }

    @Override
    public CustomCodeExecutionSpec build() {
      return new AutoValue_CustomCodeExecutionSpec(this.evaluationFunction);
    }

    @Override
    public CustomCodeExecutionSpec.Builder evaluationFunction(String evaluationFunction) {
      // Optional.of throws NullPointerException on a null string.
      this.evaluationFunction = Optional.of(evaluationFunction);
      return this;
    }

    @Override
    public CustomCodeExecutionSpec.Builder evaluationFunction(Optional<String> evaluationFunction) {
      // Keeps the field non-null, which equals() and hashCode() rely on.
      if (evaluationFunction == null) {
        throw new NullPointerException("Null evaluationFunction");
      }
      this.evaluationFunction = evaluationFunction;
      return this;
    }
  }
}
