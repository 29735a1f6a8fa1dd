/*
 * Defines an immutable PushRequest record of eight optional fields (version, signature, serial
 * number, timestamp, checksum, salt, an encoding-format enum and a raw entity payload) plus a
 * mutable Builder that produces it. Data arrives either through the tag-reading constructor, which
 * PARSER and the static parseFrom methods reach, or through Builder setters and buildPartial, and
 * leaves through writeTo. Both PushRequest and Builder track which fields were explicitly set in a
 * private bitField0_, one bit per field, and only set fields are sized and written. String fields
 * are stored as an Object that flips lazily between a String and its f form, whichever was asked
 * for last. The static initializers must run first: they create the shared default instance and
 * build the file descriptor that the descriptor and accessor-table lookups read.
 */
package com.umeng.message.protobuffer;

import com.c.a.ai;
import com.c.a.al;
import com.c.a.am;
import com.c.a.ao;
import com.c.a.as;
import com.c.a.at;
import com.c.a.aw;
import com.c.a.az;
import com.c.a.ba;
import com.c.a.bb;
import com.c.a.bo;

import java.io.ObjectStreamException;

/**
 * Holder class only; the private constructor keeps it from being instantiated, and everything
 * useful is a nested type or static member.
 */
public final class PushMessage {

  private PushMessage() {}
  /**
   * The body is empty, so calling this registers nothing into the given registry.
   */
  public static void registerAllExtensions(
      al registry) {
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so callers can read either
   * one; every field pairs a has method (presence bit) with a getter, and string fields also
   * expose an f form.
   */
  public interface PushRequestOrBuilder
      extends az {

    boolean hasVersion();
    String getVersion();
    com.c.a.f
        getVersionBytes();

    boolean hasSignature();
    String getSignature();
    com.c.a.f
        getSignatureBytes();

    boolean hasSerialNo();
    int getSerialNo();

    boolean hasTimestamp();
    int getTimestamp();

    boolean hasChecksum();
    String getChecksum();
    com.c.a.f
        getChecksumBytes();

    boolean hasSalt();
    String getSalt();
    com.c.a.f
        getSaltBytes();

    boolean hasEncryption();
    PushRequest.EntityEncodingFormat getEncryption();

    boolean hasEntity();
    com.c.a.f getEntity();
  }
  /**
   * Immutable message; after construction its fields change only through the lazy String/f caching
   * in the string getters, which swaps representation but never the logical value.
   */
  public static final class PushRequest extends
      ao
      implements PushRequestOrBuilder {

    /**
     * Copies only the builder's unknown fields; buildPartial fills the field values and presence
     * bits right after this call.
     */
    private PushRequest(ao.a_2<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used solely to create the default instance; it skips the builder and gives the message an
     * empty unknown-field set.
     */
    private PushRequest(boolean noInit) { this.unknownFields = bo.getDefaultInstance(); }

    private static final PushRequest defaultInstance;
    public static PushRequest getDefaultInstance() {
      return defaultInstance;
    }

    public PushRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final bo unknownFields;
    @java.lang.Override
    public final bo
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from input; reaching end of input or an unhandled group-end stops the
     * loop, and whatever fields were read before a failure are kept via setUnfinishedMessage.
     */
    PushRequest(
        com.c.a.g input,
        am extensionRegistry)
        throws at {
      // Defaults must be in place before reading so any field absent from the input still reports
      // "" or 0 rather than null.
      initFields();
      bo.a_2 unknownFields =
          bo.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs field number and wire type as (number << 3) | type, so case 10 is field
          // 1 as length-delimited and case 24 is field 3 as varint.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means no more input, ending the loop normally.
            case 0:
              done = true;
              break;
            // Unrecognised tags are passed to a() with the unknown-field builder; when it returns
            // false the loop stops without consuming further input.
            default: {
              if (!a(input, unknownFields,
                                         extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Strings are read as raw bytes and converted only on first getVersion call, so
            // invalid UTF-8 does not fail the parse.
            case 10: {
              bitField0_ |= 0x00000001;
              version_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              signature_ = input.readBytes();
              break;
            }
            // Tag 24 is field 3 with varint wire type; the value is read as a 32-bit signed
            // integer.
            case 24: {
              bitField0_ |= 0x00000004;
              serialNo_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              timestamp_ = input.readInt32();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              checksum_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              salt_ = input.readBytes();
              break;
            }
            case 56: {
              // Enum values arrive as varints; a number outside 0..2 (say 5) maps to null here.
              int rawValue = input.readEnum();
							EntityEncodingFormat value = EntityEncodingFormat.valueOf(rawValue);
              // An unknown number is kept under field 7 in the unknown fields instead of being
              // dropped, and the presence bit stays clear, so hasEncryption() returns false and
              // getEncryption() returns JSON while the raw 5 is still written back out by writeTo.
              if (value == null) {
                unknownFields.mergeVarintField(7, rawValue);
              } else {
                bitField0_ |= 0x00000040;
                encryption_ = value;
              }
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              entity_ = input.readBytes();
              break;
            }
          }
        }
      } catch (at e) {
        // Attaching this partly filled message lets Builder.mergeFrom recover fields already read
        // before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped in at so callers see a single exception type carrying the
        // partial message.
        throw new at(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so unknown fields collected before an error are still
        // attached; e() is called last.
        this.unknownFields = unknownFields.build();
        e();
      }
    }
    public static final ai.a_2
        getDescriptor() {
      return PushMessage.pushRequestDescriptor;
    }

    @java.lang.Override
    protected ao.f
        b() {
      return PushMessage.pushRequestFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PushRequest.class, Builder.class);
    }

    /**
     * Shared parser instance behind every static parseFrom and parseDelimitedFrom overload and
     * getParserForType.
     */
    public static ba<PushRequest> PARSER =
        new PushRequestParser();

    public ba<PushRequest> getParserForType() {
      return PARSER;
    }

    
    /**
     * Format of the entity payload; each constant's index selects its descriptor entry and its
     * value is the number written on the wire.
     */
    public enum EntityEncodingFormat
        implements bb {
      JSON(0, 0),
      JSON_AES(1, 1),
      JSON_RSA(2, 2),
      ;

      public static final int JSON_VALUE = 0;
      public static final int JSON_AES_VALUE = 1;
      public static final int JSON_RSA_VALUE = 2;


      public final int getNumber() { return value; }

      /**
       * Maps a wire number to a constant, returning null for anything unknown; the parsing
       * constructor relies on that null to route the value into unknown fields.
       */
      public static EntityEncodingFormat valueOf(int value) {
        switch (value) {
          case 0: return JSON;
          case 1: return JSON_AES;
          case 2: return JSON_RSA;
          default: return null;
        }
      }

      public static as.b_2<
          EntityEncodingFormat> internalGetValueMap() {
        return internalValueMap;
      }
      private static as.b_2<
          EntityEncodingFormat> internalValueMap =
            new EntityEncodingFormatValueMap();

      /**
       * Uses index, not value, because the descriptor list is ordered by declaration; the two
       * coincide here (0, 1, 2).
       */
      public final ai.d
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final ai.c
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final ai.c
          getDescriptor() {
        return PushRequest.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once because values() returns a fresh array on every call.
       */
      private static final EntityEncodingFormat[] VALUES = values();

      /**
       * Rejects descriptors of another enum type, then looks up by position; a descriptor index
       * beyond 2 would throw ArrayIndexOutOfBoundsException.
       */
      public static EntityEncodingFormat valueOf(
          ai.d desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private EntityEncodingFormat(int index, int value) {
        this.index = index;
        this.value = value;
      }


    }

    /**
     * Presence bits: 0x01 version, 0x02 signature, 0x04 serialNo, 0x08 timestamp, 0x10 checksum,
     * 0x20 salt, 0x40 encryption, 0x80 entity.
     */
    private int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Holds either a String or an f; getVersion and getVersionBytes each replace it with the form
     * they return.
     */
    private Object version_;
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Converts the stored bytes to a String, but caches the String only when the bytes are valid
     * UTF-8, so malformed input keeps its exact bytes for writeTo while still returning a decoded
     * string.
     */
    public String getVersion() {
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.c.a.f bs =
            (com.c.a.f) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          version_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String back to UTF-8 and keeps that form, so repeated size and write calls
     * reuse it.
     */
    public com.c.a.f
        getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        com.c.a.f b = 
            com.c.a.f.copyFromUtf8(
                (String) ref);
        version_ = b;
        return b;
      } else {
        return (com.c.a.f) ref;
      }
    }

    public static final int SIGNATURE_FIELD_NUMBER = 2;
    private Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy String/f scheme as getVersion, including caching only valid UTF-8.
     */
    public String getSignature() {
      Object ref = signature_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.c.a.f bs =
            (com.c.a.f) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          signature_ = s;
        }
        return s;
      }
    }
    public com.c.a.f
        getSignatureBytes() {
      Object ref = signature_;
      if (ref instanceof String) {
        com.c.a.f b = 
            com.c.a.f.copyFromUtf8(
                (String) ref);
        signature_ = b;
        return b;
      } else {
        return (com.c.a.f) ref;
      }
    }

    public static final int SERIALNO_FIELD_NUMBER = 3;
    private int serialNo_;
    public boolean hasSerialNo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSerialNo() {
      return serialNo_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private int timestamp_;
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getTimestamp() {
      return timestamp_;
    }

    public static final int CHECKSUM_FIELD_NUMBER = 5;
    private Object checksum_;
    public boolean hasChecksum() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Same lazy scheme as getVersion; checksum text is stored and returned as given, not computed
     * here.
     */
    public String getChecksum() {
      Object ref = checksum_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.c.a.f bs =
            (com.c.a.f) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          checksum_ = s;
        }
        return s;
      }
    }
    public com.c.a.f
        getChecksumBytes() {
      Object ref = checksum_;
      if (ref instanceof String) {
        com.c.a.f b = 
            com.c.a.f.copyFromUtf8(
                (String) ref);
        checksum_ = b;
        return b;
      } else {
        return (com.c.a.f) ref;
      }
    }

    public static final int SALT_FIELD_NUMBER = 6;
    private Object salt_;
    public boolean hasSalt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Same lazy scheme as getVersion applied to salt.
     */
    public String getSalt() {
      Object ref = salt_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.c.a.f bs =
            (com.c.a.f) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          salt_ = s;
        }
        return s;
      }
    }
    public com.c.a.f
        getSaltBytes() {
      Object ref = salt_;
      if (ref instanceof String) {
        com.c.a.f b = 
            com.c.a.f.copyFromUtf8(
                (String) ref);
        salt_ = b;
        return b;
      } else {
        return (com.c.a.f) ref;
      }
    }

    public static final int ENCRYPTION_FIELD_NUMBER = 7;
    /**
     * Always non-null: initFields sets JSON and the parser only assigns non-null constants.
     */
    private EntityEncodingFormat encryption_;
    public boolean hasEncryption() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * Returns JSON when the field was never set or held an unknown number, so check
     * hasEncryption() to tell those apart from an explicit JSON.
     */
    public EntityEncodingFormat getEncryption() {
      return encryption_;
    }

    public static final int ENTITY_FIELD_NUMBER = 8;
    /**
     * Kept as raw bytes with no String view, so the payload is never UTF-8 decoded.
     */
    private com.c.a.f entity_;
    public boolean hasEntity() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public com.c.a.f getEntity() {
      return entity_;
    }

    /**
     * Defaults match the Builder's field initializers and clear(), keeping unset fields identical
     * whichever path built the message.
     */
    private void initFields() {
      version_ = "";
      signature_ = "";
      serialNo_ = 0;
      timestamp_ = 0;
      checksum_ = "";
      salt_ = "";
      encryption_ = EntityEncodingFormat.JSON;
      entity_ = com.c.a.f.d;
    }
    /**
     * -1 means not yet computed, 1 true; there is no check that can fail, so the first call always
     * stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes set fields in field-number order, followed by unknown fields.
     */
    public void writeTo(com.c.a.h output)
                        throws java.io.IOException {
      // Computes and caches the total size before any byte is written, so later size queries
      // return the memoized value.
      getSerializedSize();
      // Unset fields are skipped entirely, even when their value equals a non-default that was
      // copied in by buildPartial.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getVersionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, serialNo_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, timestamp_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getChecksumBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getSaltBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Writes the enum's wire number, not its ordinal.
        output.writeEnum(7, encryption_.getNumber());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, entity_);
      }
      // Unknown fields go out last, so data for unrecognised tags or enum numbers read earlier is
      // preserved on re-serialization.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks "not computed"; safe to cache because the set fields never change after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag, length prefix and payload for each set field; a version of "1.0" costs 1 tag byte
     * + 1 length byte + 3 bytes = 5, and a serialNo of 7 costs 2 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.c.a.h
          .computeBytesSize(1, getVersionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.c.a.h
          .computeBytesSize(2, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.c.a.h
          .computeInt32Size(3, serialNo_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.c.a.h
          .computeInt32Size(4, timestamp_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.c.a.h
          .computeBytesSize(5, getChecksumBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.c.a.h
          .computeBytesSize(6, getSaltBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.c.a.h
          .computeEnumSize(7, encryption_.getNumber());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.c.a.h
          .computeBytesSize(8, entity_);
      }
      // Unknown fields count toward the size so it matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object c()
        throws ObjectStreamException {
      return super.c();
    }

    /**
     * Every parseFrom overload hands its input straight to PARSER; they differ only in input type
     * and whether an extension registry is passed.
     */
    public static PushRequest parseFrom(
        com.c.a.f data)
        throws at {
      return PARSER.parseFrom(data);
    }
    public static PushRequest parseFrom(
        com.c.a.f data,
        am extensionRegistry)
        throws at {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushRequest parseFrom(byte[] data)
        throws at {
      return PARSER.parseFrom(data);
    }
    public static PushRequest parseFrom(
        byte[] data,
        am extensionRegistry)
        throws at {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PushRequest parseFrom(
        java.io.InputStream input,
        am extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PushRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PushRequest parseDelimitedFrom(
        java.io.InputStream input,
        am extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PushRequest parseFrom(
        com.c.a.g input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PushRequest parseFrom(
        com.c.a.g input,
        am extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh builder with every field at its default and no presence bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a copy of prototype's set fields and unknown fields, ready to be modified.
     */
    public static Builder newBuilder(PushRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Lets a caller change a copy; this message itself stays unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }

    // Library hook for creating a builder attached to a parent.
    @java.lang.Override
    protected aw.a_2 b(
        ao.b_2 parent) {
      return newBuilderForType(parent);
    }

    /**
     * Creates a Builder tied to parent rather than a standalone one.
     */
    protected Builder newBuilderForType(
        ao.b_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable counterpart of PushRequest with its own values and presence bits; setters are
     * chainable and each ends by calling h().
     */
    public static final class Builder extends
        ao.a_2<
          Builder>
       implements PushRequestOrBuilder {
      public static final ai.a_2
          getDescriptor() {
        return PushMessage.pushRequestDescriptor;
      }

      @java.lang.Override
      protected ao.f
          a() {
        return PushMessage.pushRequestFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PushRequest.class, Builder.class);
      }

      /**
       * Standalone builder, as returned by create() and newBuilder().
       */
      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }
      private Builder(
          ao.b_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (PushRequest.a) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value to its default and clears every presence bit, after the superclass
       * clears its own state.
       */
      public Builder clear() {
        super.clear();
        version_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        serialNo_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        timestamp_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        checksum_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        salt_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        encryption_ = EntityEncodingFormat.JSON;
        bitField0_ = (bitField0_ & ~0x00000040);
        entity_ = com.c.a.f.d;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a new builder, so the
       * copy receives the set fields and unknown fields.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ai.a_2
          getDescriptorForType() {
        return PushMessage.pushRequestDescriptor;
      }

      public PushRequest getDefaultInstanceForType() {
        return PushRequest.getDefaultInstance();
      }

      /**
       * Because isInitialized always returns true here, build returns exactly what buildPartial
       * returns and never reaches a(result).
       */
      public PushRequest build() {
        PushRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw a(result);
        }
        return result;
      }

      /**
       * Copies every value, set or not, but transfers only the presence bits that are on; with
       * builder bits 0x05 the result reports only version and serialNo as present.
       */
      public PushRequest buildPartial() {
        PushRequest result = new PushRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The String-or-f object is shared as is, with no conversion, so whichever form the
        // builder held becomes the message's starting form.
        result.version_ = version_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.serialNo_ = serialNo_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.timestamp_ = timestamp_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.checksum_ = checksum_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.salt_ = salt_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.encryption_ = encryption_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.entity_ = entity_;
        // Presence bits are assigned after all values, then d() is called before the new message
        // is returned.
        result.bitField0_ = to_bitField0_;
        d();
        return result;
      }

      /**
       * Takes the typed path for a PushRequest so presence bits are respected; other message types
       * fall back to the superclass merge.
       */
      public Builder mergeFrom(aw other) {
        if (other instanceof PushRequest) {
          return mergeFrom((PushRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only fields that other has set, leaving the builder's other fields alone;
       * merging a message with just salt set changes salt and nothing else.
       */
      public Builder mergeFrom(PushRequest other) {
        // Identity check against the default instance: merging it would change nothing, so it
        // returns at once.
        if (other == PushRequest.getDefaultInstance()) return this;
        if (other.hasVersion()) {
          bitField0_ |= 0x00000001;
          // Copies the raw field object instead of calling getVersion, avoiding a UTF-8 conversion
          // and keeping invalid bytes intact.
          version_ = other.version_;
          h();
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000002;
          signature_ = other.signature_;
          h();
        }
        if (other.hasSerialNo()) {
          // Scalar, enum and bytes fields go through their setters, which set the same bits and
          // call h().
          setSerialNo(other.getSerialNo());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        if (other.hasChecksum()) {
          bitField0_ |= 0x00000010;
          checksum_ = other.checksum_;
          h();
        }
        if (other.hasSalt()) {
          bitField0_ |= 0x00000020;
          salt_ = other.salt_;
          h();
        }
        if (other.hasEncryption()) {
          setEncryption(other.getEncryption());
        }
        if (other.hasEntity()) {
          setEntity(other.getEntity());
        }
        // Unknown fields from other are merged, not replaced, so earlier ones in this builder are
        // kept.
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses input into a temporary message and merges it in; on an at failure the partly parsed
       * message is still merged before the exception propagates.
       */
      public Builder mergeFrom(
          com.c.a.g input,
          am extensionRegistry)
          throws java.io.IOException {
        PushRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (at e) {
          // Recovers the fields read before the failure so the finally block can merge them.
          parsedMessage = (PushRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Null only when parsing failed before any message object existed, in which case nothing
          // is merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as PushRequest.bitField0_; buildPartial copies these bits across.
       */
      private int bitField0_;

      
      /**
       * Starts as "" so getVersion never returns null, even before any setter call.
       */
      private Object version_ = "";
      
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      /**
       * Unlike the message getter, this caches the decoded String whatever the bytes' validity, so
       * invalid UTF-8 is replaced by its decoded form from here on.
       */
      public String getVersion() {
        Object ref = version_;
        if (!(ref instanceof String)) {
          String s = ((com.c.a.f) ref)
              .toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public com.c.a.f
          getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          com.c.a.f b = 
              com.c.a.f.copyFromUtf8(
                  (String) ref);
          version_ = b;
          return b;
        } else {
          return (com.c.a.f) ref;
        }
      }
      
      /**
       * Null is rejected before any state changes, so a failed call leaves bits and value
       * untouched.
       */
      public Builder setVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        version_ = value;
        h();
        return this;
      }
      
      /**
       * Clears the bit and restores the default instance's value, which is "" from initFields.
       */
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000001);
        version_ = getDefaultInstance().getVersion();
        h();
        return this;
      }
      
      /**
       * Stores bytes exactly as given, without UTF-8 validation; getVersion decodes them later.
       */
      public Builder setVersionBytes(
          com.c.a.f value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        version_ = value;
        h();
        return this;
      }

      
      private Object signature_ = "";
      
      public boolean hasSignature() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public String getSignature() {
        Object ref = signature_;
        if (!(ref instanceof String)) {
          String s = ((com.c.a.f) ref)
              .toStringUtf8();
          signature_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public com.c.a.f
          getSignatureBytes() {
        Object ref = signature_;
        if (ref instanceof String) {
          com.c.a.f b = 
              com.c.a.f.copyFromUtf8(
                  (String) ref);
          signature_ = b;
          return b;
        } else {
          return (com.c.a.f) ref;
        }
      }
      
      public Builder setSignature(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        signature_ = value;
        h();
        return this;
      }
      
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00000002);
        signature_ = getDefaultInstance().getSignature();
        h();
        return this;
      }
      
      public Builder setSignatureBytes(
          com.c.a.f value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        signature_ = value;
        h();
        return this;
      }

      
      /**
       * Defaults to 0 from Java field initialization, matching initFields.
       */
      private int serialNo_ ;
      
      public boolean hasSerialNo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getSerialNo() {
        return serialNo_;
      }
      
      /**
       * Any int is accepted, including 0 and negatives; setting 0 still marks the field present,
       * so it is written out.
       */
      public Builder setSerialNo(int value) {
        bitField0_ |= 0x00000004;
        serialNo_ = value;
        h();
        return this;
      }
      
      public Builder clearSerialNo() {
        bitField0_ = (bitField0_ & ~0x00000004);
        serialNo_ = 0;
        h();
        return this;
      }

      
      private int timestamp_ ;
      
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public int getTimestamp() {
        return timestamp_;
      }
      
      public Builder setTimestamp(int value) {
        bitField0_ |= 0x00000008;
        timestamp_ = value;
        h();
        return this;
      }
      
      public Builder clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000008);
        timestamp_ = 0;
        h();
        return this;
      }

      
      private Object checksum_ = "";
      
      public boolean hasChecksum() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public String getChecksum() {
        Object ref = checksum_;
        if (!(ref instanceof String)) {
          String s = ((com.c.a.f) ref)
              .toStringUtf8();
          checksum_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public com.c.a.f
          getChecksumBytes() {
        Object ref = checksum_;
        if (ref instanceof String) {
          com.c.a.f b = 
              com.c.a.f.copyFromUtf8(
                  (String) ref);
          checksum_ = b;
          return b;
        } else {
          return (com.c.a.f) ref;
        }
      }
      
      public Builder setChecksum(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        checksum_ = value;
        h();
        return this;
      }
      
      public Builder clearChecksum() {
        bitField0_ = (bitField0_ & ~0x00000010);
        checksum_ = getDefaultInstance().getChecksum();
        h();
        return this;
      }
      
      public Builder setChecksumBytes(
          com.c.a.f value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        checksum_ = value;
        h();
        return this;
      }

      
      private Object salt_ = "";
      
      public boolean hasSalt() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      public String getSalt() {
        Object ref = salt_;
        if (!(ref instanceof String)) {
          String s = ((com.c.a.f) ref)
              .toStringUtf8();
          salt_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public com.c.a.f
          getSaltBytes() {
        Object ref = salt_;
        if (ref instanceof String) {
          com.c.a.f b = 
              com.c.a.f.copyFromUtf8(
                  (String) ref);
          salt_ = b;
          return b;
        } else {
          return (com.c.a.f) ref;
        }
      }
      
      public Builder setSalt(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        salt_ = value;
        h();
        return this;
      }
      
      public Builder clearSalt() {
        bitField0_ = (bitField0_ & ~0x00000020);
        salt_ = getDefaultInstance().getSalt();
        h();
        return this;
      }
      
      public Builder setSaltBytes(
          com.c.a.f value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        salt_ = value;
        h();
        return this;
      }

      
      /**
       * Default JSON matches initFields, so an unset field reads the same in builder and message.
       */
      private EntityEncodingFormat encryption_ = EntityEncodingFormat.JSON;
      
      public boolean hasEncryption() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      
      public EntityEncodingFormat getEncryption() {
        return encryption_;
      }
      
      /**
       * Null is refused, so encryption_ is never null in the builder and buildPartial never copies
       * a null enum.
       */
      public Builder setEncryption(EntityEncodingFormat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        encryption_ = value;
        h();
        return this;
      }
      
      /**
       * Restores JSON directly rather than reading the default instance.
       */
      public Builder clearEncryption() {
        bitField0_ = (bitField0_ & ~0x00000040);
        encryption_ = EntityEncodingFormat.JSON;
        h();
        return this;
      }

      
      /**
       * Starts at f.d, the same value initFields gives the message, so an unset payload matches.
       */
      private com.c.a.f entity_ = com.c.a.f.d;
      
      public boolean hasEntity() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      
      public com.c.a.f getEntity() {
        return entity_;
      }
      
      /**
       * Null is refused; the object is stored as given without copying.
       */
      public Builder setEntity(com.c.a.f value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        entity_ = value;
        h();
        return this;
      }
      
      /**
       * Restores the default instance's payload, the same f.d value the field starts with.
       */
      public Builder clearEntity() {
        bitField0_ = (bitField0_ & ~0x00000080);
        entity_ = getDefaultInstance().getEntity();
        h();
        return this;
      }
    }

    static {
      // Built with the no-init constructor and then filled with defaults; getDefaultInstance
      // returns this single shared object.
      defaultInstance = new PushRequest(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Shared by the getDescriptor and accessor-table methods of PushRequest and Builder.
   */
  static ai.a_2
    pushRequestDescriptor;
  static
      ao.f
    pushRequestFieldAccessorTable;

  /**
   * File-level descriptor built by the static initializer below.
   */
  public static ai.f
      getDescriptor() {
    return descriptor;
  }
  static ai.f
      descriptor;
  static {
    // Serialized descriptor for the message and enum definitions, kept as one array element built
    // by concatenating string literals.
    String[] descriptorData = {
      "\n/com/umeng/message/protobuffer/PushRequ" +
      "est.proto\022\021com.protobuf.test\"\215\002\n\013PushRe" +
      "quest\022\017\n\007version\030\001 \001(\t\022\021\n\tsignature\030\002 \001(" +
      "\t\022\020\n\010serialNo\030\003 \001(\005\022\021\n\ttimestamp\030\004 \001(\005\022\020" +
      "\n\010checksum\030\005 \001(\t\022\014\n\004salt\030\006 \001(\t\022G\n\nencryp" +
      "tion\030\007 \001(\01623.com.protobuf.test.PushReque" +
      "st.entityEncodingFormat\022\016\n\006entity\030\010 \001(\014\"" +
      "<\n\024entityEncodingFormat\022\010\n\004JSON\020\000\022\014\n\010JSO" +
      "N_AES\020\001\022\014\n\010JSON_RSA\020\002B,\n\035com.umeng.messag" +
      "e.protobufferB\013PushMessage"
    };
    // The assigner and descriptor data go to internalBuildGeneratedFileFrom; the empty array means
    // no other file descriptors are required.
    DescriptorAssigner assigner = new DescriptorAssigner();
    ai.f.internalBuildGeneratedFileFrom(descriptorData,
        new ai.f[] {
        }, assigner);
  }
  
}
