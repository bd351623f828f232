/*
 * A Function holding one TaskCompletionSource that maps each incoming Throwable to what
 * FirebaseInAppMessaging.access$31400 returns for that source and error.
 */
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import reactive.core.functions.Function;

final class zzt implements Function  {
  private final TaskCompletionSource zza;

  private zzt(TaskCompletionSource source) {
    this.zza = source;
  }

  public static Function zza(TaskCompletionSource source) {
    return new zzt(source);
  }

  public final Object apply(Object o) {
    return FirebaseInAppMessaging.access$31400(this.zza, (Throwable)o);
  }
}
