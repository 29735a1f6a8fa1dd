// Stand-in for the obfuscated protobuf 2 runtime's al (ExtensionRegistry): this runtime knows no extensions, so it holds none.
package com.c.a;

public class al extends am {
}
