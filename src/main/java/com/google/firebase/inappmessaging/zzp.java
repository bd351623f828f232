/*
 * An Action that captures a FirebaseInAppMessaging instance and a zzdu.zzb value, then passes both
 * to FirebaseInAppMessaging.access$30800 each time it runs.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Action;

final class zzp implements Action {
   private final FirebaseInAppMessaging zza;
   private final zzdu.zzb zzb;

   private zzp(FirebaseInAppMessaging messaging, zzdu.zzb message) {
      this.zza = messaging;
      this.zzb = message;
   }

   public static Action zza(FirebaseInAppMessaging messaging, zzdu.zzb message) {
      return new zzp(messaging, message);
   }

   /**
    * It takes no input; both arguments come from the fields zza set.
    */
   public final void run() {
      FirebaseInAppMessaging.access$30800(this.zza, this.zzb);
   }
}
