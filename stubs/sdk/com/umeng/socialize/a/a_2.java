// Stand-in for the Umeng Social SDK's obfuscated a_2: the exception an auth error carries.
package com.umeng.socialize.a;

public class a_2 extends Exception {
}
