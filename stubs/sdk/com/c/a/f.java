// Stand-in for the obfuscated protobuf 2 runtime's f (ByteString): an immutable byte string, UTF-8 for text.
package com.c.a;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/**
 * Equality and hashing go by identity here, unlike protobuf's ByteString, which compares contents.
 */
public final class f {

    public static final f d = new f(new byte[0]);

    final byte[] bytes;

    f(byte[] bytes) {
        this.bytes = bytes;
    }

    public static f copyFromUtf8(String text) {
        return new f(text.getBytes(StandardCharsets.UTF_8));
    }

    public String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean isValidUtf8() {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
