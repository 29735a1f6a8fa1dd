// Stand-in for the Umeng Push SDK's UMessage: a push message's extra key/value fields.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public Map<String, String> extra;
}
