// Stands in for Google Mobile Ads' `at` (com.google.android.gms.internal.ads): one ad setting
// and its value.
package com.google.android.gms.internal.ads;

public final class at {
  private volatile Object value;

  public at(Object value) {
    this.value = value;
  }

  public Object get() {
    return value;
  }

  public void set(Object value) {
    this.value = value;
  }
}
