// Stand-in for the Umeng Social SDK's obfuscated i: the platform type the auth callbacks carry; SHARE_MEDIA implements it.
package com.umeng.socialize.bean;

public interface i {
}
