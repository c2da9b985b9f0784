/*
 * Holds an immutable response value with an optional HTTP response and an optional list of files,
 * with value-based equality and hashing and Jackson property names on its accessors. The nested
 * Builder collects both fields, starting either empty or, through toBuilder(), from an existing
 * response. build() hands the fields to the private constructor as they stand.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Optional;

final class AutoValue_RegisterFilesResponse extends RegisterFilesResponse {

  private final Optional<HttpResponse> sdkHttpResponse;
  private final Optional<List<File>> files;

  private AutoValue_RegisterFilesResponse(
      Optional<HttpResponse> sdkHttpResponse, Optional<List<File>> files) {
    this.sdkHttpResponse = sdkHttpResponse;
    this.files = files;
  }

  @Override
  @JsonProperty("sdkHttpResponse")
  public Optional<HttpResponse> sdkHttpResponse() {
    return sdkHttpResponse;
  }

  @Override
  @JsonProperty("files")
  public Optional<List<File>> files() {
    return files;
  }

  @Override
  public String toString() {
    // Produces text of the form RegisterFilesResponse{sdkHttpResponse=..., files=...}, handing the
    // files value and closing brace to CoreHelpers.appendAndToString.
    return CoreHelpers.appendAndToString(
        new StringBuilder("RegisterFilesResponse{sdkHttpResponse=")
            .append(sdkHttpResponse)
            .append(", files="),
        files,
        "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterFilesResponse) {
      RegisterFilesResponse that = (RegisterFilesResponse) o;
      // Goes through Optional.equals and then the list's own equals, so two responses whose lists
      // hold equal elements in the same order compare equal.
      return this.sdkHttpResponse.equals(that.sdkHttpResponse())
          && this.files.equals(that.files());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Same scheme as equals uses: multiply by 1000003, then XOR in the field hash. An empty
    // Optional contributes 0, so a response with no files differs from one with files only through
    // this step.
    h$ ^= this.sdkHttpResponse.hashCode();
    h$ *= 1000003;
    h$ ^= this.files.hashCode();
    return h$;
  }

  @Override
  public RegisterFilesResponse.Builder toBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends RegisterFilesResponse.Builder {
    private Optional<HttpResponse> sdkHttpResponse = Optional.empty();
    private Optional<List<File>> files = Optional.empty();

    public Builder() {}

    public Builder(RegisterFilesResponse source) {
      this.sdkHttpResponse = source.sdkHttpResponse();
      this.files = source.files();
    }

    @Override
    public RegisterFilesResponse.Builder sdkHttpResponse(HttpResponse sdkHttpResponse) {
      this.sdkHttpResponse = Optional.of(sdkHttpResponse);
      return this;
    }

    @Override
    public RegisterFilesResponse.Builder sdkHttpResponse(Optional<HttpResponse> sdkHttpResponse) {
      if (sdkHttpResponse == null) {
        throw new NullPointerException("Null sdkHttpResponse");
      }
      this.sdkHttpResponse = sdkHttpResponse;
      return this;
    }

    @Override
    public RegisterFilesResponse.Builder files(List<File> files) {
      // Optional.of throws NullPointerException on a null list, so passing null fails immediately.
      this.files = Optional.of(files);
      return this;
    }

    @Override
    public RegisterFilesResponse.Builder files(Optional<List<File>> files) {
      // Only a null Optional is rejected here; Optional.empty() is the way to clear the files.
      if (files == null) {
        throw new NullPointerException("Null files");
      }
      this.files = files;
      return this;
    }

    @Override
    public RegisterFilesResponse build() {
      // Each call creates a new response from the builder's current fields, so one builder can
      // produce several values.
      return new AutoValue_RegisterFilesResponse(this.sdkHttpResponse, this.files);
    }
  }
}
