// Stand-in for the Umeng Social SDK's SocializeEntity: the posted entity a share result may carry (none here, nothing is posted).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
