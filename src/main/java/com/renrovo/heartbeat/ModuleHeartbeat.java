/*
 * Injection module that decides whether the heartbeat watcher is bound. After injection, created()
 * checks the settings' jsonConfig: if it is non-empty, it binds IMediaPlayerLifecycleWatcher to
 * one shared AdobeHeartbeatMediaPlayerLifecycleWatcher, and otherwise it logs and binds nothing.
 * The IModule methods are empty.
 */
package com.renrovo.heartbeat;

import android.util.Log;

import com.renrovo.core.interfaces.IModule;
import com.renrovo.diva.ioc.IInjector;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;

public class ModuleHeartbeat implements IModule {

    public static final String LOG_TAG = "ModuleHeartbeat";

    public ModuleHeartbeat() {
    }

    @IInjector.Inject
    private IInjector injector;

    @IInjector.Inject
    private HeartbeatSettings heartbeatSettings;

    @IInjector.InjectCompleted
    protected void created() {

        // With an empty jsonConfig this module makes no watcher binding at all.
        if (heartbeatSettings.additionalData.jsonConfig.isEmpty())
            Log.d(LOG_TAG, "Additional Data is empty, Heartbeat not started");
        else {
            injector.bind(IMediaPlayerLifecycleWatcher.class).to(AdobeHeartbeatMediaPlayerLifecycleWatcher.class).asSingleton();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void dispose() {
    }
}
