package com.dqh.basemoudle.adutil.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the base module's banner ad manager. Ads are an outside service and are not
 * rebuilt: the container stays empty and the screen runs on.
 */
public class BannerManager {

    public static void showAD(Activity activity, ViewGroup container) {
    }
}
