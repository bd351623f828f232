/*
 * A stateless, shared Consumer that ignores its value and only calls
 * FirebaseInAppMessaging.access$31100.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Consumer;

final class zzd implements Consumer {
   private static final zzd zza = new zzd();

   private zzd() {
   }

   public static Consumer zza() {
      return zza;
   }

   public final void accept(Object o) {
      FirebaseInAppMessaging.access$31100();
   }
}
