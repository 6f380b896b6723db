// Stand-in for the Umeng update SDK's UpdateResponse, the update found (updateLog = its log text).
package com.umeng.update;

public class UpdateResponse {
    public String updateLog;

    public UpdateResponse(String updateLog) {
        this.updateLog = updateLog;
    }
}
