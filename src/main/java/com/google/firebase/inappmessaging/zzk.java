/*
 * A shared, stateless Predicate over triggering conditions.
 */
package com.google.firebase.inappmessaging;

import reactive.core.functions.Predicate;

final class zzk implements Predicate {
   private static final zzk zza = new zzk();

   // Accepts only triggering conditions whose trigger is ON_FOREGROUND.
   public final boolean test(Object o) {
      CommonTypesProto.TriggeringCondition condition = (CommonTypesProto.TriggeringCondition)o;
      // The null check keeps a missing trigger from throwing; matching uses the trigger's string
      // form, so any other text fails.
      return condition.zza() != null && condition.zza().toString().equals("ON_FOREGROUND");
   }

   private zzk() {
   }

   public static Predicate zza() {
      return zza;
   }
}
