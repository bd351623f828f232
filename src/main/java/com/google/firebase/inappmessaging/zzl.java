/*
 * A stateless singleton Function that casts each input to Long and returns
 * FirebaseInAppMessaging.access$32500 of it.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Function;

final class zzl implements Function {
   private static final zzl zza = new zzl();

   private zzl() {
   }

   public static Function zza() {
      return zza;
   }

   public final Object apply(Object o) {
      return FirebaseInAppMessaging.access$32500((Long)o);
   }
}
