/*
 * Collects the settings for a com.google.auth.oauth2.l credential in public mutable fields.
 * build() then passes the whole builder to that class's constructor, so every field should be set
 * before build() is called.
 */
package app.core;

import java.net.URI;
import java.security.PrivateKey;
import java.util.Collection;

/** Builder nội bộ của {@link com.google.auth.oauth2.l}. */
public final class CredentialsBuilder extends BroadcastHelper {

    public String accountId;
    public String accountEmail;
    public PrivateKey privateKey;
    public String keyId;
    public String subject;
    public URI tokenUri;
    public Collection scopes;
    public HttpTransportSource transportFactory;
    public TimeSource clock;
    public int lifetimeSeconds;
    public boolean useJwtAccessWithScopes;

    /**
     * Stores the project id in the inherited field and returns this builder so calls can be
     * chained.
     */
    @Override
    public final BroadcastHelper setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    @Override
    public final com.google.auth.oauth2.g build() {
        return new com.google.auth.oauth2.l(this);
    }

    public CredentialsBuilder(int mode) {
        super(mode);
    }

    /**
     * Starts from an existing credential by handing it to the superclass constructor.
     */
    public CredentialsBuilder(com.google.auth.oauth2.g credentials) {
        super(credentials);
    }
}
