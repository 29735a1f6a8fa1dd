// Stand-in for the obfuscated protobuf 2 runtime's ao (GeneratedMessage), with its a_2 (Builder), b_2 (BuilderParent) and f (FieldAccessorTable).
package com.c.a;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectStreamException;

public abstract class ao implements aw {

    /** Whether builders create nested field builders eagerly; they never do here. */
    protected static boolean a;

    protected ao() {
    }

    protected ao(a_2<?> builder) {
    }

    /** The accessor table of the message type. */
    protected abstract f b();

    /** A builder of this type that reports changes to parent. */
    protected abstract aw.a_2 b(b_2 parent);

    /** Keeps a field the parser does not know among the unknown fields; false at an end-group tag. */
    protected boolean a(g input, bo.a_2 unknownFields, am extensionRegistry, int tag) throws IOException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    /** Called once parsing ends; a message without extensions has none to freeze. */
    protected void e() {
    }

    /** What serialization writes in place of the message: the message itself. */
    protected Object c() throws ObjectStreamException {
        return this;
    }

    /** Receives changes from a builder made for it. */
    public interface b_2 {

        void markDirty();
    }

    /** Accessor table of one message type. Fields are read through the generated getters only, so it holds just the type. */
    public static final class f {

        public final ai.a_2 descriptor;

        public f(ai.a_2 descriptor) {
            this.descriptor = descriptor;
        }

        public f ensureFieldAccessorsInitialized(Class<?> messageClass, Class<?> builderClass) {
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class a_2<B extends a_2<B>> implements aw.a_2 {

        private final b_2 parent;
        /** Built since the last change; the parent then hears of the next change. */
        private boolean clean;
        private bo unknownFields = bo.getDefaultInstance();

        protected a_2() {
            this(null);
        }

        protected a_2(b_2 parent) {
            this.parent = parent;
        }

        /** The accessor table of the message type. */
        protected abstract f a();

        public abstract B mergeFrom(g input, am extensionRegistry) throws IOException;

        public B clear() {
            unknownFields = bo.getDefaultInstance();
            h();
            return (B) this;
        }

        /** Merges a message the subclass does not handle itself by its wire form, field number by field number. */
        public B mergeFrom(aw other) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                other.writeTo(new h(bytes));
                return mergeFrom(new g(new ByteArrayInputStream(bytes.toByteArray())), null);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public bo getUnknownFields() {
            return unknownFields;
        }

        public B mergeUnknownFields(bo other) {
            unknownFields = bo.newBuilder().mergeFrom(unknownFields).mergeFrom(other).build();
            h();
            return (B) this;
        }

        protected static RuntimeException a(aw message) {
            return new IllegalStateException("Message missing required fields.");
        }

        /** Called when a message was built. */
        protected void d() {
            clean = parent != null;
        }

        /** Called on every change. */
        protected final void h() {
            if (clean) {
                clean = false;
                parent.markDirty();
            }
        }
    }
}
