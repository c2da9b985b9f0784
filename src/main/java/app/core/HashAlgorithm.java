package app.core;

/**
 * Each constant's name is exactly what toString returns; for example, SHA256 prints "SHA256".
 */
public final class HashAlgorithm {
    public static final HashAlgorithm SHA256 = new HashAlgorithm("SHA256");
    public static final HashAlgorithm SHA384 = new HashAlgorithm("SHA384");
    public static final HashAlgorithm SHA512 = new HashAlgorithm("SHA512");

    public final String name;

    /** @param name The name of the algorithm. */
    public HashAlgorithm(String name) {
        this.name = name;
    }

    /** @return name of the hash algorithm */
    @Override
    public final String toString() {
        return name;
    }
}
