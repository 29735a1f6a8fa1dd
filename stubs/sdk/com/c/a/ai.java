// Stand-in for the obfuscated protobuf 2 runtime's ai (Descriptors): message types, their enum types and values, read from a serialized file descriptor.
package com.c.a;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ai {

    private ai() {
    }

    /** The length-delimited values of one field of a serialized descriptor message, in order. */
    private static List<com.c.a.f> field(com.c.a.f message, int number) throws IOException {
        g in = new g(new ByteArrayInputStream(message.bytes));
        bo.a_2 others = bo.newBuilder();
        List<com.c.a.f> values = new ArrayList<>();
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag == (number << 3 | 2)) {
                values.add(in.readBytes());
            } else {
                others.mergeFieldFrom(tag, in);
            }
        }
        return values;
    }

    /** A message type (DescriptorProto: enum_type is field 4). */
    public static final class a_2 {

        private final List<c> enumTypes = new ArrayList<>();

        a_2(com.c.a.f proto) throws IOException {
            for (com.c.a.f enumType : field(proto, 4)) {
                enumTypes.add(new c(enumType));
            }
        }

        public List<c> getEnumTypes() {
            return enumTypes;
        }
    }

    /** An enum type (EnumDescriptorProto: value is field 2). */
    public static final class c {

        private final List<d> values = new ArrayList<>();

        c(com.c.a.f proto) throws IOException {
            int count = field(proto, 2).size();
            for (int index = 0; index < count; index++) {
                values.add(new d(this, index));
            }
        }

        public List<d> getValues() {
            return values;
        }
    }

    /** One value of an enum type, by its position in the type. */
    public static final class d {

        private final c type;
        private final int index;

        d(c type, int index) {
            this.type = type;
            this.index = index;
        }

        public c getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }
    }

    /** A .proto file (FileDescriptorProto: message_type is field 4). */
    public static final class f {

        private final List<a_2> messageTypes = new ArrayList<>();

        private f(com.c.a.f proto) throws IOException {
            for (com.c.a.f messageType : field(proto, 4)) {
                messageTypes.add(new a_2(messageType));
            }
        }

        public List<a_2> getMessageTypes() {
            return messageTypes;
        }

        /** Given the built file, stores its descriptors where the generated code reads them. */
        public interface a {

            void assignDescriptors(f root);
        }

        /**
         * Builds the file from its serialized descriptor, split into strings of one char per byte, and
         * hands it to the assigner. Types are not resolved across files, so dependencies go unread.
         */
        public static void internalBuildGeneratedFileFrom(String[] descriptorDataParts, f[] dependencies, a descriptorAssigner) {
            StringBuilder data = new StringBuilder();
            for (String part : descriptorDataParts) {
                data.append(part);
            }
            f file;
            try {
                file = new f(new com.c.a.f(data.toString().getBytes(StandardCharsets.ISO_8859_1)));
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to parse protocol buffer descriptor for generated code.", e);
            }
            descriptorAssigner.assignDescriptors(file);
        }
    }
}
