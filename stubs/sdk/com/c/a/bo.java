// Stand-in for the obfuscated protobuf 2 runtime's bo (UnknownFieldSet): fields a parser did not know, kept as wire bytes.
package com.c.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class bo {

    private static final bo defaultInstance = new bo(new byte[0]);

    /** The fields as they are written: tag, then value. */
    private final byte[] data;

    private bo(byte[] data) {
        this.data = data;
    }

    public static bo getDefaultInstance() {
        return defaultInstance;
    }

    public static a_2 newBuilder() {
        return new a_2();
    }

    public void writeTo(h output) throws IOException {
        output.writeRawBytes(data);
    }

    public int getSerializedSize() {
        return data.length;
    }

    public static final class a_2 {

        private final ByteArrayOutputStream data = new ByteArrayOutputStream();
        private final h out = new h(data);

        private a_2() {
        }

        public a_2 mergeVarintField(int number, int value) {
            try {
                out.writeInt32(number, value);
            } catch (IOException e) {
                throw new IllegalStateException(e); // a byte array does not fail
            }
            return this;
        }

        a_2 mergeFrom(bo other) {
            data.write(other.data, 0, other.data.length);
            return this;
        }

        /**
         * Reads the value of the field whose tag was just read and keeps the field. False for an
         * end-group tag, which ends the group or message being read.
         */
        boolean mergeFieldFrom(int tag, g input) throws IOException {
            int wireType = tag & 7;
            if (wireType == 4) {
                return false;
            }
            out.writeRawVarint(tag);
            if (wireType == 0) {
                out.writeRawVarint(input.readRawVarint64(input.readRawByte()));
            } else if (wireType == 3) {
                int inner;
                do {
                    inner = input.readTag();
                } while (inner != 0 && mergeFieldFrom(inner, input));
                if (inner != (tag & ~7 | 4)) {
                    throw new at("Protocol message end-group tag did not match expected tag.");
                }
                out.writeRawVarint(inner);
            } else {
                int size = wireType == 1 ? 8 : wireType == 5 ? 4 : wireType == 2 ? input.readInt32() : -1;
                if (size == -1) {
                    throw new at("Protocol message tag had invalid wire type.");
                }
                if (wireType == 2) {
                    out.writeRawVarint(size);
                }
                out.writeRawBytes(input.readRawBytes(size));
            }
            return true;
        }

        public bo build() {
            return new bo(data.toByteArray());
        }
    }
}
