/*
 * A value object for one identifier string: equals and hashCode depend only on that string, and
 * toString prints it as User{identifier=...}.
 */
package app.core;

public final class UserId extends AppUser {
    public final String identifier;

    public UserId(String identifier) {
        this.identifier = identifier;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UserId) {
            return this.identifier.equals(((UserId) obj).identifier);
        }
        return false;
    }

    public final int hashCode() {
        // The identifier must be non-null, because both this line and equals call methods on it
        // directly.
        return this.identifier.hashCode() ^ 1000003;
    }

    public final String toString() {
        return StringFormat.concat(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
