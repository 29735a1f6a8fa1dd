// Stand-in for the obfuscated protobuf 2 runtime's h (CodedOutputStream): writes tagged varints and length-delimited bytes.
package com.c.a;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes go straight to the given stream with no buffer, whereas the library's CodedOutputStream
 * holds them in a buffer until flush() is called.
 */
public final class h {

    private final OutputStream out;

    h(OutputStream out) {
        this.out = out;
    }

    public void writeBytes(int fieldNumber, f value) throws IOException {
        writeRawVarint(fieldNumber << 3 | 2);
        writeRawVarint(value.bytes.length);
        writeRawBytes(value.bytes);
    }

    /** Negative values take ten bytes, sign-extended to 64 bits. */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeRawVarint(fieldNumber << 3);
        writeRawVarint(value);
    }

    public void writeEnum(int fieldNumber, int value) throws IOException {
        writeInt32(fieldNumber, value);
    }

    public static int computeBytesSize(int fieldNumber, f value) {
        return computeRawVarintSize(fieldNumber << 3) + computeRawVarintSize(value.bytes.length) + value.bytes.length;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeRawVarintSize(fieldNumber << 3) + computeRawVarintSize(value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeInt32Size(fieldNumber, value);
    }

    void writeRawVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    void writeRawBytes(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    static int computeRawVarintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
