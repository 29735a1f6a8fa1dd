// Stand-in for the obfuscated protobuf 2 runtime's aw (Message), with a_2 (its Builder type).
package com.c.a;

import java.io.IOException;

public interface aw extends az {

    boolean isInitialized();

    void writeTo(h output) throws IOException;

    interface a_2 {
    }
}
