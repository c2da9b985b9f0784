/*
 * Holds an optional resolution level and an optional token count for a part's media as an
 * immutable value. The nested Builder starts both empty, build() passes them to the private
 * constructor, and toBuilder() seeds a Builder from an existing instance. Equality, hashing and
 * text form use both fields.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

final class AutoValue_PartMediaResolution extends PartMediaResolution {

  private final Optional<PartMediaResolutionLevel> level;

  private final Optional<Integer> numTokens;

  /**
   * No null checks here; the Builder only ever supplies non-null Optionals.
   */
  private AutoValue_PartMediaResolution(
      Optional<PartMediaResolutionLevel> level,
      Optional<Integer> numTokens) {
    this.level = level;
    this.numTokens = numTokens;
  }

  @JsonProperty("level")
  @Override
  public Optional<PartMediaResolutionLevel> level() {
    return level;
  }

  @JsonProperty("numTokens")
  @Override
  public Optional<Integer> numTokens() {
    return numTokens;
  }

  @Override
  public String toString() {
    return CoreHelpers.appendOptionalAndString(
        new StringBuilder("PartMediaResolution{level=").append(level).append(", numTokens="),
        numTokens, "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PartMediaResolution) {
      PartMediaResolution that = (PartMediaResolution) o;
      // Matches any PartMediaResolution through its accessors; for example, two instances with an
      // empty level and numTokens of 4 are equal.
      return this.level.equals(that.level())
          && this.numTokens.equals(that.numTokens());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields empty each Optional hashes to 0, so h$ goes 1 to 1000003, then 1000003
    // times 1000003 wraps in int arithmetic to -721379959, which is the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.level.hashCode();
    h$ *= 1000003;
    h$ ^= this.numTokens.hashCode();
    return h$;
  }

  @Override
  public PartMediaResolution.Builder toBuilder() {
    return new AutoValue_PartMediaResolution.Builder(this);
  }

  public static final class Builder extends PartMediaResolution.Builder {
    private Optional<PartMediaResolutionLevel> level = Optional.empty();
    private Optional<Integer> numTokens = Optional.empty();
    public Builder() {
    }
    public Builder(PartMediaResolution source) {
      this.level = source.level();
      this.numTokens = source.numTokens();
    }
    @Override
    public PartMediaResolution.Builder level(PartMediaResolutionLevel level) {
      this.level = Optional.of(level);
      return this;
    }
    @Override
    public PartMediaResolution.Builder level(Optional<PartMediaResolutionLevel> level) {
      if (level == null) {
        throw new NullPointerException("Null level");
      }
      this.level = level;
      return this;
    }
    @Override
    public PartMediaResolution.Builder numTokens(Integer numTokens) {
      // Optional.of rejects null with a NullPointerException; the Optional overload is the way to
      // clear the count.
      this.numTokens = Optional.of(numTokens);
      return this;
    }
    @Override
    public PartMediaResolution.Builder numTokens(Optional<Integer> numTokens) {
      if (numTokens == null) {
        throw new NullPointerException("Null numTokens");
      }
      this.numTokens = numTokens;
      return this;
    }
    @Override
    public PartMediaResolution build() {
      // Builds a new instance on each call, leaving the Builder reusable.
      return new AutoValue_PartMediaResolution(
          this.level,
          this.numTokens);
    }
  }

}
