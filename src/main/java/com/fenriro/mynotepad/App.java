/*
 * Application start-up: on Android P and later it gives WebView its own data directory in each
 * process whose name differs from the package name, initializes LitePal, and registers
 * ActivityLifecycleCallbackWrapper for background-return handling.
 */
package com.fenriro.mynotepad;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.dqh.basemoudle.BaseApplication;

import org.litepal.LitePal;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // From Android P, WebView cannot share one data directory between processes, so each
            // secondary process uses its own name as the suffix.
            if (!getInstance().getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        LitePal.initialize(this);
        // 注册
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackWrapper());
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; returns null for
     * a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid())
                return info.processName;
        }
        return null;
    }
}
