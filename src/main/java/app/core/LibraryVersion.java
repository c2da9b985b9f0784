/*
 * Value that pairs a library name with a version. Both fields are used to compare, hash and print
 * it.
 */
package app.core;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is validated. A null version fails fast with NullPointerException "Null
        // version".
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object version) {
        if (version == this) {
            return true;
        }
        if (version instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion)version;
            if (libraryName.equals(other.libraryName) && this.version.equals(other.version)){
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with 1000003 in the order equals compares them, with int
        // overflow wrapping. Equal values therefore give equal hashes.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        String libraryName = this.libraryName;
        String string = version;
        // Produces text such as LibraryVersion{libraryName=x, version=1}.
        StringBuilder stringBuilder = new StringBuilder("LibraryVersion{libraryName=");
        stringBuilder.append(libraryName);
        stringBuilder.append(", version=");
        stringBuilder.append(string);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
