/*
 * A stateless singleton Function that casts each input to zzdu.zzb and returns what
 * FirebaseInAppMessaging.access$32400 gives for it.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Function;

final class zzf implements Function{
   private static final zzf zza = new zzf();

   private zzf() {
   }

   public static Function zza() {
      return zza;
   }

   public final Object apply(Object o) {
      return FirebaseInAppMessaging.access$32400((zzdu.zzb)o);
   }
}
