// Stand-in for the Umeng Update SDK's UpdateResponse: a new version's name and change log.
package com.umeng.update;

public class UpdateResponse {

    public String version;
    public String updateLog;
}
