/*
 * Serializable value object holding a token string, an optional expiry as epoch milliseconds and a
 * list of scopes, with equality and hashing over all three fields. One constructor takes a string
 * and a Date and starts with an empty scope list. The other reads the same three values through
 * the getters of a google-auth AccessToken builder.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.google.common.base.MoreObjects;

public class AccessToken implements Serializable {
   public final String tokenValue;
   public final Long expirationTimeMillis;
   public final List<String> scopes;

   public AccessToken(String tokenValue, Date expirationTime) {
      this.tokenValue = tokenValue;
      // A null Date leaves the expiry null. Objects.equals treats two null expiries as equal, and
      // Objects.hash accepts a null expiry.
      this.expirationTimeMillis = expirationTime == null ? null : expirationTime.getTime();
      this.scopes = new ArrayList<>();
   }

   @Override
   public final boolean equals(Object obj) {
      // The check uses instanceof, so a subclass instance with the same three fields also compares
      // equal.
      if (!(obj instanceof AccessToken)) return false;
      AccessToken token = (AccessToken) obj;
      return Objects.equals(this.tokenValue, token.tokenValue) &&
              Objects.equals(this.expirationTimeMillis, token.expirationTimeMillis) &&
              Objects.equals(this.scopes, token.scopes);
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.tokenValue, this.expirationTimeMillis, this.scopes);
   }

   @Override
   public final String toString() {
      MoreObjects.ToStringHelper t = MoreObjects.toStringHelper(this);
      t.add("tokenValue", this.tokenValue);
      t.add("expirationTimeMillis", this.expirationTimeMillis);
      t.add("scopes", this.scopes);
      return t.toString();
   }

   public AccessToken(com.google.auth.oauth2.AccessToken.Builder builder) {
      tokenValue = (String) builder.getTokenValue();
      Date expirationTime = (Date) builder.getExpirationTime();
      expirationTimeMillis = expirationTime == null ? null : expirationTime.getTime();
      scopes = (List<String>) builder.getScopes();
   }
}
