/*
 * A Function tied to one FirebaseInAppMessaging instance that ignores its input and returns
 * FirebaseInAppMessaging.access$32700 for that instance, whatever value arrives.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Function;

final class zzh implements Function{
   private final FirebaseInAppMessaging zza;

   private zzh(FirebaseInAppMessaging messaging) {
      this.zza = messaging;
   }

   public static Function zza(FirebaseInAppMessaging messaging) {
      return new zzh(messaging);
   }

   public final Object apply(Object o) {
      return FirebaseInAppMessaging.access$32700(this.zza);
   }
}
