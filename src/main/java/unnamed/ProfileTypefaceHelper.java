/*
 * Groups unrelated helpers in one class, and the byte kind picks what the instance methods do. The
 * static methods build Android typefaces from a family name, weight and style, and map TLS and
 * protocol names to OkHttp enums. Another static method turns a JSON object into a Section of
 * SectionItem rows. The instance methods resolve a typeface, log profile-installer results, fill a
 * rect with the display size and give labels from toString. They read no field other than kind.
 */
package unnamed;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

import java.util.ArrayList;

public class ProfileTypefaceHelper implements Reporter {
   public static ProfileTypefaceHelper instance;
   public final byte kind;

   public ProfileTypefaceHelper(Builder builder) {
      this((byte)23);
   }

   public ProfileTypefaceHelper(byte kind) {
      this.kind = kind;
   }

   public static Typeface createTypeface(String familyName, FontWeight weight, int style) {
      // The plain case is style 0, normal weight and a null or empty name, and it reuses the
      // Typeface.DEFAULT constant. The same test with bold weight returns DEFAULT_BOLD.
      if (style == 0 && Intrinsics.areEqual(weight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT;
      }
      if (style == 0 && Intrinsics.areEqual(weight, FontWeight.Companion.getBold()) && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT_BOLD;
      }
      // The base face is DEFAULT for a null name, else the named family at NORMAL. The exact
      // numeric weight is then applied, and style 1 means italic. For example, "sans-serif" with
      // weight 300 and style 0 gives create(create("sans-serif", NORMAL), 300, false).
      return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, Typeface.NORMAL), weight.getWeight(), style == 1);
   }

   public static Typeface createTypefaceFromStyle(String familyName, FontWeight weight, int style) {
      if (style == 0 && Intrinsics.areEqual(weight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT;
      }
      // Unlike createTypeface, weight and style are first turned into one Android style int. That
      // int is what reaches the platform.
      int androidStyle = FontStyles.toAndroidStyle(weight, style);
      if (familyName != null && familyName.length() != 0) {
         return Typeface.create(familyName, androidStyle);
      }
      // A null or empty name falls back to the default family in that style.
      return Typeface.defaultFromStyle(androidStyle);
   }

   public static TlsVersion parseTlsVersion(String tlsVersion) {
      // A null name throws NullPointerException from the string switch. Matching is exact and
      // case-sensitive, so "TLSv1" maps to TLS_1_0 but "tlsv1" does not match.
      switch (tlsVersion) {
         case "TLSv1.3":
            return TlsVersion.TLS_1_3;
         case "TLSv1.2":
            return TlsVersion.TLS_1_2;
         case "TLSv1.1":
            return TlsVersion.TLS_1_1;
         case "TLSv1":
            return TlsVersion.TLS_1_0;
         case "SSLv3":
            return TlsVersion.SSL_3_0;
         default:
            break;
      }
      // A version name outside this list is reported through illegalArgument, and null is returned
      // only if that call comes back.
      Errors.illegalArgument("Unexpected TLS version: ".concat(tlsVersion));
      return null;
   }

   /**
    * Names are matched exactly, except that any string starting with "h3", such as "h3-29", maps
    * to HTTP_3. A null argument throws from equals.
    */
   public static Protocol parseProtocol(String protocol) {
      if (protocol.equals("http/1.0")) {
         return Protocol.HTTP_1_0;
      }
      if (protocol.equals("http/1.1")) {
         return Protocol.HTTP_1_1;
      }
      if (protocol.equals("h2_prior_knowledge")) {
         return Protocol.H2_PRIOR_KNOWLEDGE;
      }
      if (protocol.equals("h2")) {
         return Protocol.HTTP_2;
      }
      if (protocol.equals("spdy/3.1")) {
         return Protocol.SPDY_3;
      }
      if (protocol.equals("quic")) {
         return Protocol.QUIC;
      }
      if (protocol.startsWith("h3")) {
         return Protocol.HTTP_3;
      }
      // Unknown names go to Errors.invalidInput, in the same pattern as parseTlsVersion.
      Errors.invalidInput("Unexpected protocol: ".concat(protocol));
      return null;
   }

   private final void clearState() {
   }

   private final void onResultCode(int resultCode, Object data) {
   }

   public static Section parseSection(JsonObject json) {
      // Each string field missing from the JSON becomes "", so neither Section nor SectionItem
      // receives null text. The title comes from "tytul", and the rows come from the "pozycje"
      // array.
      String title = JsonUtils.getString(json, "tytul");
      if (title == null) {
         title = "";
      }
      Iterable items = JsonUtils.getArray(json, "pozycje");
      // The list is presized to the array's size when it is a Collection, otherwise to 10.
      int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
      ArrayList list = new ArrayList<>(capacity);
      // Each element is cast to JsonObject, so a non-object entry in the array throws
      // ClassCastException.
      for (JsonObject item : (Iterable<JsonObject>) items) {
         int id = JsonUtils.getInt(item, "id");
         String label = JsonUtils.getString(item, "oznaczenie");
         if (label == null) {
            label = "";
         }
         String description = JsonUtils.getString(item, "opis");
         if (description == null) {
            description = "";
         }
         // "istnieje" defaults to true. It becomes false only when it is a JSON primitive holding
         // false. A missing key, null, or a primitive such as "yes" that is not a boolean yields
         // true.
         Object existsValue = item.get("istnieje");
         JsonPrimitive primitive;
         if (existsValue instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) existsValue;
         } else {
            primitive = null;
         }
         Boolean parsed;
         boolean exists;
         if (primitive != null && (parsed = JsonElementKt.getBooleanOrNull(primitive)) != null) {
            exists = parsed;
         } else {
            exists = true;
         }
         String type = JsonUtils.getString(item, "typ");
         if (type == null) {
            type = "";
         }
         String km = JsonUtils.getString(item, "km");
         if (km == null) {
            km = "";
         }
         String cableValue = JsonUtils.getString(item, "kabel");
         String cable = cableValue == null ? "" : cableValue;
         list.add(new SectionItem(id, label, description, exists, type, km, cable));
      }
      return new Section(title, list);
   }

   public Typeface resolveTypeface(FontFamily fontFamily, FontWeight fontWeight, int fontStyle) {
      switch (this.kind) {
         case 1:
            // Kind 1 always uses "sans-serif" through createTypeface, so the exact numeric weight
            // is applied.
            return createTypeface("sans-serif", fontWeight, fontStyle);
         default:
            // Integer division buckets the weight into a class that picks a family. For example,
            // 350 gives 3 (light), 500 gives 5 (medium) and 900 gives 9 (black). 400, 600 and 700
            // all stay on plain "sans-serif", as does any class above 10.
            int weightClass = fontWeight.getWeight() / 100;
            String familyName;
            if (weightClass >= 0 && weightClass < 2) {
               familyName = "sans-serif-thin";
            } else if (2 <= weightClass && weightClass < 4) {
               familyName = "sans-serif-light";
            } else if (weightClass == 4) {
               familyName = "sans-serif";
            } else if (weightClass == 5) {
               familyName = "sans-serif-medium";
            } else if (6 <= weightClass && weightClass < 8) {
               familyName = "sans-serif";
            } else if (8 <= weightClass && weightClass < 11) {
               familyName = "sans-serif-black";
            } else {
               familyName = "sans-serif";
            }

            Typeface typeface = null;
            if (familyName.length() != 0) {
               Typeface candidate = createTypefaceFromStyle(familyName, fontWeight, fontStyle);
               // The named candidate is kept only when it differs from both the default face in
               // that style and the unnamed style lookup. An equal result shows the name resolved
               // to the default face, so the code falls back to "sans-serif" below.
               if (!Intrinsics.areEqual(candidate, Typeface.create(Typeface.DEFAULT, FontStyles.toAndroidStyle(fontWeight, fontStyle)))
                  && !Intrinsics.areEqual(candidate, createTypefaceFromStyle(null, fontWeight, fontStyle))) {
                  typeface = candidate;
               }
            }

            return typeface == null ? createTypefaceFromStyle("sans-serif", fontWeight, fontStyle) : typeface;
      }
   }

   public void getDisplayFrame(View view, Rect rect) {
      DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
      // The rect covers the whole display in pixels from the origin. For example, a 1080 by 2400
      // display gives Rect(0, 0, 1080, 2400).
      rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
   }

   @Override
   public void logDiagnostic() {
      // Kind 5 makes both logging methods silent.
      switch (this.kind) {
         case 5:
            break;
         default:
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
            break;
      }

   }

   @Override
   public void logResult(int resultCode, Object data) {
      switch (this.kind) {
         case 5:
            break;
         default:
            String message;
            // Codes 1 to 8, 10 and 11 have names. Any other code, including 9, logs an empty
            // message.
            switch (resultCode) {
               case 1:
                  message = "RESULT_INSTALL_SUCCESS";
                  break;
               case 2:
                  message = "RESULT_ALREADY_INSTALLED";
                  break;
               case 3:
                  message = "RESULT_UNSUPPORTED_ART_VERSION";
                  break;
               case 4:
                  message = "RESULT_NOT_WRITABLE";
                  break;
               case 5:
                  message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                  break;
               case 6:
                  message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                  break;
               case 7:
                  message = "RESULT_IO_EXCEPTION";
                  break;
               case 8:
                  message = "RESULT_PARSE_EXCEPTION";
                  break;
               case 10:
                  message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                  break;
               case 11:
                  message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                  break;
               default:
                  message = "";
                  break;
            }

            // Codes 6, 7 and 8 are logged as errors, with data cast to Throwable. For those codes
            // data must be a Throwable or null, or the cast throws ClassCastException.
            if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
               Log.d("ProfileInstaller", message);
            } else {
               Log.e("ProfileInstaller", message, (Throwable)data);
            }
            break;
      }

   }

   public boolean isSupported(CharSequence name) {
      return false;
   }

   public void onLayout(View coordinates, int bitmapWidth, int bitmapHeight) {
   }

   @Override
   public String toString() {
      // Kinds 12, 13, 14 and 29 print "CreationExtras.Key@", then the hash in hex, then the
      // class's simple name in angle brackets. For example, hash 255 with kind 14 gives
      // "CreationExtras.Key@ff<Bundle>". A negative hash keeps its minus sign, so -1 prints as
      // "-1".
      switch (this.kind) {
         case 12: {
            int hash = this.hashCode();
            NumberUtils.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + '<' + Reflection.getOrCreateKotlinClass(ViewModelStoreOwner.class).getSimpleName() + '>';
         }
         case 13: {
            int hash = this.hashCode();
            NumberUtils.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + '<' + Reflection.getOrCreateKotlinClass(SavedStateRegistryOwner.class).getSimpleName() + '>';
         }
         case 14: {
            int hash = this.hashCode();
            NumberUtils.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + '<' + Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName() + '>';
         }
         // Kinds 16, 17 and 19 return fixed labels. Every other kind falls back to
         // Object.toString.
         case 16:
            return "SharingStarted.Eagerly";
         case 17:
            return "SharingStarted.Lazily";
         case 19:
            return "ReusedSlotId";
         case 29: {
            int hash = this.hashCode();
            NumberUtils.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + '<' + Reflection.getOrCreateKotlinClass(Application.class).getSimpleName() + '>';
         }
         default:
            return super.toString();
      }
   }
}
