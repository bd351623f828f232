/*
 * A Function bound to one FirebaseInAppMessaging instance that casts each input to zzdu.zzb and
 * returns FirebaseInAppMessaging.access$32300 for the instance and that input.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Function;

final class zzc implements Function{
   private final FirebaseInAppMessaging zza;

   private zzc(FirebaseInAppMessaging messaging) {
      this.zza = messaging;
   }

   public static Function zza(FirebaseInAppMessaging messaging) {
      return new zzc(messaging);
   }

   public final Object apply(Object o) {
      return FirebaseInAppMessaging.access$32300(this.zza, (zzdu.zzb)o);
   }
}
