/*
 * A protocol-buffer-lite message with two string fields, numbered 1 and 2, plus its builder,
 * immutable default instance and lazily created parser. writeTo and getSerializedSize both skip
 * empty strings, and the stream parser in dynamicMethod reads tags 10 and 18 into the same two
 * fields, so the three stay in step.
 */
package com.google.firebase.inappmessaging;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class zzai extends GeneratedMessageLite<zzai, zzai.zza> implements com.google.firebase.inappmessaging.obfuscated.zza.zzb{
   /**
    * Both strings start empty, and empty counts as unset, so it is never written.
    */
   private String zza = "";
   private String zzb = "";
   /**
    * Shared immutable default; zzah's getters for fields 1 and 2 fall back to it when those fields
    * are absent.
    */
   private static final zzai zzc;
   private static volatile Parser<zzai> zzd;

   private zzai() {
   }

   public static zzai zzc() {
      return zzc;
   }

   public String zza() {
      return this.zza;
   }

   public String zzb() {
      return this.zzb;
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      if (!this.zza.isEmpty()) {
         output.writeString(1, this.zza);
      }

      if (!this.zzb.isEmpty()) {
         output.writeString(2, this.zzb);
      }

   }

   /**
    * Cached in memoizedSerializedSize, with -1 meaning not yet computed; a 3-character ASCII value
    * in field 1 costs 1 tag byte + 1 length byte + 3 = 5 bytes.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.zza.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.zza);
         }

         if (!this.zzb.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.zzb);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * zzah reads its fields 1 and 2 with this parser.
    */
   public static Parser<zzai> zzd() {
      return zzc.getParserForType();
   }

   // Protobuf-lite dispatch: instance creation, merging, stream parsing and parser lookup.
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      GeneratedMessageLite.Visitor visitor;
      switch(method) {
      case MAKE_IMMUTABLE:
         return null;
      case IS_INITIALIZED:
         return zzc;
      case VISIT:
         visitor = (GeneratedMessageLite.Visitor)arg0;
         zzai other = (zzai)arg1;
         // The visitor picks the kept value for each string from which side is non-empty.
         this.zza = visitor.visitString(!this.zza.isEmpty(), this.zza, !other.zza.isEmpty(), other.zza);
         this.zzb = visitor.visitString(!this.zzb.isEmpty(), this.zzb, !other.zzb.isEmpty(), other.zzb);
         GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
         return this;
      case MERGE_FROM_STREAM:
         CodedInputStream input = (CodedInputStream)arg0;

         boolean done = false;

         while(!done) {
            try {
               // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (number * 8 + 2);
               // a later occurrence replaces the earlier string.
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // Invalid UTF-8 makes this throw, and the catch below rethrows it unchecked with
                  // the partial message attached.
                  this.zza = input.readStringRequireUtf8();
                  break;
               case 18:
                  this.zzb = input.readStringRequireUtf8();
                  break;
               default:
                  // Unknown fields are skipped and not kept; an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                     done = true;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         }
      // Reached by fall-through once parsing ends; the method then returns the default instance.
      case GET_DEFAULT_INSTANCE:
         break;
      case NEW_MUTABLE_INSTANCE:
         return new zzai();
      case NEW_BUILDER:
         return new zza();
      case GET_PARSER:
         // Double-checked creation guarded by the volatile field, so one parser is built and
         // published to all threads.
         if (zzd == null) {
            synchronized(zzai.class) {
               if (zzd == null) {
                  zzd = new DefaultInstanceBasedParser(zzc);
               }
            }
         }

         return zzd;
      default:
         throw new UnsupportedOperationException();
      }

      return zzc;
   }

   static {
      zzc = new zzai();
      zzc.makeImmutable();
   }

   public static final class zza extends Builder<zzai, zza> implements com.google.firebase.inappmessaging.obfuscated.zza.zzb {
      private zza() {
         super(zzai.zzc);
      }
   }
}
