/*
 * A Binder that registers itself as the local interface for the given descriptor. A same-process
 * queryLocalInterface with that descriptor therefore returns this object.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder that answers queryLocalInterface with itself for its own descriptor.
 */
public class BinderStub extends Binder implements IInterface {
  public BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
