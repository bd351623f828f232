/*
 * Adapts a TaskCompletionSource into a Consumer, so a value that arrives completes the task with
 * it.
 */
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import reactive.core.functions.Consumer;

final class zzb implements Consumer{
   private final TaskCompletionSource zza;

   private zzb(TaskCompletionSource source) {
      this.zza = source;
   }

   public static Consumer zza(TaskCompletionSource source) {
      return new zzb(source);
   }

   public final void accept(Object o) {
      // A task completes once; a second value makes setResult throw.
      this.zza.setResult(o);
   }
}
