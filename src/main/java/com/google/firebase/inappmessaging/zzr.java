/*
 * An Action that fixes three values at creation, a FirebaseInAppMessaging instance, a zzdu.zzb
 * value and a FiamDismissType, and passes them to FirebaseInAppMessaging.access$31800 each time it
 * runs.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Action;

final class zzr implements Action {
   private final FirebaseInAppMessaging zza;
   private final zzdu.zzb zzb;
   private final FirebaseInAppMessaging.FiamDismissType zzc;

   private zzr(FirebaseInAppMessaging messaging, zzdu.zzb message, FirebaseInAppMessaging.FiamDismissType type) {
      this.zza = messaging;
      this.zzb = message;
      this.zzc = type;
   }

   public static Action zza(FirebaseInAppMessaging messaging, zzdu.zzb message, FirebaseInAppMessaging.FiamDismissType type) {
      return new zzr(messaging, message, type);
   }

   public final void run() {
      // Arguments go in constructor order: instance, message value, then dismiss type.
      FirebaseInAppMessaging.access$31800(this.zza, this.zzb, this.zzc);
   }
}
