/*
 * Computes a value once, on the first getValue, and caches it, with UNINITIALIZED_VALUE marking
 * "not yet computed". Each read checks the volatile field first, and only a miss takes the lock
 * and checks again. Concurrent callers therefore run the initializer at most once per successful
 * computation.
 */
package app.util2;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    private final Object lock;
    private volatile Object value;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // A null lock makes the instance its own monitor.
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks the lock argument as omitted, in which case it defaults to this.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object result;
        Object current = this.value;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) current;
        }
        synchronized (this.lock) {
            // The value is read again under the lock because another thread may have stored it
            // after the unlocked check.
            result = this.value;
            if (result == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                // If invoke throws, value stays uninitialized and the initializer is kept, so the
                // next call retries.
                result = init.invoke();
                this.value = result;
                // Clearing the initializer releases whatever it references once the value is
                // stored.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
