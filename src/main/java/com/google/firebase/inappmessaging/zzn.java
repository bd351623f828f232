/*
 * An Action that captures a FirebaseInAppMessaging instance and a zzdu.zzb value at creation and
 * passes both to FirebaseInAppMessaging.access$30600 when run.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Action;

final class zzn implements Action{
   private final FirebaseInAppMessaging zza;
   private final zzdu.zzb zzb;

   private zzn(FirebaseInAppMessaging messaging, zzdu.zzb event) {
      this.zza = messaging;
      this.zzb = event;
   }

   public static Action zza(FirebaseInAppMessaging messaging, zzdu.zzb event) {
      return new zzn(messaging, event);
   }

   /**
    * Every run reuses the same pair captured by zza.
    */
   public final void run() {
      FirebaseInAppMessaging.access$30600(this.zza, this.zzb);
   }
}
