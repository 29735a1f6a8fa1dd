// Stand-in for the obfuscated protobuf 2 runtime's at (InvalidProtocolBufferException): bad wire data, with what was read so far.
package com.c.a;

import java.io.IOException;

public class at extends IOException {

    private aw unfinishedMessage;

    public at(String description) {
        super(description);
    }

    public at setUnfinishedMessage(aw message) {
        unfinishedMessage = message;
        return this;
    }

    public aw getUnfinishedMessage() {
        return unfinishedMessage;
    }
}
