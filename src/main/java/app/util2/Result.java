/*
 * Represents a result as a bare Object: a success is the value itself, and a failure is a Failure
 * wrapping a non-null Throwable. The static helpers tell the two apart with an instanceof check.
 * Result itself holds no state.
 */
package app.util2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for values that are either a plain result or a {@link Failure} holding an exception.
 */
public final class Result<T> implements Serializable {
    public static final Companion Companion = new Companion(null);

    /**
     * Anything that is not a Failure counts as success, null included.
     */
    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    /**
     * No wrapping happens, so success(x) is x itself.
     */
    public static <T> Object success(Object value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal, so hashCode uses the
            // exception's hash to stay consistent.
            return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}
