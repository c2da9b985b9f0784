/*
 * Holds an immutable pair of optional values: a model name and a LiveConnectConfig. Instances come
 * only from the nested Builder, which starts both as Optional.empty() and rejects null. Equality
 * and hashing use both fields.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * Immutable implementation of {@link LiveConnectConstraints}.
 */
final class AutoValue_LiveConnectConstraints extends LiveConnectConstraints {

  private final Optional<String> model;
  private final Optional<LiveConnectConfig> config;

  private AutoValue_LiveConnectConstraints(Optional<String> model, Optional<LiveConnectConfig> config) {
    this.model = model;
    this.config = config;
  }

  @JsonProperty("model")
  @Override
  public Optional<String> model() {
    return model;
  }

  @JsonProperty("config")
  @Override
  public Optional<LiveConnectConfig> config() {
    return config;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LiveConnectConstraints) {
      LiveConnectConstraints that = (LiveConnectConstraints) o;
      // Compares through the other object's accessors, so any LiveConnectConstraints
      // implementation with the same model and config is equal. The config check relies on
      // LiveConnectConfig's own equals.
      return this.model.equals(that.model())
          && this.config.equals(that.config());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked case with both fields empty: 1 times 1000003 is 1000003, XOR 0 leaves it. Times
    // 1000003 again overflows int to -721379959, and XOR 0 leaves that as the result.
    int result = 1;
    result *= 1000003;
    result ^= model.hashCode();
    result *= 1000003;
    result ^= config.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return CoreHelpers.appendOptionalAndString(new StringBuilder("LiveConnectConstraints{")
        .append("model=").append(model).append(", ")
        .append("config="),
        config,
        "}");
  }

  @Override
  public LiveConnectConstraints.Builder toBuilder() {
    return new AutoValue_LiveConnectConstraints.Builder(this);
  }

  public static final class Builder extends LiveConnectConstraints.Builder {
    private Optional<String> model = Optional.empty();
    private Optional<LiveConnectConfig> config = Optional.empty();
    public Builder() {
    }
    public Builder(LiveConnectConstraints source) {
      this.model = source.model();
      this.config = source.config();
    }
    @Override
    public LiveConnectConstraints.Builder model(String model) {
      // Optional.of throws NullPointerException for a null model. Use the Optional overload with
      // Optional.empty() to clear it.
      this.model = Optional.of(model);
      return this;
    }
    @Override
    public LiveConnectConstraints.Builder model(Optional<String> model) {
      if (model == null) {
        throw new NullPointerException("Null model");
      }
      this.model = model;
      return this;
    }
    @Override
    public LiveConnectConstraints.Builder config(LiveConnectConfig config) {
      this.config = Optional.of(config);
      return this;
    }
    @Override
    public LiveConnectConstraints.Builder config(Optional<LiveConnectConfig> config) {
      if (config == null) {
        throw new NullPointerException("Null config");
      }
      this.config = config;
      return this;
    }
    @Override
    public LiveConnectConstraints build() {
      // Neither field is required, so this succeeds on a fresh builder. Each call returns a new
      // instance.
      return new AutoValue_LiveConnectConstraints(
          this.model,
          this.config);
    }
  }

}
