/*
 * A Consumer that holds one zzdu.zzb value and, for each InAppMessageTriggerListener it receives,
 * calls FirebaseInAppMessaging.access$31500 with that value and the listener.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Consumer;

final class zzs implements Consumer {
   private final zzdu.zzb zza;

   private zzs(zzdu.zzb message) {
      this.zza = message;
   }

   public static Consumer zza(zzdu.zzb message) {
      return new zzs(message);
   }

   public final void accept(Object o) {
      FirebaseInAppMessaging.access$31500(this.zza, (InAppMessageTriggerListener)o);
   }
}
