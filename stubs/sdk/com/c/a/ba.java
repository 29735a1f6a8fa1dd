// Stand-in for the obfuscated protobuf 2 runtime's ba (Parser): every parse entry point, over one parsePartialFrom.
package com.c.a;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/** No extensions exist in this runtime, so the overloads without a registry pass none. */
public abstract class ba<T extends aw> {

    public abstract T parsePartialFrom(g input, am extensionRegistry) throws at;

    public T parseFrom(g input) throws at {
        return parseFrom(input, null);
    }

    /** As parsePartialFrom, but refuses a message missing required fields. */
    public T parseFrom(g input, am extensionRegistry) throws at {
        T message = parsePartialFrom(input, extensionRegistry);
        if (!message.isInitialized()) {
            throw new at("Message missing required fields.").setUnfinishedMessage(message);
        }
        return message;
    }

    public T parseFrom(f data) throws at {
        return parseFrom(data.bytes, null);
    }

    public T parseFrom(f data, am extensionRegistry) throws at {
        return parseFrom(data.bytes, extensionRegistry);
    }

    public T parseFrom(byte[] data) throws at {
        return parseFrom(data, null);
    }

    public T parseFrom(byte[] data, am extensionRegistry) throws at {
        return parseFrom(new ByteArrayInputStream(data), extensionRegistry);
    }

    public T parseFrom(InputStream input) throws at {
        return parseFrom(input, null);
    }

    /** The whole stream is one message: it must end at the end of the input, not at an end-group tag. */
    public T parseFrom(InputStream input, am extensionRegistry) throws at {
        g in = new g(input);
        T message = parseFrom(in, extensionRegistry);
        if (in.lastTag != 0) {
            throw new at("Protocol message end-group tag did not match expected tag.").setUnfinishedMessage(message);
        }
        return message;
    }

    public T parseDelimitedFrom(InputStream input) throws at {
        return parseDelimitedFrom(input, null);
    }

    /** One message after a varint length prefix; null when the stream is already at its end. */
    public T parseDelimitedFrom(InputStream input, am extensionRegistry) throws at {
        byte[] data;
        try {
            int first = input.read();
            if (first == -1) {
                return null;
            }
            g in = new g(input);
            data = in.readRawBytes((int) in.readRawVarint64(first));
        } catch (IOException e) {
            throw new at(e.getMessage());
        }
        return parseFrom(data, extensionRegistry);
    }
}
