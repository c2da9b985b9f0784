/*
 * Wraps one string so it compares, hashes and prints by that string: equals is true only for
 * another StringHeader with an equal value, and hashCode uses the same string so the two agree.
 */
package app.core;

public final class StringHeader {
    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StringHeader)) {
            return false;
        } else {
            StringHeader other = (StringHeader)o;
            return this.value.equals(other.value);
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "StringHeaderFactory{value='" + this.value + "'}";
    }
}
