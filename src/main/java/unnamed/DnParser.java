/*
 * Parses an X.500 name in its RFC 2253 string form, scanning left to right for the first attribute
 * whose type matches a requested one and returning that attribute's value. findValue resets the
 * shared state, copies the name into a char array, and then alternates readKey with one value
 * reader chosen by the value's first character. All readers share cursor, start, end and chars.
 * They advance cursor past what they consume and often write decoded characters back into chars
 * behind cursor, so the array no longer equals the name afterward. The read methods rely on
 * findValue having set chars first, and the errors their checks find throw IllegalStateException.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * RFC2253 DN 分析器
 *
 * "CN=Csinc, OU=RnD, O=SomeCompany" -> "Csinc"
 * "CN=Test Framework, OU=RnD, O=SomeCompany" -> "Test Framework"
 * "CN=Sub1+CN=Sub2, O=SomeCompany" -> "Sub1"
 */
public final class DnParser{
    /**
     * The RFC 2253 text, fixed at construction and used as the source for each fresh copy in
     * findValue.
     */
    public final String dn;
    public final int length;
    /**
     * A working copy that the value readers overwrite in place. findValue rebuilds it on every
     * call.
     */
    public char[] chars;
    /**
     * The index of the character being examined. It must never be read at length, which is the
     * bound checked throughout.
     */
    public int cursor;
    /**
     * start and end bound the current token inside chars, with end exclusive.
     */
    public int start;
    public int end;
    /**
     * Used by readValue to mark where a run of spaces began, so that trailing spaces can be cut
     * off.
     */
    public int trailingEnd;

    public DnParser(X500Principal x500Principal) {
        dn = x500Principal.getName(X500Principal.RFC2253);
        length = dn.length();
    }
    /**
     * Read an escaped character
     */
    public final char readEscape() {
        // Entered with cursor on the backslash. The method moves to the character after it, and a
        // backslash at the very end is an error.
        cursor+= 1;
        if (cursor == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        char c = chars[cursor];
        // The listed specials are taken literally, so "\," yields ','. Any other character is read
        // as the first of two hex digits of a UTF-8 byte. Either way, cursor ends on the last
        // character consumed, and the callers step past it.
        switch (c) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '=':
            case '+':
            case ',':
            case ';':
            case '<':
            case '>':
            case '*':
                return c;
            default:
                break;
        }
        return readUtf8Char();
    }
    /**
     * Read a UTF-8 encoded character
     */
    public final char readUtf8Char() {
        // Reads the hex pair at cursor and leaves cursor on its second digit.
        int firstUtf8Byte = readHexPair(cursor); cursor++;
        if (firstUtf8Byte < 128) {
            // ASCII character
            return (char) firstUtf8Byte;
        }
        // Bytes 128–191 can only continue a sequence, and bytes above 247 cannot start one, so
        // both become '?'.
        if ((firstUtf8Byte < 192) || (firstUtf8Byte > 247)) {
            // unknown UTF-8 sequence, let's use placeholder
            return '?';
        }
        int bytesCount;
        int utf8Char;
        // The lead byte sets how many continuation bytes follow and which payload bits it keeps:
        // 192–223 one (5 bits), 224–239 two (4 bits), 240–247 three (3 bits). For example, in
        // "\C3\A9" the byte 0xC3 keeps 3, and 0xA9 adds 41, giving (3<<6)+41 = 233, which is 'é'.
        if (firstUtf8Byte <= 223) {
            bytesCount = 1;
            utf8Char = firstUtf8Byte & 0x1F;
        } else if (firstUtf8Byte <= 239) {
            bytesCount = 2;
            utf8Char = firstUtf8Byte & 0x0F;
        } else {
            bytesCount = 3;
            utf8Char = firstUtf8Byte & 0x07;
        }
        for (int i = 0; i < bytesCount; i++) {
            cursor++;
            // Each continuation byte must directly follow as another backslash and hex pair.
            // Otherwise the result is '?' and the rest is left unread.
            if (cursor == length || chars[cursor] != '\\') {
                // there are less than 'bytesCount' escaped bytes
                return '?';
            }
            cursor++;
            int nextUtf8Byte = readHexPair(cursor); cursor++;
            if ((nextUtf8Byte & 0xc0) != 0x80) {
                // unknown UTF-8 sequence, let's use placeholder
                return '?';
            }
            utf8Char = (utf8Char << 6) + (nextUtf8Byte & 0x3f);
        }
        return (char) utf8Char;
    }
    /**
     * Read a value encoded as a hexadecimal string
     */
    public final String readHexValue() {
        // At least '#' plus four more characters must remain, or the method fails before scanning.
        if (cursor + 4 >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // start marks the '#', so the text that is returned keeps it.
        start = cursor;
        cursor++;
        while ( true ) {
            if (cursor == length || chars[cursor] == '+' || chars[cursor] == ',' || chars[cursor] == ';') {
                end = cursor;
                break;
            }
            // A space ends the value, and the spaces after it are skipped so that cursor lands on
            // the next separator or the end.
            if (chars[cursor] == ' ') {
                end = cursor;
                cursor++;
                while ((cursor < length) && (chars[cursor] == ' ')) {
                    cursor++;
                }
                break;
            } else if ((chars[cursor] >= 'A') && (chars[cursor] <= 'F')) {
                // Uppercase hex letters are lowered in place by adding 32, so "#04A1" is returned
                // as "#04a1".
                chars[cursor] += 32;
            }
            cursor++;
        }
        // The length counts the '#' plus two digits per byte, so it is odd. For example, "#0401"
        // gives 5, which is two bytes.
        int hexLen = end - start;  // hexLen should be >= 5 and odd
        if (hexLen < 5 || (hexLen & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        byte res[] = new byte[hexLen / 2];
        int p = start + 1;
        // Decoding every pair through readHexPair makes any non-hex digit throw.
        for (int i = 0; i < res.length; i++) {
            res[i] = (byte) readHexPair(p);
            p +=2;
        }
        return new String(chars, start, hexLen);
    }
    /**
     * Read the key part of the current key=value component
     */
    public final String readKey() {
        // Leading spaces are skipped, and if only spaces remain there is no key and null is
        // returned.
        while ( (cursor < length) && (chars[cursor] == ' ')) {
            cursor++;
        }
        if (cursor == length) {
            // empty key
            return null;
        }
        start = cursor;
        cursor++;
        // The key runs up to '=' or a space. Reaching the end without an '=' is an error.
        while ( (cursor < length) && (chars[cursor] != '=') && (chars[cursor] != ' ')) {
            cursor++;
        }
        if (cursor >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = cursor;
        // Spaces between the key and '=' are allowed, but anything other than '=' after them
        // fails.
        if (chars[cursor] == ' ') {
            while ( (cursor < length) && (chars[cursor] != '=') && (chars[cursor] == ' ')) {
                cursor++;
            }
            if ( (chars[cursor] != '=') || (cursor == length)) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        // Steps past '=' and the spaces after it, so that cursor sits on the value's first
        // character.
        cursor++;
        while ( (cursor < length) && (chars[cursor] == ' ')) {
           cursor++;
        }
        
        // strip an "OID." prefix from the key
        if((end-start) > 4)
        {
            // Only keys longer than four characters qualify, so "OID.1.2" becomes "1.2" while
            // "OID." stays as it is.
            if ((chars[start + 3] == '.')
                    && (chars[start] == 'O' || chars[start] == 'o')
                    && (chars[start + 1] == 'I' || chars[start + 1] == 'i')
                    && (chars[start + 2] == 'D' || chars[start + 2] == 'd')) {
                start = start + 4;
            }
         }
        return new String(chars, start, end-start);
    }
    /**
     * Read the quoted string
     */
    public final String readQuotedValue() {
        // Skips the opening quote. Decoded characters are written from start, and end never passes
        // cursor, so input that has not been read yet is not overwritten.
        cursor++;
        start = cursor;
        end = start;
        while ( true ) {
            if (cursor == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
            // The closing quote ends the value, and the spaces after it are skipped so that cursor
            // lands on the separator. Input that runs out before the closing quote is an error.
            if (chars[cursor] == '"') {
                cursor++;
                while ( (cursor < length) && (chars[cursor] == ' ')) {
                    cursor++;
                }
                break;
            } else if (chars[cursor] == '\\') {
                chars[end] = readEscape();
            } else {
                chars[end] = chars[cursor];
            }
            cursor++;
            end++;
        }
        return new String(chars, start, end-start);
    }
    /**
     * Read the next 2 characters as a hexadecimal digits
     *
     * @return the integer value of 2 hexadecimal digits
     */
    public final int readHexPair(int cursor) {
        // Works on its own cursor parameter and leaves the field untouched, so callers advance the
        // field themselves. Both digits must exist.
        if (cursor + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int b1;
        if (chars[cursor] >= '0' && chars[cursor] <= '9') {
            b1 = chars[cursor] - '0';
        } else if (chars[cursor] >= 'a' && chars[cursor] <= 'f') {
            b1 = chars[cursor] - 'a' + 10;
        } else if (chars[cursor] >= 'A' && chars[cursor] <= 'F') {
            b1 = chars[cursor] - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int b2;
        cursor++;
        if (chars[cursor] >= '0' && chars[cursor] <= '9') {
            b2 = chars[cursor] - '0';
        } else if (chars[cursor] >= 'a' && chars[cursor] <= 'f') {
            b2 = chars[cursor] - 'a' + 10;
        } else if (chars[cursor] >= 'A' && chars[cursor] <= 'F') {
            b2 = chars[cursor] - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        // For example, "A9" gives (10<<4)+9 = 169.
        return (b1 << 4) + b2;
    }
    /**
     * Returns the value of the first attribute whose type matches attrType (case-insensitive), or null.
     */
    public String findValue(String attrType) {
        // Every call resets the state and recopies dn, because the readers rewrite chars; repeated
        // calls therefore start from the original text.
        cursor = 0;
        start = 0;
        end = 0;
        trailingEnd = 0;
        chars = dn.toCharArray();  
        String attType = readKey();  
        if (attType == null) {
            return null;
        }
        while (true) {
            // A key with nothing after '=' at the end of the input returns null, even when that
            // key matches.
            if (cursor == length ) {
                return null;
            }
            String attrValue;
            // The value's first character picks the reader. A separator right after '=' means an
            // empty value, and cursor stays on that separator.
            switch (chars[cursor]) {
                case '"':
                    attrValue = readQuotedValue();
                    break;
                case '#':
                    attrValue = readHexValue();
                    break;
                case '+':
                case ',':
                case ';':
                    attrValue = "";
                    break;
                default:
                    attrValue = readValue();
            }
            // Types are compared without regard to case, so "cn" finds "CN". The first match wins,
            // including inside multi-valued '+' parts.
            if (attrType.equalsIgnoreCase(attType)) 
            {
                 return attrValue;
            }
            if ((cursor >= length)) {
                return null;
            }
            // Each value must be followed by a separator and then another key. A trailing
            // separator or stray characters are an error.
            if (chars[cursor] == ',' || chars[cursor] == ';' || chars[cursor] == '+') {
                cursor++;
                attType = readKey();
                if (attType == null) {
                    throw new IllegalStateException("Malformed DN: " + dn);
                }
            } else {
                throw new IllegalStateException("Malformed DN: " + dn);
            }
        }
    }  
    /**
     * Read an unquoted value, resolving escapes and dropping trailing spaces
     */
    public final String readValue() {
        // Decodes in place: end is the write position and never passes cursor.
        end = start = cursor;
        while (true) {
            if (cursor == length || chars[cursor] == ';') {
                return new String(chars, start, end-start);
            }
            switch (chars[cursor]) {
                case '+':
                case ',':
                    return new String(chars, start, end-start);
                case '\\':
                    // readEscape leaves cursor on the last character it used, so the extra
                    // increment moves past it.
                    chars[end++] = readEscape();
                    cursor++;
                    break;
                case ' ':
                    // A run of spaces is copied, but trailingEnd remembers where the run began. If
                    // the run reaches a separator or the end, the result is cut at trailingEnd.
                    // For example, "a b  ," gives "a b", and the inner space is kept.
                    trailingEnd = end;
                    cursor++;
                    chars[end++] = ' ';
                    while ((cursor < length) && (chars[cursor] == ' ')) {
                        chars[end++] = ' ';
                        cursor++;                       
                    }
                    if (cursor == length 
                            || chars[cursor] == ','
                            || chars[cursor] == '+' 
                            || chars[cursor] == ';') {
                        return new String(chars, start, trailingEnd-start);
                    }
                    break;
                default:
                    chars[end++] = chars[cursor];
                    cursor++;
            }
        }
    }
}
