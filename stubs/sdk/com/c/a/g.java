// Stand-in for the obfuscated protobuf 2 runtime's g (CodedInputStream): reads tags, varints and length-delimited bytes.
package com.c.a;

import java.io.IOException;
import java.io.InputStream;

public final class g {

    private final InputStream in;
    /** The last tag readTag returned; 0 once the input has ended. */
    int lastTag;

    g(InputStream in) {
        this.in = in;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        int first = in.read();
        lastTag = first == -1 ? 0 : (int) readRawVarint64(first);
        if (first != -1 && (lastTag >>> 3) == 0) {
            throw new at("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public f readBytes() throws IOException {
        return new f(readRawBytes(readInt32()));
    }

    public int readInt32() throws IOException {
        return (int) readRawVarint64(readRawByte());
    }

    public int readEnum() throws IOException {
        return readInt32();
    }

    int readRawByte() throws IOException {
        int b = in.read();
        if (b == -1) {
            throw truncated();
        }
        return b;
    }

    /** A varint whose first byte, b, has already been read. */
    long readRawVarint64(int b) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            b = readRawByte();
        }
        throw new at("CodedInputStream encountered a malformed varint.");
    }

    byte[] readRawBytes(int size) throws IOException {
        if (size < 0) {
            throw new at("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byte[] bytes = new byte[size];
        for (int n = 0, r; n < size; n += r) {
            if ((r = in.read(bytes, n, size - n)) == -1) {
                throw truncated();
            }
        }
        return bytes;
    }

    private static at truncated() {
        return new at("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
