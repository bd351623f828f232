/*
 * A Predicate that keeps one string and tests each input, cast to zzdu.zzb, with
 * FirebaseInAppMessaging.access$32200 on that string and the input.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Predicate;

final class zzo implements Predicate {
   private final String zza;

   private zzo(String eventName) {
      this.zza = eventName;
   }

   public static Predicate zza(String eventName) {
      return new zzo(eventName);
   }

   public final boolean test(Object o) {
      return FirebaseInAppMessaging.access$32200(this.zza, (zzdu.zzb)o);
   }
}
