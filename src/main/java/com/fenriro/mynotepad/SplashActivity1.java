/*
 * A second splash screen with the same MainActivity target as SplashActivity; it also writes an
 * error-level log line when it is destroyed.
 */
package com.fenriro.mynotepad;

import com.dqh.basemoudle.base.BaseSplashActivity;
import com.dqh.basemoudle.util.LOG;

public class SplashActivity1 extends BaseSplashActivity {

    @Override
    public Class getToActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOG.e(">>>>>>>>>>>>>>>>>>>>>>>>>>  SplashActivity1  onDestroy");
    }
}
