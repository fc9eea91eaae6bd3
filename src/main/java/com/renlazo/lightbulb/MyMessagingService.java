/*
 * Declares a FirebaseMessagingService subclass with no overrides, so it keeps all inherited
 * behaviour.
 */
package com.renlazo.lightbulb;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyMessagingService extends FirebaseMessagingService {
}
