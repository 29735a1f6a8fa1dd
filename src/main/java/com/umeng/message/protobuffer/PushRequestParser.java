package com.umeng.message.protobuffer;

import com.c.a.am;
import com.c.a.at;
import com.c.a.ba;
import com.c.a.g;

/**
 * PushRequest.PARSER: every parse entry point ends in the message's parsing constructor.
 */
class PushRequestParser extends ba<PushMessage.PushRequest> {

  @Override
  public PushMessage.PushRequest parsePartialFrom(g input, am extensionRegistry) throws at {
    return new PushMessage.PushRequest(input, extensionRegistry);
  }
}
