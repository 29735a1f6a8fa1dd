// Stand-in for the obfuscated protobuf 2 runtime's bb (ProtocolMessageEnum): an enum with a wire number per value.
package com.c.a;

public interface bb {

    int getNumber();
}
