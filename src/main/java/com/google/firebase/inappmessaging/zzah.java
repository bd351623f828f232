/*
 * A protocol-buffer-lite message with four sub-message fields (numbers 1, 2, 4 and 5) and two
 * string fields (3 and 6), plus its builder. The protobuf runtime serializes through writeTo and
 * getSerializedSize and drives everything else through dynamicMethod with a MethodToInvoke
 * selector, and all three use the same field numbers. Unset message fields are null internally,
 * but the getters substitute a fallback instance, so only the has-checks tell absent from empty.
 * One immutable default instance, built in the static block, backs the builder, the parser and the
 * fallback returns.
 */
package com.google.firebase.inappmessaging;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class zzah extends GeneratedMessageLite<zzah, zzah.zza> implements com.google.firebase.inappmessaging.obfuscated.zza.zzb{
   /**
    * Message fields stay null until set or parsed, and null is what marks them absent for writeTo,
    * getSerializedSize and the has-checks.
    */
   private zzai zza;
   private zzai zzb;
   /**
    * String fields start empty, and an empty value counts as unset, so it is neither written nor
    * counted in the size.
    */
   private String zzc = "";
   private zzaf zzd;
   private zzad zze;
   private String zzf = "";
   /**
    * The shared immutable default instance is returned by zzk, by IS_INITIALIZED and at the end of
    * stream merging, and it seeds every builder.
    */
   private static final zzah zzg;
   /**
    * The parser is created lazily under GET_PARSER; the field is volatile so the double-checked
    * setup publishes a fully built parser.
    */
   private static volatile Parser<zzah> zzh;

   private zzah() {
   }

   public static zzah zzk() {
      return zzg;
   }

   public boolean zza() {
      return this.zza != null;
   }

   public zzai zzb() {
      // Never returns null: an absent field yields zzai's default instance, whose two strings are
      // empty.
      return this.zza == null ? zzai.zzc() : this.zza;
   }

   public boolean zzc() {
      return this.zzb != null;
   }

   public zzai zzd() {
      return this.zzb == null ? zzai.zzc() : this.zzb;
   }

   public String zze() {
      return this.zzc;
   }

   public boolean zzf() {
      return this.zzd != null;
   }

   public zzaf zzg() {
      return this.zzd == null ? zzaf.zzd() : this.zzd;
   }

   public boolean zzh() {
      return this.zze != null;
   }

   public zzad zzi() {
      return this.zze == null ? zzad.zzb() : this.zze;
   }

   public String zzj() {
      return this.zzf;
   }

   /**
    * Fields are written in ascending number order, skipping null messages and empty strings, so a
    * message with nothing set writes zero bytes.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.zza != null) {
         output.writeMessage(1, this.zzb());
      }

      if (this.zzb != null) {
         output.writeMessage(2, this.zzd());
      }

      if (!this.zzc.isEmpty()) {
         output.writeString(3, this.zzc);
      }

      if (this.zzd != null) {
         output.writeMessage(4, this.zzg());
      }

      if (this.zze != null) {
         output.writeMessage(5, this.zzi());
      }

      if (!this.zzf.isEmpty()) {
         output.writeString(6, this.zzf);
      }

   }

   /**
    * -1 in memoizedSerializedSize means not yet computed; the checks below mirror writeTo exactly,
    * so the size matches the bytes written.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.zza != null) {
            size += CodedOutputStream.computeMessageSize(1, this.zzb());
         }

         if (this.zzb != null) {
            size += CodedOutputStream.computeMessageSize(2, this.zzd());
         }

         if (!this.zzc.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.zzc);
         }

         if (this.zzd != null) {
            size += CodedOutputStream.computeMessageSize(4, this.zzg());
         }

         if (this.zze != null) {
            size += CodedOutputStream.computeMessageSize(5, this.zzi());
         }

         if (!this.zzf.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, this.zzf);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * getParserForType on the default instance goes through the GET_PARSER branch of dynamicMethod.
    */
   public static Parser<zzah> zzl() {
      return zzg.getParserForType();
   }

   // Protobuf-lite dispatch: instance creation, merging, stream parsing and parser lookup.
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      GeneratedMessageLite.Visitor visitor;
      switch(method) {
      case MAKE_IMMUTABLE:
         return null;
      case IS_INITIALIZED:
         return zzg;
      // Merges other into this field by field: visitMessage combines the sub-messages, and
      // visitString decides per string, using which side is non-empty.
      case VISIT:
         visitor = (GeneratedMessageLite.Visitor)arg0;
         zzah other = (zzah)arg1;
         this.zza = (zzai)visitor.visitMessage(this.zza, other.zza);
         this.zzb = (zzai)visitor.visitMessage(this.zzb, other.zzb);
         this.zzc = visitor.visitString(!this.zzc.isEmpty(), this.zzc, !other.zzc.isEmpty(), other.zzc);
         this.zzd = (zzaf)visitor.visitMessage(this.zzd, other.zzd);
         this.zze = (zzad)visitor.visitMessage(this.zze, other.zze);
         this.zzf = visitor.visitString(!this.zzf.isEmpty(), this.zzf, !other.zzf.isEmpty(), other.zzf);
         GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
         return this;
      case MERGE_FROM_STREAM:
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite)arg1;
         boolean done = false;

         while(!done) {
            try {
               // A tag is field number * 8 + wire type; every expected field is length-delimited
               // (type 2), so field 4 gives 4 * 8 + 2 = 34. Tag 0 means end of input.
               int tag = input.readTag();
               GeneratedMessageLite.Builder subBuilder;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // If field 1 is already set, the new message is merged into a builder of the old
                  // one, so repeated occurrences combine; the string fields instead keep the last
                  // value read.
                  subBuilder = null;
                  if (this.zza != null) {
                     subBuilder = this.zza.toBuilder();
                  }

                  this.zza = (zzai)input.readMessage(zzai.zzd(), extensionRegistryLite);
                  if (subBuilder != null) {
                     ((zzai.zza)subBuilder).mergeFrom(this.zza);
                     this.zza = (zzai)((zzai.zza)subBuilder).buildPartial();
                  }
                  break;
               case 18:
                  subBuilder = null;
                  if (this.zzb != null) {
                     subBuilder = this.zzb.toBuilder();
                  }

                  this.zzb = (zzai)input.readMessage(zzai.zzd(), extensionRegistryLite);
                  if (subBuilder != null) {
                     ((zzai.zza)subBuilder).mergeFrom(this.zzb);
                     this.zzb = (zzai)((zzai.zza)subBuilder).buildPartial();
                  }
                  break;
               case 26:
                  this.zzc = input.readStringRequireUtf8();
                  break;
               case 34:
                  subBuilder = null;
                  if (this.zzd != null) {
                     subBuilder = this.zzd.toBuilder();
                  }

                  this.zzd = (zzaf)input.readMessage(zzaf.zze(), extensionRegistryLite);
                  if (subBuilder != null) {
                     ((zzaf.zza)subBuilder).mergeFrom(this.zzd);
                     this.zzd = (zzaf)((zzaf.zza)subBuilder).buildPartial();
                  }
                  break;
               case 42:
                  subBuilder = null;
                  if (this.zze != null) {
                     subBuilder = this.zze.toBuilder();
                  }

                  this.zze = (zzad)input.readMessage(zzad.zzc(), extensionRegistryLite);
                  if (subBuilder != null) {
                     ((zzad.zza)subBuilder).mergeFrom(this.zze);
                     this.zze = (zzad)((zzad.zza)subBuilder).buildPartial();
                  }
                  break;
               case 50:
                  this.zzf = input.readStringRequireUtf8();
                  break;
               default:
                  // Unknown fields are skipped and not kept; skipField returns false on an
                  // end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                     done = true;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Parse errors escape as unchecked exceptions carrying the partly filled message; a
               // plain IOException is first wrapped in InvalidProtocolBufferException so the cause
               // has one type.
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         }
      // MERGE_FROM_STREAM falls through to here once its loop ends and, like this case, finishes
      // at the default-instance return below.
      case GET_DEFAULT_INSTANCE:
         break;
      case NEW_MUTABLE_INSTANCE:
         return new zzah();
      case NEW_BUILDER:
         return new zza();
      case GET_PARSER:
         // The unsynchronized check skips the lock once the parser exists; the second check stops
         // two threads from each creating one.
         if (zzh == null) {
            synchronized(zzah.class) {
               if (zzh == null) {
                  zzh = new DefaultInstanceBasedParser(zzg);
               }
            }
         }

         return zzh;
      default:
         throw new UnsupportedOperationException();
      }

      return zzg;
   }

   static {
      zzg = new zzah();
      // The default instance is frozen before any use, so it can be shared by zzk callers and by
      // builders.
      zzg.makeImmutable();
   }

   public static final class zza extends Builder<zzah, zza> implements com.google.firebase.inappmessaging.obfuscated.zza.zzb {
      private zza() {
         // The builder is seeded with the default instance, so a fresh builder starts with no
         // field set.
         super(zzah.zzg);
      }
   }
}
