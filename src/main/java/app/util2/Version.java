/*
 * Stores three components and packs them into one int, 8 bits each, which then drives equality,
 * hashing and ordering. The constructor rejects any component outside 0..255 with
 * IllegalArgumentException, so every Version has a valid packed form.
 */
package app.util2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * A major.minor.patch version whose parts each lie between 0 and 255.
 */
public final class Version implements Comparable<Version> {
    public static final Companion Companion = new Companion(null);
    public static final Version DEFAULT_VERSION = VersionInfo.current();
    private final int major;
    private final int minor;
    /**
     * Major sits in bits 16-23, minor in 8-15 and patch in 0-7, so comparing packed values orders
     * by major, then minor, then patch.
     */
    private final int packed;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = pack(this.major, this.minor, this.patch);
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        return version != null && this.packed == version.packed;
    }

    private final int pack(int major, int minor, int patch) {
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch)) {
            // For example, 1.9.22 packs to 65536 + 2304 + 22 = 67862.
            return (major << 16) + (minor << 8) + patch;
        }
        throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values stay within 0..16777215, so the subtraction cannot overflow and its sign
        // gives the order.
        return this.packed - other.packed;
    }
}
