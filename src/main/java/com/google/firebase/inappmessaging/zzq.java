/*
 * An Action that fixes three values at creation, a FirebaseInAppMessaging instance, a zzdu.zzb
 * value and a FiamErrorReason, and passes them to FirebaseInAppMessaging.access$32000 each time it
 * runs.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Action;

final class zzq implements Action {
   private final FirebaseInAppMessaging zza;
   private final zzdu.zzb zzb;
   private final FirebaseInAppMessaging.FiamErrorReason zzc;

   private zzq(FirebaseInAppMessaging messaging, zzdu.zzb message, FirebaseInAppMessaging.FiamErrorReason reason) {
      this.zza = messaging;
      this.zzb = message;
      this.zzc = reason;
   }

   public static Action zza(FirebaseInAppMessaging messaging, zzdu.zzb message, FirebaseInAppMessaging.FiamErrorReason reason) {
      return new zzq(messaging, message, reason);
   }

   public final void run() {
      // Arguments go in constructor order: instance, message value, then reason.
      FirebaseInAppMessaging.access$32000(this.zza, this.zzb, this.zzc);
   }
}
