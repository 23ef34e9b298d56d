/*
 * Heartbeat delegate that handles SDK errors only by logging their message and details.
 */
package com.renrovo.heartbeat.analytics;

import android.util.Log;

import com.adobe.primetime.va.ErrorInfo;
import com.adobe.primetime.va.HeartbeatDelegate;
import com.renrovo.heartbeat.ModuleHeartbeat;

public class HeartbeatDelegateImpl extends HeartbeatDelegate {

    public void onError(ErrorInfo error){
        Log.d(ModuleHeartbeat.LOG_TAG, "ERROR: "+ error.getMessage() +" | " + error.getDetails());
    }
}
