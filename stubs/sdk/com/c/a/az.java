// Stand-in for the obfuscated protobuf 2 runtime's az (MessageOrBuilder): what a message and its builder both show.
package com.c.a;

public interface az {

    bo getUnknownFields();
}
