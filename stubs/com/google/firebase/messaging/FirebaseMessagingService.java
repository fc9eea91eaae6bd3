// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service the host starts
// to deliver push messages. No messaging backend here; it delivers nothing and binds to nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    // Null here, while the real service returns a binder for in-app delivery.
    return null;
  }
}
