/*
 * Checks dimension strings such as "12dp", "-3px" or "8" and converts them into integers. canApply
 * gates apply, and apply picks the conversion from the lowercased suffix.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class DimensionValueParser implements KeyedLookup<Integer> {
   /**
    * Accepts an optional minus, then digits, then an optional dp, px or sp suffix; the match runs
    * on the lowercased value.
    */
   public static final Pattern dimensionPattern = Pattern.compile("^-?[0-9]*(dp|px|sp)?$");

   @Override
   public boolean canApply(String value) {
      return isValid(value);
   }

   public boolean isValid(String value) {
      // Compared by reference, so only that exact object counts as the empty value. It is valid,
      // and apply maps it to 0.
      if (value == SourceSpec.EMPTY) {
         return true;
      } else if (TextUtils.isEmpty(value)) {
         return false;
      } else {
         return dimensionPattern.matcher(value.toLowerCase()).matches();
      }
   }

   public final int toDp(String value) {
      if (value.endsWith("dp")) {
         String subString = value.substring(0, value.indexOf("dp"));
         return ScreenUtil.dipToPx(Float.valueOf(subString));
      } else {
         return ScreenUtil.dipToPx(Float.valueOf(value));
      }
   }

   public final int toPx(String value) {
      String subString = value.substring(0, value.indexOf("px"));
      return Integer.valueOf(subString);
   }

   public final int toSp(String value) {
      String subString = value.substring(0, value.indexOf("sp"));
      return Integer.valueOf(subString);
   }

   @Override
   public Integer apply(String value) {
      if (value == SourceSpec.EMPTY) {
         return 0;
      }

      // "12DP" becomes "12dp" and goes to dipToPx(12.0). "-3px" gives -3, and "5sp" gives 5
      // unscaled. A bare number is treated as dp, and a string the pattern rejects throws
      // NumberFormatException in Float.valueOf.
      String valueLowerCase = value.toLowerCase();
      if (valueLowerCase.endsWith("px")) {
         return toPx(valueLowerCase);
      } else if (valueLowerCase.endsWith("sp")) {
         return toSp(valueLowerCase);
      } else {
         return toDp(valueLowerCase);
      }
   }
}
