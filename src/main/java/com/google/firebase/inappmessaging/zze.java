/*
 * A stateless singleton Action whose run only calls FirebaseInAppMessaging.access$31000, with no
 * arguments.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Action;

final class zze implements Action {
   private static final zze zza = new zze();

   private zze() {
   }

   public static Action zza() {
      return zza;
   }

   public final void run() {
      FirebaseInAppMessaging.access$31000();
   }
}
