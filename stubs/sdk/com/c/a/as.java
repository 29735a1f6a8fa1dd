// Stand-in for the obfuscated protobuf 2 runtime's as (Internal), with b_2 (EnumLiteMap: wire number to enum value).
package com.c.a;

public final class as {

    private as() {
    }

    public interface b_2<T extends bb> {

        /** null when no value has this number. */
        T findValueByNumber(int number);
    }
}
