/*
 * Splash screen that names MainActivity as the screen the base splash flow moves on to.
 */
package com.fenriro.mynotepad;

import com.dqh.basemoudle.base.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {

    @Override
    public Class getToActivityClass() {
        return MainActivity.class;
    }
}
