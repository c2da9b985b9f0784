/*
 * Pairs an access token with an immutable header map whose Authorization entry is built from that
 * token. create adds the bearer header first and then the caller's entries. Equality and hashing
 * cover both the token and the headers.
 */
package app.core;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class AuthHeaders implements Serializable {
    public final AccessToken credential;
    public final ImmutableMap headers;

    public AuthHeaders(AccessToken accessToken, ImmutableMap headerSet) {
        this.credential = accessToken;
        this.headers = headerSet;
    }

    public static AuthHeaders create(AccessToken accessToken, Map map) {
        ImmutableMap.Builder headerBuilder = ImmutableMap.builder();
        // The value is a one-item list; if the caller's map also has an "Authorization" key,
        // Guava's build() throws on the duplicate.
        headerBuilder.put("Authorization", ImmutableList.of("Bearer " + accessToken.tokenValue));
        headerBuilder.putAll(map.entrySet());
        return new AuthHeaders(accessToken, headerBuilder.build());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AuthHeaders) {
            AuthHeaders authHeaders = (AuthHeaders) obj;
            if (this.headers.equals(authHeaders.headers) && Objects.equals(this.credential, authHeaders.credential)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.credential, this.headers);
    }
}
