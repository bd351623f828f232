/*
 * A Callable that carries one TaskCompletionSource and, when called, returns
 * FirebaseInAppMessaging.access$31300 applied to that source.
 */
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

final class zzm implements Callable {
   private final TaskCompletionSource zza;

   private zzm(TaskCompletionSource source) {
      this.zza = source;
   }

   public static Callable zza(TaskCompletionSource source) {
      return new zzm(source);
   }

   public final Object call() {
      return FirebaseInAppMessaging.access$31300(this.zza);
   }
}
