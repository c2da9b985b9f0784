/*
 * Holds an immutable voice configuration made of an optional MIME type string and optional raw
 * audio sample bytes, exposed to Jackson as mimeType and voiceSampleAudio. Values are created
 * through the nested Builder, which starts with both fields empty or copies them from an existing
 * config. build() passes the fields straight to the private constructor, and equals, hashCode and
 * toString all work from the two Optional fields.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

final class AutoValue_ReplicatedVoiceConfig extends ReplicatedVoiceConfig {

  private final Optional<String> mimeType;
  private final Optional<byte[]> voiceSampleAudio;

  private AutoValue_ReplicatedVoiceConfig(
      Optional<String> mimeType, Optional<byte[]> voiceSampleAudio) {
    this.mimeType = mimeType;
    this.voiceSampleAudio = voiceSampleAudio;
  }

  @Override
  @JsonProperty("mimeType")
  public Optional<String> mimeType() {
    return mimeType;
  }

  @Override
  @JsonProperty("voiceSampleAudio")
  public Optional<byte[]> voiceSampleAudio() {
    return voiceSampleAudio;
  }

  @Override
  public String toString() {
    return CoreHelpers.appendAndToString(
        new StringBuilder("ReplicatedVoiceConfig{mimeType=")
            .append(mimeType)
            .append(", voiceSampleAudio="),
        voiceSampleAudio,
        "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReplicatedVoiceConfig) {
      ReplicatedVoiceConfig that = (ReplicatedVoiceConfig) o;
      return this.mimeType.equals(that.mimeType())
          && this.voiceSampleAudio.equals(that.voiceSampleAudio());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Starts from 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
    // that field's hash. Reordering the steps changes every hash value.
    h$ *= 1000003;
    h$ ^= this.mimeType.hashCode();
    h$ *= 1000003;
    h$ ^= this.voiceSampleAudio.hashCode();
    return h$;
  }

  @Override
  public ReplicatedVoiceConfig.Builder toBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends ReplicatedVoiceConfig.Builder {
    private Optional<String> mimeType = Optional.empty();
    private Optional<byte[]> voiceSampleAudio = Optional.empty();

    public Builder() {}

    public Builder(ReplicatedVoiceConfig source) {
      // Takes the Optionals as the source's accessors return them; later setter calls replace
      // these builder fields and leave the source unchanged.
      this.mimeType = source.mimeType();
      this.voiceSampleAudio = source.voiceSampleAudio();
    }

    @Override
    public ReplicatedVoiceConfig.Builder mimeType(String mimeType) {
      // Optional.of throws NullPointerException for a null string, so null cannot be stored this
      // way.
      this.mimeType = Optional.of(mimeType);
      return this;
    }

    @Override
    public ReplicatedVoiceConfig.Builder mimeType(Optional<String> mimeType) {
      if (mimeType == null) {
        throw new NullPointerException("Null mimeType");
      }
      this.mimeType = mimeType;
      return this;
    }

    @Override
    public ReplicatedVoiceConfig.Builder voiceSampleAudio(byte[] voiceSampleAudio) {
      this.voiceSampleAudio = Optional.of(voiceSampleAudio);
      return this;
    }

    @Override
    public ReplicatedVoiceConfig.Builder voiceSampleAudio(Optional<byte[]> voiceSampleAudio) {
      // The null check keeps every built field non-null, which the equals and hashCode methods
      // depend on.
      if (voiceSampleAudio == null) {
        throw new NullPointerException("Null voiceSampleAudio");
      }
      this.voiceSampleAudio = voiceSampleAudio;
      return this;
    }

    @Override
    public ReplicatedVoiceConfig build() {
      return new AutoValue_ReplicatedVoiceConfig(this.mimeType, this.voiceSampleAudio);
    }
  }
}
