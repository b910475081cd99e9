package com.dqh.basemoudle;

import android.app.Application;

/**
 * Stand-in for the base module's application class (com.dqh.basemoudle is not served): it keeps
 * the running application for getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
