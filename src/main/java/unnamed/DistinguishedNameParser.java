/*
 * Finds the first value of a named attribute in the RFC 2253 string of an X.500 principal.
 * getValue resets the cursor fields and copies the DN into chars. It then alternates between
 * parseKeyword and one of three value parsers, chosen by the value's first character. The value
 * parsers decode in place: they write decoded characters into chars behind the read cursor pos and
 * stop with pos on the separator. All methods share pos, beg, end, trailingEnd and chars, so they
 * only work after getValue has filled chars. Malformed input throws IllegalStateException.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * Looks up attribute values in the RFC 2253 form of an X.500 principal's
 * distinguished name.
 */
public final class DistinguishedNameParser {

    // The DN to parse
    public final String dn;

    // Length of the DN
    public final int length;

    // The index currently being lexed
    public int pos;

    // The index of the first character of the last lexed item in dn
    public int beg;

    // The index of the character following the last lexed item in dn
    public int end;

    // End of an unquoted value before its trailing spaces
    public int trailingEnd;
    // The decoded DN characters
    public char[] chars;

    /**
     * Only the DN string and its length are set here; chars stays null until getValue copies the
     * string.
     */
    public DistinguishedNameParser(X500Principal principal) {
        dn = principal.getName("RFC2253");
        length = dn.length();
    }

    /**
     * Unquoted values are rewritten in place, with end trailing pos as escapes collapse. For
     * example, a\,b becomes a,b in chars[beg..end). The separator is left unconsumed for getValue.
     */
    public final String parseEscapedValue() {
        beg = pos;
        end = pos;

        while (pos < length) {
            switch (chars[pos]) {
                case ';':
                case ',':
                case '+':
                    return new String(chars, beg, end - beg);

                // trailingEnd marks where the text stood before this run of spaces. If the run is
                // followed by the end of the DN or a separator, the spaces are dropped. If it is
                // followed by more text, they stay inside the value.
                case ' ':
                    trailingEnd = end;

                    pos++;
                    chars[end++] = ' ';

                    while (pos < length && chars[pos] == ' ') {
                        chars[end++] = ' ';
                        pos++;
                    }

                    if (pos == length) {
                        return new String(chars, beg, trailingEnd - beg);
                    } else if (chars[pos] == ',' || chars[pos] == '+'
                            || chars[pos] == ';') {
                        return new String(chars, beg, trailingEnd - beg);
                    }
                    break;

                case '\\':
                    // readEscapedChar leaves pos on the last character of the escape, which this
                    // increment then steps past.
                    chars[end++] = readEscapedChar();
                    pos++;
                    break;

                default:
                    chars[end++] = chars[pos++];
            }
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Moves pos onto the character after the backslash. A listed special character is returned
     * literally; anything else is read as the first hex digit of a UTF-8 byte sequence.
     */
    public final char readEscapedChar() {
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        switch (chars[pos]) {
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case '\\':
            case '"':
            case ' ':
            case '_':
            case '%':
            case '*':
                return chars[pos];
            default:
                return readUtf8Char();
        }
    }

    /**
     * Decodes one UTF-8 character from backslash-hex pairs. A lead byte from 192 to 223 takes one
     * continuation byte, up to 239 takes two, and up to 247 takes three. For example, \C3\A9 gives
     * (0x03 << 6) + 0x29 = 233. Lead bytes from 128 to 191 or above 247, a missing backslash, or a
     * byte that is not of the form 10xxxxxx all yield '?'. pos ends on the last hex digit read.
     */
    public final char readUtf8Char() {
        int res = hexPairToByte(pos);
        pos++;

        if (res < 128) {
            return (char) res;
        } else if (res >= 192 && res <= 247) {
            int count;
            if (res <= 223) {
                count = 1;
                res = res & 0x1F;
            } else if (res <= 239) {
                count = 2;
                res = res & 0x0F;
            } else {
                count = 3;
                res = res & 0x07;
            }
            for (int i = 0; i < count; i++) {
                pos++;
                if (pos == length || chars[pos] != '\\') {
                    return '?';
                }
                pos++;

                int b = hexPairToByte(pos);
                pos++;
                if ((b & 0xC0) != 0x80) {
                    return '?';
                }
                res = (res << 6) + (b & 0x3F);
            }
            return (char) res;
        } else {
            return '?';
        }
    }

    /**
     * Reads a '#' value up to a separator, the end, or a space, skipping any spaces after it.
     * Uppercase A-F are lowered in place by adding 0x20.
     */
    public final String parseHexValue() {
        // Hex-encoded value starting with '#'
        if (pos + 4 >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        beg = pos;
        pos++;

        while (true) {
            if (pos == length || chars[pos] == '+' || chars[pos] == ','
                    || chars[pos] == ';') {
                end = pos;
                break;
            }
            if (chars[pos] == ' ') {
                end = pos;

                pos++;

                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }

                break;
            } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                chars[pos] += (char) (0x61 - 0x41);
            }
            pos++;
        }

        int hexLen = end - beg;
        // verify length
        if (hexLen < 5 || (hexLen & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        byte[] encoded = new byte[hexLen / 2];
        // Decoding each pair makes hexPairToByte throw on any non-hex digit. The returned string
        // is the lowercased '#'-prefixed text itself.
        for (int i = 0, p = beg + 1; i < encoded.length; p += 2, i++) {
            encoded[i] = (byte) hexPairToByte(p);
        }
        return new String(chars, beg, hexLen);
    }

    /**
     * Returns null only when the rest of the DN is blank. Otherwise it reads the attribute name,
     * requires an '=' after optional spaces, and leaves pos on the first non-space character of
     * the value.
     */
    public final String parseKeyword() {
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        pos++; // ignore '='
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        // Removes a case-insensitive OID. prefix from keywords longer than four characters, so
        // oid.2.5.4.3 is returned as 2.5.4.3.
        if ((end - beg > 4) && (chars[beg + 3] == '.')
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }

        return new String(chars, beg, end - beg);
    }

    /**
     * Enters on the opening quote and copies up to the closing quote, decoding escapes. Neither
     * quote is included in the result. A missing closing quote throws, and spaces after the quote
     * are skipped.
     */
    public final String parseQuotedValue() {
        pos++;
        beg = pos;
        end = beg;
        while (true) {
            if (pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
            if (chars[pos] == '"') {
                // enclosing quotation was found
                pos++;
                break;
            } else if (chars[pos] == '\\') {
                chars[end] = readEscapedChar();
            } else {
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Needs two characters at p and p + 1. Subtracting 0x57 or 0x37 maps a-f or A-F to 10 through
     * 15, so 4f gives 4 * 16 + 15 = 79.
     */
    public final int hexPairToByte(int p) {
        if (p + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int d1 = chars[p];
        if ((d1 >= '0') && (d1 <= '9')) {
            d1 -= 0x30;
        } else if ((d1 >= 'a') && (d1 <= 'f')) {
            d1 -= 0x57;
        } else if ((d1 >= 'A') && (d1 <= 'F')) {
            d1 -= 0x37;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        int d2 = chars[p + 1];
        if ((d2 >= '0') && (d2 <= '9')) {
            d2 -= 0x30;
        } else if ((d2 >= 'a') && (d2 <= 'f')) {
            d2 -= 0x57;
        } else if ((d2 >= 'A') && (d2 <= 'F')) {
            d2 -= 0x37;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (d1 << 4) + d2;
    }

    /**
     * chars is copied again on every call because earlier calls overwrite it in place. For
     * CN=host,O=Org and "o", CN yields host with no match; the ',' is then skipped, O is read, and
     * Org is returned.
     */
    public String getValue(String attributeType) {
        pos = 0;
        beg = 0;
        end = 0;
        trailingEnd = 0;
        chars = dn.toCharArray();
        String name = parseKeyword();
        if (name == null) {
            return null;
        }
        while (true) {
            String value;
            // A keyword at the very end of the DN, as in CN=, returns null even when its name
            // matches.
            if (pos == length) {
                return null;
            }
            switch (chars[pos]) {
                case '"':
                    value = parseQuotedValue();
                    break;
                case '#':
                    value = parseHexValue();
                    break;
                case '+':
                case ',':
                case ';':
                    value = "";
                    break;
                default:
                    value = parseEscapedValue();
            }

            if (attributeType.equalsIgnoreCase(name)) {
                return value;
            }
            if (pos >= length) {
                return null;
            }
            // Only ',', ';' or '+' may follow a value. A separator followed by nothing but spaces
            // throws via the null keyword check below.
            if (chars[pos] == ',' || chars[pos] == ';') {
            } else if (chars[pos] != '+') {
                throw new IllegalStateException("Malformed DN: " + dn);
            }

            pos++;
            name = parseKeyword();
            if (name == null) {
                throw new IllegalStateException("Malformed DN: " + dn);
            }
        }
    }
}
