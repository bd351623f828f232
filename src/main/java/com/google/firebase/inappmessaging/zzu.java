/*
 * A Consumer bound to one FirebaseInAppMessaging instance that casts each value to zzdu.zzb and
 * passes the instance and the value to FirebaseInAppMessaging.access$30900.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.obfuscated.zzdu;

import reactive.core.functions.Consumer;

final class zzu  implements Consumer {
   private final FirebaseInAppMessaging zza;

   private zzu(FirebaseInAppMessaging messaging) {
      this.zza = messaging;
   }

   public static Consumer zza(FirebaseInAppMessaging messaging) {
      return new zzu(messaging);
   }

   public final void accept(Object o) {
      FirebaseInAppMessaging.access$30900(this.zza, (zzdu.zzb)o);
   }
}
