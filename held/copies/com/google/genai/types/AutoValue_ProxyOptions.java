/*
 * Immutable value describing proxy settings (a proxy type, host, port, username and password),
 * each held as an Optional and read through a JSON-annotated accessor. The nested Builder is the
 * only way to create one: its fields start empty, setters fill them, and build() hands all five to
 * the private constructor. toBuilder() seeds a fresh Builder from an existing instance, so callers
 * change a copy rather than the original. equals, hashCode and toString each cover all five fields
 * in the same order.
 */
package com.google.genai.types;

import app.core.CoreHelpers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

final class AutoValue_ProxyOptions extends ProxyOptions {
  /**
   * None of these is null for instances made by the Builder, since every Builder field starts as
   * Optional.empty() and every setter rejects null.
   */
  private final Optional<ProxyType> type;
  private final Optional<String> host;
  private final Optional<Integer> port;
  private final Optional<String> username;
  private final Optional<String> password;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison is against any ProxyOptions through its accessors, so another implementation with
    // equal Optionals also counts as equal.
    if (o instanceof ProxyOptions) {
      ProxyOptions that = (ProxyOptions) o;
      return this.type.equals(that.type())
            && this.host.equals(that.host())
            && this.port.equals(that.port())
            && this.username.equals(that.username())
            && this.password.equals(that.password());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The running value is multiplied before each field's hash is XORed in, in the same order
    // equals uses; overflow wraps, and moving a field changes every resulting hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.type.hashCode();
    h$ *= 1000003;
    h$ ^= this.host.hashCode();
    h$ *= 1000003;
    h$ ^= this.port.hashCode();
    h$ *= 1000003;
    h$ ^= this.username.hashCode();
    h$ *= 1000003;
    h$ ^= this.password.hashCode();
    return h$;
  }

  @Override
  @JsonProperty(value = "host")
  public Optional<String> host() {
    return host;
  }

  @Override
  @JsonProperty(value = "password")
  public Optional<String> password() {
    return password;
  }

  @Override
  @JsonProperty(value = "port")
  public Optional<Integer> port() {
    return port;
  }

  @Override
  public ProxyOptions.Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    // Every field, including username and password, is written in declaration order; the password
    // and the closing brace are passed to CoreHelpers.appendOptionalAndString.
    return CoreHelpers.appendOptionalAndString(
        new StringBuilder("ProxyOptions{type=").append(type)
            .append(", host=").append(host)
            .append(", port=").append(port)
            .append(", username=").append(username)
            .append(", password="),
        password,
        "}");
  }

  @Override
  @JsonProperty(value = "type")
  public Optional<ProxyType> type() {
    return type;
  }

  @Override
  @JsonProperty(value = "username")
  public  Optional<String> username() {
    return username;
  }

  /**
   * Private, so Builder.build() is the only caller; values are stored as given with no checks of
   * their own.
   */
  private AutoValue_ProxyOptions(
      Optional<ProxyType> type,
      Optional<String> host,
      Optional<Integer> port,
      Optional<String> username,
      Optional<String> password) {
    this.type = type;
    this.host = host;
    this.port = port;
    this.username = username;
    this.password = password;
  }

  public static final class Builder extends ProxyOptions.Builder {
    private Optional<ProxyType> type = Optional.empty();
    private Optional<String> host = Optional.empty();
    private Optional<Integer> port = Optional.empty();
    private Optional<String> username = Optional.empty();
    private Optional<String> password = Optional.empty();
    public Builder() {
    }
    /**
     * The source's Optionals are reused directly; because Optional is immutable, setting a field
     * here replaces the reference and leaves the source unchanged.
     */
    public Builder(ProxyOptions source) {
      this.type = source.type();
      this.host = source.host();
      this.port = source.port();
      this.username = source.username();
      this.password = source.password();
    }
    /**
     * No field is required, so new Builder().build() gives options with all five fields empty.
     */
    @Override
    public ProxyOptions build() {
      return new AutoValue_ProxyOptions(
          this.type,
          this.host,
          this.port,
          this.username,
          this.password);
    }
    @Override
    public ProxyOptions.Builder host(String host) {
      this.host = Optional.of(host);
      return this;
    }
    @Override
    public ProxyOptions.Builder password(String password) {
      this.password = Optional.of(password);
      return this;
    }
    /**
     * port takes a boxed Integer; a null argument makes Optional.of throw NullPointerException, as
     * with the other plain-value setters.
     */
    @Override
    public ProxyOptions.Builder port(Integer port) {
      this.port = Optional.of(port);
      return this;
    }
    @Override
    public ProxyOptions.Builder type(ProxyType type) {
      this.type = Optional.of(type);
      return this;
    }
    @Override
    public ProxyOptions.Builder username(String username) {
      this.username = Optional.of(username);
      return this;
    }
    /**
     * Optional setters reject a null Optional but take Optional.empty(), the only way to unset a
     * field after it was given a value.
     */
    @Override
    public ProxyOptions.Builder host(Optional<String> host) {
      if (host == null) {
        throw new NullPointerException("Null host");
      }
      this.host = host;
      return this;
    }
    @Override
    public ProxyOptions.Builder password(Optional<String> password) {
      if (password == null) {
        throw new NullPointerException("Null password");
      }
      this.password = password;
      return this;
    }
    @Override
    public ProxyOptions.Builder port(Optional<Integer> port) {
      if (port == null) {
        throw new NullPointerException("Null port");
      }
      this.port = port;
      return this;
    }
    @Override
    public ProxyOptions.Builder type(Optional<ProxyType> type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public ProxyOptions.Builder username(Optional<String> username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
  }

}
