package com.umeng.message.protobuffer;

import com.c.a.ai;
import com.c.a.ao;

/**
 * Fills PushMessage's descriptor fields once the file descriptor is built: the file, its one
 * message type PushRequest, and that type's accessor table.
 */
class DescriptorAssigner implements ai.f.a {

  @Override
  public void assignDescriptors(ai.f root) {
    PushMessage.descriptor = root;
    PushMessage.pushRequestDescriptor = root.getMessageTypes().get(0);
    PushMessage.pushRequestFieldAccessorTable =
        new ao.f(PushMessage.pushRequestDescriptor);
  }
}
