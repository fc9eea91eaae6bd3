package app.util2;

import java.io.Serializable;

import app.functions.Initializer;
import app.internal.Checks;
import app.internal.ConstructorMarker;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    private Initializer<? extends T> initializer;
    private final Object lock;
    private volatile Object value;

    public SynchronizedLazyImpl(Initializer<? extends T> initializer, Object lock) {
        Checks.checkParameterNotNull(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // With a null lock, the instance itself serves as the monitor.
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazyImpl(Initializer initializer, Object lock, int mask, ConstructorMarker marker) {
        // Bit 2 of mask means the lock was omitted, so null is passed on and this instance is
        // used.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object result;
        Object current = this.value;
        // Fast path: a volatile read with no locking once the value is set.
        if (current != UninitializedValue.INSTANCE) {
            return (T) current;
        }
        synchronized (this.lock) {
            result = this.value;
            // Checked again under the lock, because another thread may have initialized the value
            // meanwhile.
            if (result == UninitializedValue.INSTANCE) {
                Initializer<? extends T> init = this.initializer;
                Checks.checkNotNull(init);
                // If create throws, value stays uninitialized and the initializer is kept, so the
                // next call retries.
                result = init.create();
                this.value = result;
                // The initializer is dropped only after the value is stored; nothing reaches it
                // again after that.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public String toString() {
        // Does not force initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
