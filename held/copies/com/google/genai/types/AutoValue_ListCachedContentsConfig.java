/*
 * Holds an immutable request config for listing cached contents: optional HTTP options, page size
 * and page token. Instances come from the nested Builder, whose slots default to Optional.empty()
 * and refuse null, so build() works with nothing set. Callers walking a paged listing can use
 * toBuilder to copy a config and change only the token.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * Immutable implementation of {@link ListCachedContentsConfig}.
 */
final class AutoValue_ListCachedContentsConfig extends ListCachedContentsConfig {

  /**
   * Unset values are Optional.empty(), never null, which lets equals, hashCode and toString use
   * these fields directly.
   */
  private final Optional<HttpOptions> httpOptions;
  private final Optional<Integer> pageSize;
  private final Optional<String> pageToken;

  private AutoValue_ListCachedContentsConfig(Optional<HttpOptions> httpOptions, Optional<Integer> pageSize, Optional<String> pageToken) {
    this.httpOptions = httpOptions;
    this.pageSize = pageSize;
    this.pageToken = pageToken;
  }

  @JsonProperty("httpOptions")
  @Override
  public Optional<HttpOptions> httpOptions() {
    return httpOptions;
  }

  @JsonProperty("pageSize")
  @Override
  public Optional<Integer> pageSize() {
    return pageSize;
  }

  @JsonProperty("pageToken")
  @Override
  public Optional<String> pageToken() {
    return pageToken;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ListCachedContentsConfig implementation can compare equal, since its values are read
    // through accessors. Optional.equals compares the wrapped values, so pageSize 10 equals
    // pageSize 10 even if the Integer objects differ.
    if (o instanceof ListCachedContentsConfig) {
      ListCachedContentsConfig that = (ListCachedContentsConfig) o;
      return this.httpOptions.equals(that.httpOptions())
          && this.pageSize.equals(that.pageSize())
          && this.pageToken.equals(that.pageToken());
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and XORs each field's hash in the same order as equals, letting int
   * overflow wrap. An empty field adds 0.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result *= 1000003;
    result ^= httpOptions.hashCode();
    result *= 1000003;
    result ^= pageSize.hashCode();
    result *= 1000003;
    result ^= pageToken.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return CoreHelpers.appendOptionalAndString(new StringBuilder("ListCachedContentsConfig{")
        .append("httpOptions=").append(httpOptions).append(", ")
        .append("pageSize=").append(pageSize).append(", ")
        .append("pageToken="),
        pageToken,
        "}");
  }

  @Override
  public ListCachedContentsConfig.Builder toBuilder() {
    return new AutoValue_ListCachedContentsConfig.Builder(this);
  }

  public static final class Builder extends ListCachedContentsConfig.Builder {
    private Optional<HttpOptions> httpOptions = Optional.empty();
    private Optional<Integer> pageSize = Optional.empty();
    private Optional<String> pageToken = Optional.empty();
    public Builder() {
    }
    public Builder(ListCachedContentsConfig source) {
      this.httpOptions = source.httpOptions();
      this.pageSize = source.pageSize();
      this.pageToken = source.pageToken();
    }
    @Override
    public ListCachedContentsConfig.Builder httpOptions(HttpOptions httpOptions) {
      this.httpOptions = Optional.of(httpOptions);
      return this;
    }
    @Override
    public ListCachedContentsConfig.Builder httpOptions(Optional<HttpOptions> httpOptions) {
      if (httpOptions == null) {
        throw new NullPointerException("Null httpOptions");
      }
      this.httpOptions = httpOptions;
      return this;
    }
    @Override
    public ListCachedContentsConfig.Builder pageSize(Integer pageSize) {
      // A null Integer throws NullPointerException inside Optional.of. No range check is made, so
      // zero or negative sizes are stored as given.
      this.pageSize = Optional.of(pageSize);
      return this;
    }
    @Override
    public ListCachedContentsConfig.Builder pageSize(Optional<Integer> pageSize) {
      if (pageSize == null) {
        throw new NullPointerException("Null pageSize");
      }
      this.pageSize = pageSize;
      return this;
    }
    @Override
    public ListCachedContentsConfig.Builder pageToken(String pageToken) {
      this.pageToken = Optional.of(pageToken);
      return this;
    }
    @Override
    public ListCachedContentsConfig.Builder pageToken(Optional<String> pageToken) {
      // Passing Optional.empty() drops a token set earlier, for example when a toBuilder copy
      // should start from the first page again.
      if (pageToken == null) {
        throw new NullPointerException("Null pageToken");
      }
      this.pageToken = pageToken;
      return this;
    }
    @Override
    public ListCachedContentsConfig build() {
      // Builds a fresh instance on each call; the builder stays usable and does not affect configs
      // already built.
      return new AutoValue_ListCachedContentsConfig(
          this.httpOptions,
          this.pageSize,
          this.pageToken);
    }
  }

}
