package com.umeng.message.protobuffer;

import com.c.a.as;

/**
 * Wire number to encryption value; null for a number the enum does not list.
 */
class EntityEncodingFormatValueMap
    implements as.b_2<PushMessage.PushRequest.EntityEncodingFormat> {

  @Override
  public PushMessage.PushRequest.EntityEncodingFormat findValueByNumber(int number) {
    return PushMessage.PushRequest.EntityEncodingFormat.valueOf(number);
  }
}
