// Stand-in for the Umeng Social SDK's obfuscated k: an SSO handler needing no app keys.
package com.umeng.socialize.sso;

public class k extends UMSsoHandler {
}
