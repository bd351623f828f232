/*
 * A stateless singleton Action that only calls FirebaseInAppMessaging.access$32800 when run.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Action;

final class zzj implements Action {
   private static final zzj zza = new zzj();

   private zzj() {
   }

   public static Action zza() {
      return zza;
   }

   public final void run() {
      FirebaseInAppMessaging.access$32800();
   }
}
