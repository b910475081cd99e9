package com.dqh.basemoudle.gdt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the base module's exit dialog (com.dqh.basemoudle is not served). The ad that the
 * original shows in it is not rebuilt.
 */
public class UtilDialog {

    /**
     * Asks whether to leave the app: confirm finishes the activity, cancel closes the dialog.
     */
    public static void showExitAppDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
