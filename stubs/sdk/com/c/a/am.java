// Stand-in for the obfuscated protobuf 2 runtime's am (ExtensionRegistryLite): this runtime knows no extensions, so it holds none.
package com.c.a;

public class am {
}
