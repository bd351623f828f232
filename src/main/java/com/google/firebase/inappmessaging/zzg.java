/*
 * A shared, stateless Predicate that casts each input to Boolean and returns
 * FirebaseInAppMessaging.access$32600 of it as the outcome.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Predicate;

final class zzg implements Predicate {
   private static final zzg zza = new zzg();

   private zzg() {
   }

   public static Predicate zza() {
      return zza;
   }

   public final boolean test(Object o) {
      return FirebaseInAppMessaging.access$32600((Boolean)o);
   }
}
