/*
 * Holds two values immutably, with value-based equality, a hash that combines both parts and a
 * "(first, second)" string form. component1 and component2 return the same fields as the getters.
 */
package app.util2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Pair can match regardless of its type arguments, and both parts are compared with
        // null-safe equality.
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) other;
        return Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second);
    }

    @Override
    public int hashCode() {
        int secondHash = 0;
        // The hash is 31 times the first part's hash plus the second part's hash, with null
        // counting as 0; e.g. hashes 2 and 5 give 67.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
