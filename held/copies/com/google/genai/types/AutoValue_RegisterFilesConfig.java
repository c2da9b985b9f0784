/*
 * Holds an immutable pair of optional settings, HTTP options and a flag for returning the HTTP
 * response, with value-based equality and hashing. Instances come only from the nested Builder,
 * whose fields start empty and are passed unchanged to the private constructor by build().
 * toBuilder() goes the other way, seeding a new Builder from an existing value so it can be
 * changed and rebuilt.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

final class AutoValue_RegisterFilesConfig extends RegisterFilesConfig {

  private final Optional<HttpOptions> httpOptions;
  private final Optional<Boolean> shouldReturnHttpResponse;

  /**
   * Private, so the Builder is the only way in; it does no null checks because the Builder never
   * holds a null Optional.
   */
  private AutoValue_RegisterFilesConfig(
      Optional<HttpOptions> httpOptions, Optional<Boolean> shouldReturnHttpResponse) {
    this.httpOptions = httpOptions;
    this.shouldReturnHttpResponse = shouldReturnHttpResponse;
  }

  @Override
  @JsonProperty("httpOptions")
  public Optional<HttpOptions> httpOptions() {
    return httpOptions;
  }

  @Override
  @JsonProperty("shouldReturnHttpResponse")
  public Optional<Boolean> shouldReturnHttpResponse() {
    return shouldReturnHttpResponse;
  }

  @Override
  public String toString() {
    return CoreHelpers.appendAndToString(
        new StringBuilder("RegisterFilesConfig{httpOptions=")
            .append(httpOptions)
            .append(", shouldReturnHttpResponse="),
        shouldReturnHttpResponse,
        "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RegisterFilesConfig, not only this class, and compares through its accessors, so
    // configs with the same contents are equal whatever their concrete type.
    if (o instanceof RegisterFilesConfig) {
      RegisterFilesConfig that = (RegisterFilesConfig) o;
      return this.httpOptions.equals(that.httpOptions())
          && this.shouldReturnHttpResponse.equals(that.shouldReturnHttpResponse());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XOR-ing in each field's hash. With both fields empty each
    // Optional hashes to 0, giving 1000003 and then 1000003 squared, which overflows int to
    // -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.httpOptions.hashCode();
    h$ *= 1000003;
    h$ ^= this.shouldReturnHttpResponse.hashCode();
    return h$;
  }

  @Override
  public RegisterFilesConfig.Builder toBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends RegisterFilesConfig.Builder {
    private Optional<HttpOptions> httpOptions = Optional.empty();
    private Optional<Boolean> shouldReturnHttpResponse = Optional.empty();

    public Builder() {}

    public Builder(RegisterFilesConfig source) {
      this.httpOptions = source.httpOptions();
      this.shouldReturnHttpResponse = source.shouldReturnHttpResponse();
    }

    @Override
    public RegisterFilesConfig.Builder httpOptions(HttpOptions httpOptions) {
      // Optional.of throws NullPointerException on null, so a null argument fails here rather than
      // at build time.
      this.httpOptions = Optional.of(httpOptions);
      return this;
    }

    @Override
    public RegisterFilesConfig.Builder httpOptions(Optional<HttpOptions> httpOptions) {
      // Rejects a null Optional so that equals, hashCode and toString can use each field without
      // null checks; pass Optional.empty() to clear the setting.
      if (httpOptions == null) {
        throw new NullPointerException("Null httpOptions");
      }
      this.httpOptions = httpOptions;
      return this;
    }

    @Override
    public RegisterFilesConfig.Builder shouldReturnHttpResponse(boolean shouldReturnHttpResponse) {
      this.shouldReturnHttpResponse = Optional.of(shouldReturnHttpResponse);
      return this;
    }

    @Override
    public RegisterFilesConfig.Builder shouldReturnHttpResponse(
        Optional<Boolean> shouldReturnHttpResponse) {
      if (shouldReturnHttpResponse == null) {
        throw new NullPointerException("Null shouldReturnHttpResponse");
      }
      this.shouldReturnHttpResponse = shouldReturnHttpResponse;
      return this;
    }

    @Override
    public RegisterFilesConfig build() {
      return new AutoValue_RegisterFilesConfig(this.httpOptions, this.shouldReturnHttpResponse);
    }
  }
}
