/*
 * Turns parcels into one of nineteen parcelable types, and writes one of them (ServiceRequest),
 * using a tagged-field layout. Each object is a block that opens with a header marking where it
 * ends. Inside, every field has its own header carrying a numeric id, so fields can arrive in any
 * order and unknown ids are skipped. A ParcelableCreator instance is tied to one type through
 * kind, and both createFromParcel and newArray switch on that same value. The field ids written by
 * writeToParcel match the ids that case 12 of createFromParcel reads. Nested objects are read by
 * handing the parcel to the nested type's own CREATOR.
 */
package app.parcel;

import connection.ConnectionOutcome;
import connection.FeatureInfo;

import service.AccountAccessor;
import service.AuthAccountRequest;
import service.ConnectionConfig;
import service.ConnectionInfo;
import service.ConnectionSettings;
import service.ServiceRequest;
import service.SessionList;
import service.SessionRequest;

import auth.AuthStatus;
import auth.ConsentStatus;
import auth.PendingResult;

import serialization.ParcelReader;
import app.barcode.ParcelWriter;

import signin.ActivityResult;
import signin.NamedList;
import signin.ResolutionInfo;
import signin.SignInInfo;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * Shared creator for several parcelable types; {@code kind} selects the type that is read or allocated.
 */
public final class ParcelableCreator implements Parcelable.Creator {
   /**
    * Chosen once at construction and never changed. It selects the type in both createFromParcel
    * and newArray, with 0 to 18 mapped to specific types and any other value (negative ones too)
    * going to the default branch, ResolutionInfo.
    */
   public final int kind;

   /**
    * The value is not range-checked. For example, kind 42 silently behaves as the ResolutionInfo
    * creator rather than failing.
    */
   public ParcelableCreator(int kind) {
      this.kind = kind;
   }

   /** Writes the request as one header-delimited object whose fields are tagged by id. */
   public static void writeToParcel(ServiceRequest request, Parcel parcel, int flags) {
      // Opens the outer block and keeps its start position; every field below must be written
      // before finishHeader(parcel, start) closes it. The 20293 argument is passed as is and is
      // not a field id used by the reader.
      int start = ParcelWriter.beginHeader(parcel, 20293);
      // Each fixed-size int field gets a simple header with its id and a payload size of 4,
      // matching the single writeInt that follows. The reader uses the id from the header to route
      // the value, not the position of the field.
      ParcelWriter.writeSimpleHeader(parcel, 1, 4);
      parcel.writeInt(request.version);
      ParcelWriter.writeSimpleHeader(parcel, 2, 4);
      parcel.writeInt(request.serviceId);
      ParcelWriter.writeSimpleHeader(parcel, 3, 4);
      parcel.writeInt(request.clientVersion);
      // String fields are written through the helper, which handles the field header itself,
      // unlike the hand-written int fields above.
      ParcelWriter.writeString(parcel, 4, request.callingPackage);
      IBinder binder = request.binder;
      // The binder field is written only when non-null. When it is absent, the reader (case 12)
      // keeps its initial null, so null round-trips as a missing field rather than as an empty
      // payload.
      if(binder != null) {
         // A nested begin/finish pair wraps the binder so the field records its own length. That
         // lets a reader skip or bound it without knowing how many bytes writeStrongBinder used.
         int fieldStart = ParcelWriter.beginHeader(parcel, 5);
         parcel.writeStrongBinder(binder);
         ParcelWriter.finishHeader(parcel, fieldStart);
      }

      // Field id 9 is never written; the sequence jumps from 8 to 10. The reader for this type
      // also has no case 9, so the ids line up on both sides.
      ParcelWriter.writeParcelableArray(parcel, 6, request.scopes, flags);
      Bundle extras = request.extras;
      // Extras follow the same only-if-non-null rule as the binder. When absent, case 12 falls
      // back to a fresh empty Bundle, so a null extras value here arrives on the other side as an
      // empty Bundle, not as null.
      if(extras != null) {
         int fieldStart = ParcelWriter.beginHeader(parcel, 7);
         parcel.writeBundle(extras);
         ParcelWriter.finishHeader(parcel, fieldStart);
      }

      ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
      // Client features and API features go to separate ids (10 and 11). The reader keeps them as
      // two independent arrays, each with its own default.
      ParcelWriter.writeParcelableArray(parcel, 10, request.clientFeatures, flags);
      ParcelWriter.writeParcelableArray(parcel, 11, request.apiFeatures, flags);
      ParcelWriter.writeSimpleHeader(parcel, 12, 4);
      // Booleans are stored as an int of 1 or 0 under a 4-byte header. On the reading side they
      // come back through readBoolean.
      parcel.writeInt(request.supportsConnectionInfo ? 1 : 0);
      ParcelWriter.writeSimpleHeader(parcel, 13, 4);
      parcel.writeInt(request.requestId);
      ParcelWriter.writeSimpleHeader(parcel, 14, 4);
      parcel.writeInt(request.requestingTelemetry ? 1 : 0);
      ParcelWriter.writeString(parcel, 15, request.attributionTag);
      // Closes the outer block begun at start. Anything written after this call would fall outside
      // the range the reader walks.
      ParcelWriter.finishHeader(parcel, start);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Every branch follows the same pattern. It reads the block header to learn the end
      // position, seeds locals with defaults, and loops over tagged fields until the end is
      // reached. It then checks the end and calls the target constructor. Fields missing from the
      // parcel simply keep their seeded defaults.
      switch(this.kind) {
      case 0: {
         // The returned value is an absolute parcel position, so the loop condition below compares
         // it directly against dataPosition().
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         String text2 = null;
         String text3 = null;
         String text4 = null;
         String text5 = null;
         Uri uri = null;
         String text7 = null;
         String text9 = null;
         ArrayList scopes = null;
         String text11 = null;
         long value8 = 0L;
         String text12 = null;

         // The loop goes by the parcel position, not by a field count. If the parcel holds the
         // same id twice, the later value overwrites the earlier one.
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which carry the field id.
            // The full header is still passed to the readers, which need the rest of it to know
            // the payload size.
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               text2 = ParcelReader.readString(parcel, header);
               break;
            case 3:
               text3 = ParcelReader.readString(parcel, header);
               break;
            case 4:
               text4 = ParcelReader.readString(parcel, header);
               break;
            case 5:
               text5 = ParcelReader.readString(parcel, header);
               break;
            case 6:
               uri = (Uri)ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
               break;
            case 7:
               text7 = ParcelReader.readString(parcel, header);
               break;
            case 8:
               value8 = ParcelReader.readLong(parcel, header);
               break;
            case 9:
               text9 = ParcelReader.readString(parcel, header);
               break;
            case 10:
               scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
               break;
            case 11:
               text11 = ParcelReader.readString(parcel, header);
               break;
            case 12:
               text12 = ParcelReader.readString(parcel, header);
               break;
            default:
               // Unknown ids are skipped by their declared size rather than rejected, so a parcel
               // carrying extra fields still decodes.
               ParcelReader.skipField(parcel, header);
            }
         }

         // Called after the loop, once the loop has stopped at or past end. It is the only place
         // where an over-long last field would be noticed.
         ParcelReader.ensureAtEnd(parcel, end);
         // The constructor argument order follows the numeric ids 1 to 12. Any field not present
         // stays null, or 0 for value1 and value8.
         return new GoogleSignInAccount(value1, text2, text3, text4, text5, uri, text7, value8, text9, scopes, text11, text12);
      }
      case 1: {
         int end = ParcelReader.readHeader(parcel);
         int value2 = 0;
         PendingIntent intent = null;
         String text4 = null;
         int value1 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               value2 = ParcelReader.readInt(parcel, header);
               break;
            case 3:
               intent = (PendingIntent)ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            case 4:
               text4 = ParcelReader.readString(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The constructor order differs from the wire ids: field 1, then field 4's string, then
         // field 3's PendingIntent, and field 2 last. Swapping these arguments would still compile
         // for the two ints, so care is needed.
         return new ConnectionOutcome(value1, text4, intent, value2);
      }
      case 2: {
         int end = ParcelReader.readHeader(parcel);
         String text1 = null;
         int value2 = 0;
         // This long defaults to -1 rather than 0, so a parcel without field 3 produces -1, not 0.
         long value3 = -1L;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               text1 = ParcelReader.readString(parcel, header);
               break;
            case 2:
               value2 = ParcelReader.readInt(parcel, header);
               break;
            case 3:
               value3 = ParcelReader.readLong(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         return new FeatureInfo(text1, value2, value3);
      }
      case 3: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         String text2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               text2 = ParcelReader.readString(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // Scope is read here by id. Other branches (0, 12) use Scope.CREATOR for nested lists and
         // arrays.
         return new Scope(value1, text2);
      }
      case 4: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         // Status uses field id 1000 alongside ids 1 to 4. The 16-bit id taken from the header
         // holds it without loss.
         int value1000 = 0;
         String text2 = null;
         PendingIntent intent = null;
         ConnectionOutcome outcome = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               text2 = ParcelReader.readString(parcel, header);
               break;
            case 3:
               intent = (PendingIntent)ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            case 4:
               // A nested ConnectionOutcome is decoded by its CREATOR inside this field's payload
               // before the outer loop continues.
               outcome = (ConnectionOutcome)ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
               break;
            case 1000:
               value1000 = ParcelReader.readInt(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The value from field 1000 is passed first even though it is the last case in the
         // switch. Wire order and constructor order are independent.
         return new Status(value1000, value1, text2, intent, outcome);
      }
      case 5: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         ArrayList requests = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               // A typed list of SessionRequest. Each element goes through that type's CREATOR,
               // which (if it is this class with kind 6) uses the branch below.
               requests = ParcelReader.readTypedList(parcel, header, SessionRequest.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         return new SessionList(value1, requests);
      }
      case 6: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         int value2 = 0;
         int value3 = 0;
         int value8 = 0;
         long value4 = 0L;
         long value5 = 0L;
         String text6 = null;
         String text7 = null;
         // Field 9 defaults to -1 while the other ints default to 0. A parcel with only fields 1
         // to 8 therefore yields value9 = -1.
         int value9 = -1;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               value2 = ParcelReader.readInt(parcel, header);
               break;
            case 3:
               value3 = ParcelReader.readInt(parcel, header);
               break;
            case 4:
               value4 = ParcelReader.readLong(parcel, header);
               break;
            case 5:
               value5 = ParcelReader.readLong(parcel, header);
               break;
            case 6:
               text6 = ParcelReader.readString(parcel, header);
               break;
            case 7:
               text7 = ParcelReader.readString(parcel, header);
               break;
            case 8:
               value8 = ParcelReader.readInt(parcel, header);
               break;
            case 9:
               value9 = ParcelReader.readInt(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         return new SessionRequest(value1, value2, value3, value4, value5, text6, text7, value8, value9);
      }
      case 7: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         Account account = null;
         int value3 = 0;
         GoogleSignInAccount signInAccount = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               account = (Account)ParcelReader.readParcelable(parcel, header, Account.CREATOR);
               break;
            case 3:
               value3 = ParcelReader.readInt(parcel, header);
               break;
            case 4:
               // The sign-in account nests a complete GoogleSignInAccount block, the same layout
               // that branch 0 reads.
               signInAccount = (GoogleSignInAccount)ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         return new AuthAccountRequest(value1, account, value3, signInAccount);
      }
      case 8: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         boolean flag4 = false;
         IBinder binder = null;
         ConnectionOutcome outcome = null;
         boolean flag5 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               // The binder field is decoded by hand. A size of 0 means an absent value, giving
               // null. Otherwise the binder is read and the position is set to the payload start
               // plus size, so the next header is read from the right place however many bytes
               // readStrongBinder consumed.
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  binder = null;
               } else {
                  binder = parcel.readStrongBinder();
                  parcel.setDataPosition(position + size);
               }
               break;
            case 3:
               outcome = (ConnectionOutcome)ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
               break;
            case 4:
               flag4 = ParcelReader.readBoolean(parcel, header);
               break;
            case 5:
               flag5 = ParcelReader.readBoolean(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // Booleans from fields 4 and 5 are passed in the order flag4, flag5 after the outcome,
         // matching their ids.
         return new AccountAccessor(value1, binder, outcome, flag4, flag5);
      }
      case 9: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         int value4 = 0;
         int value5 = 0;
         boolean flag2 = false;
         boolean flag3 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               flag2 = ParcelReader.readBoolean(parcel, header);
               break;
            case 3:
               flag3 = ParcelReader.readBoolean(parcel, header);
               break;
            case 4:
               value4 = ParcelReader.readInt(parcel, header);
               break;
            case 5:
               value5 = ParcelReader.readInt(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The ints from fields 4 and 5 come before the booleans from fields 2 and 3 in the
         // constructor call. The argument order does not follow the ids here.
         return new ConnectionSettings(value1, value4, value5, flag2, flag3);
      }
      // ConnectionInfo nests FeatureInfo[] and a ConnectionConfig, which in turn nests
      // ConnectionSettings. A parcel of this kind can therefore walk through branches 2, 11 and 9.
      case 10: {
         int end = ParcelReader.readHeader(parcel);
         Bundle bundle = null;
         FeatureInfo[] features = null;
         ConnectionConfig config = null;
         int value3 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               // Same size-then-jump pattern as the binder case. For example, a size of 12 at
               // start position 100 leaves the parcel at 112 after readBundle, even if the bundle
               // took fewer bytes.
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  bundle = null;
               } else {
                  bundle = parcel.readBundle();
                  parcel.setDataPosition(position + size);
               }
               break;
            case 2:
               features = (FeatureInfo[])ParcelReader.readTypedArray(parcel, header, FeatureInfo.CREATOR);
               break;
            case 3:
               value3 = ParcelReader.readInt(parcel, header);
               break;
            case 4:
               config = (ConnectionConfig)ParcelReader.readParcelable(parcel, header, ConnectionConfig.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // Unlike the other branches, the result is built with the no-arg constructor and its
         // public fields are then assigned one by one. Fields missing from the parcel leave
         // whatever the no-arg constructor sets.
         ConnectionInfo result = new ConnectionInfo();
         result.extras = bundle;
         result.features = features;
         result.code = value3;
         result.config = config;
         return result;
      }
      case 11: {
         int end = ParcelReader.readHeader(parcel);
         ConnectionSettings settings = null;
         int[] array4 = null;
         int value5 = 0;
         boolean flag2 = false;
         boolean flag3 = false;
         int[] array6 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               settings = (ConnectionSettings)ParcelReader.readParcelable(parcel, header, ConnectionSettings.CREATOR);
               break;
            case 2:
               flag2 = ParcelReader.readBoolean(parcel, header);
               break;
            case 3:
               flag3 = ParcelReader.readBoolean(parcel, header);
               break;
            // Braces give each int-array case its own scope so that size and position can be
            // declared again in case 6.
            case 4: {
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  array4 = null;
               } else {
                  // A payload of zero length yields a null array; a non-empty one yields the array
                  // created from the parcel. Either way the position then moves to the recorded
                  // payload end.
                  array4 = parcel.createIntArray();
                  parcel.setDataPosition(position + size);
               }
               break;
            }
            case 5:
               value5 = ParcelReader.readInt(parcel, header);
               break;
            case 6: {
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  array6 = null;
               } else {
                  array6 = parcel.createIntArray();
                  parcel.setDataPosition(position + size);
               }
               break;
            }
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The two int arrays keep their ids' meaning: array4 from field 4 and array6 from field
         // 6, with value5 placed between them.
         return new ConnectionConfig(settings, flag2, flag3, array4, value5, array6);
      }
      case 12: {
         int end = ParcelReader.readHeader(parcel);
         // An absent extras field yields an empty Bundle, but a present field with size 0 replaces
         // it with null below. Missing and empty therefore decode differently.
         Bundle bundle = new Bundle();
         Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
         FeatureInfo[] features10 = ServiceRequest.DEFAULT_FEATURES;
         // features11 captures the default array reference before the loop. If a parcel carries
         // field 10 but not 11, features10 becomes the parsed array while features11 stays the
         // default, not field 10's value.
         FeatureInfo[] features11 = features10;
         int value1 = 0;
         int value2 = 0;
         int value3 = 0;
         boolean flag12 = false;
         int value13 = 0;
         boolean flag14 = false;
         String text4 = null;
         IBinder binder = null;
         Account account = null;
         String text15 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               value2 = ParcelReader.readInt(parcel, header);
               break;
            case 3:
               value3 = ParcelReader.readInt(parcel, header);
               break;
            case 4:
               text4 = ParcelReader.readString(parcel, header);
               break;
            case 5: {
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  binder = null;
               } else {
                  binder = parcel.readStrongBinder();
                  parcel.setDataPosition(position + size);
               }
               break;
            }
            case 6:
               // If field 6 is absent, scopes stays ServiceRequest.DEFAULT_SCOPES rather than
               // null, so the constructor receives a shared default array.
               scopes = (Scope[])ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
               break;
            case 7: {
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  bundle = null;
               } else {
                  // After reading the bundle, the position is moved to the end of the payload so
                  // that the next field header lines up.
                  bundle = parcel.readBundle();
                  parcel.setDataPosition(position + size);
               }
               break;
            }
            case 8:
               account = (Account)ParcelReader.readParcelable(parcel, header, Account.CREATOR);
               break;
            case 10:
               features10 = (FeatureInfo[])ParcelReader.readTypedArray(parcel, header, FeatureInfo.CREATOR);
               break;
            case 11:
               features11 = (FeatureInfo[])ParcelReader.readTypedArray(parcel, header, FeatureInfo.CREATOR);
               break;
            case 12:
               flag12 = ParcelReader.readBoolean(parcel, header);
               break;
            case 13:
               value13 = ParcelReader.readInt(parcel, header);
               break;
            case 14:
               flag14 = ParcelReader.readBoolean(parcel, header);
               break;
            case 15:
               text15 = ParcelReader.readString(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The argument order matches ids 1 to 15 without 9, the same order writeToParcel writes
         // them. A field added on one side needs the matching id on the other.
         return new ServiceRequest(value1, value2, value3, text4, binder, scopes, bundle, account, features10, features11, flag12, value13, flag14, text15);
      }
      case 13: {
         int end = ParcelReader.readHeader(parcel);
         boolean flag1 = false;
         int value2 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               flag1 = ParcelReader.readBoolean(parcel, header);
               break;
            case 2:
               value2 = ParcelReader.readInt(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         return new ConsentStatus(flag1, value2);
      }
      case 14: {
         int end = ParcelReader.readHeader(parcel);
         PendingIntent intent = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only one field id is known here, so an if on the low 16 bits replaces the switch;
            // every other id is skipped by size.
            if((char)header != 1) {
               ParcelReader.skipField(parcel, header);
            } else {
               intent = (PendingIntent)ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // If field 1 never appears, the result wraps a null PendingIntent.
         return new PendingResult(intent);
      }
      case 15: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         boolean flag2 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               flag2 = ParcelReader.readBoolean(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // Field 2 is stored as an int but read as a boolean, mirroring how writeToParcel encodes
         // booleans as 1 or 0.
         return new AuthStatus(value1, flag2);
      }
      case 16: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         Intent intent = null;
         int value2 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               value2 = ParcelReader.readInt(parcel, header);
               break;
            case 3:
               intent = (Intent)ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         return new ActivityResult(value1, value2, intent);
      }
      case 17: {
         int end = ParcelReader.readHeader(parcel);
         String text2 = null;
         ArrayList<String> strings = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               // The string list uses the inline size check: a size of 0 gives null, otherwise a
               // new list is read and the position jumps to the payload end.
               int size = ParcelReader.readSize(parcel, header);
               int position = parcel.dataPosition();
               if(size == 0) {
                  strings = null;
               } else {
                  strings = parcel.createStringArrayList();
                  parcel.setDataPosition(position + size);
               }
               break;
            case 2:
               text2 = ParcelReader.readString(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The constructor takes the string from field 2 before the list from field 1.
         return new NamedList(text2, strings);
      }
      case 18: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         AuthAccountRequest request = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               request = (AuthAccountRequest)ParcelReader.readParcelable(parcel, header, AuthAccountRequest.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // The nested AuthAccountRequest goes through its CREATOR and may itself contain a
         // GoogleSignInAccount, as in branch 7.
         return new SignInInfo(value1, request);
      }
      // Catches every kind other than 0 to 18. newArray's default case must stay paired with this
      // branch, or arrays and single objects would disagree on type.
      default: {
         int end = ParcelReader.readHeader(parcel);
         int value1 = 0;
         ConnectionOutcome outcome = null;
         AccountAccessor accessor = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            switch(field) {
            case 1:
               value1 = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               outcome = (ConnectionOutcome)ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
               break;
            case 3:
               accessor = (AccountAccessor)ParcelReader.readParcelable(parcel, header, AccountAccessor.CREATOR);
               break;
            default:
               ParcelReader.skipField(parcel, header);
            }
         }

         ParcelReader.ensureAtEnd(parcel, end);
         // Both nested objects stay null when their fields are absent; value1 defaults to 0.
         return new ResolutionInfo(value1, outcome, accessor);
      }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      // The mapping must be kept identical to createFromParcel's. Casts such as (FeatureInfo[])
      // applied to readTypedArray's result only succeed if the creator's newArray returns that
      // element type.
      switch(this.kind) {
      case 0:
         return new GoogleSignInAccount[size];
      case 1:
         return new ConnectionOutcome[size];
      case 2:
         return new FeatureInfo[size];
      case 3:
         return new Scope[size];
      case 4:
         return new Status[size];
      case 5:
         return new SessionList[size];
      case 6:
         return new SessionRequest[size];
      case 7:
         return new AuthAccountRequest[size];
      case 8:
         return new AccountAccessor[size];
      case 9:
         return new ConnectionSettings[size];
      case 10:
         return new ConnectionInfo[size];
      case 11:
         return new ConnectionConfig[size];
      case 12:
         return new ServiceRequest[size];
      case 13:
         return new ConsentStatus[size];
      case 14:
         return new PendingResult[size];
      case 15:
         return new AuthStatus[size];
      case 16:
         return new ActivityResult[size];
      case 17:
         return new NamedList[size];
      case 18:
         return new SignInInfo[size];
      default:
         // Mirrors the default branch of createFromParcel, so any kind outside 0 to 18 produces
         // ResolutionInfo arrays.
         return new ResolutionInfo[size];
      }
   }
}
