/*
 * Declares the binder interface for the descriptor
 * "com.google.android.gms.dynamic.IObjectWrapper". Its abstract Stub registers that descriptor
 * with BinderStub, and asInterface turns a raw IBinder into an ObjectWrapper.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BinderStub;

public interface ObjectWrapper extends IInterface {
  public static abstract class Stub extends BinderStub implements ObjectWrapper {
    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    // Returns the local implementation when there is one, otherwise a proxy for the binder.
    public static ObjectWrapper asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      // For a binder in the same process, queryLocalInterface yields the object itself, which is
      // returned without a proxy.
      if (queryLocalInterface instanceof ObjectWrapper) {
        return (ObjectWrapper) queryLocalInterface;
      }
      return new ObjectWrapperProxy(iBinder);
    }
  }
}
