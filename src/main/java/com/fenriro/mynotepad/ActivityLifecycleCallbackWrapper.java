/*
 * Reopens SplashActivity1 when the app comes back from the background after a set pause. A count
 * of started but not yet stopped activities tracks visibility: when a stop brings it to 0 the time
 * is stored, and the next start at count 0 compares the elapsed time with the SP_ONPAUSETIME
 * setting.
 */
package com.fenriro.mynotepad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dqh.basemoudle.util.SPUtil;

public class ActivityLifecycleCallbackWrapper implements Application.ActivityLifecycleCallbacks {

    /**
     * Time the app last went to the background; stays 0 until that first happens, so a cold start
     * never opens the splash.
     */
    long currentTimeMillis = 0;
    private int count = 0;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        //当某个Activity被创建时调用的方法
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        //当某个Activity被启动时调用的方法
        int durationTime = (int) SPUtil.get("SP_ONPAUSETIME", 10000);
        // The threshold is in milliseconds, 10000 if unset, and the cast needs the stored value to
        // be an Integer. With the default, going to the background at t and starting an activity
        // at t+12000 opens the splash; at t+8000 it does not.
        if (count == 0 && currentTimeMillis > 0) {
            if (System.currentTimeMillis() - currentTimeMillis > durationTime) {
                Intent intent = new Intent(activity, SplashActivity1.class);
                intent.putExtra("from", 1);
                activity.startActivity(intent);
            }
        }
        count++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        //当某个Activity被resume时调用的方法
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        //某个Activity被onPause时调用的
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        //某个Activity被onStop时调用的
        --count;
        if (count == 0) { // 应用退到后台时获取时间
            currentTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        //某个Activity正在保存状态时调用的方法
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        //某个Activity被销毁时调用的方法
    }
}
