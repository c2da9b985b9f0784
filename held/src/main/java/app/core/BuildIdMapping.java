/*
 * Immutable value holding an architecture, a library name and a build id. Equality and hashing
 * cover all three, and toString produces BuildIdMappingForArch{arch=..., libraryName=...,
 * buildId=...}.
 */
package app.core;

public final class BuildIdMapping extends EmptyState {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(new StringBuilder("BuildIdMappingForArch{arch=").append(arch)
                .append(", libraryName=").append(libraryName).append(", buildId="), buildId, "}");
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference short-circuits to true before any field is read.
        if (o == this) {
            return true;
        }
        if (o instanceof EmptyState) {
            BuildIdMapping that = (BuildIdMapping) o;
            return this.arch.equals(that.arch)
                    && this.libraryName.equals(that.libraryName)
                    && this.buildId.equals(that.buildId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply-xor hash using 1000003 over arch, then libraryName, then buildId, the same
        // fields equals compares. A null field throws NullPointerException here.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.arch.hashCode();
        h$ *= 1000003;
        h$ ^= this.libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= this.buildId.hashCode();
        return h$;
    }
}
