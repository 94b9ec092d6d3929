/*
 * Converts a string to Integer, accepting only non-zero decimal integers without leading zeros or
 * plus sign that fit in an int.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IntegerStringConverter implements StringConverter<Integer> {

    @Override
    public boolean canApply(final String possibleNumber) {
        if (TextUtils.isEmpty(possibleNumber)) {
            return false;
        }
        // matches a non-zero integer without leading zeros, optionally negative
        Pattern pattern =
                Pattern.compile("^-?[1-9][0-9]*$");
        if (!pattern.matcher(possibleNumber.toLowerCase())
                .matches()) {
            return false;
        }
        try {
            // The regex allows any length, so parsing still rejects out-of-range text such as
            // "2147483648".
            Integer.parseInt(possibleNumber);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public Integer apply(final String possibleNumber) {
        // Repeats none of canApply's checks; "0", rejected there, converts to 0 here.
        return Integer.valueOf(possibleNumber);
    }
}
