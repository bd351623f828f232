/*
 * A stateless singleton Consumer that discards each value and calls
 * FirebaseInAppMessaging.access$31700.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Consumer;

final class zzi implements Consumer{
   private static final zzi zza = new zzi();

   private zzi() {
   }

   public static Consumer zza() {
      return zza;
   }

   public final void accept(Object o) {
      FirebaseInAppMessaging.access$31700();
   }
}
