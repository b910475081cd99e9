/*
 * Base activity holding at most one ImageAndVideoSelectUtil and passing activity results on to it,
 * so that picker selections reach the caller's OnSelectedFinishListener.
 */
package com.fenriro.mynotepad;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.fenriro.mynotepad.util.imageVideoPicker.ImageAndVideoSelectUtil;
import com.fenriro.mynotepad.util.imageVideoPicker.OnSelectedFinishListener;

import java.util.List;

public class BaseActivity extends FragmentActivity {
    ImageAndVideoSelectUtil mImageSelectUtil;

    /**
     * Creates the picker helper on the first call only; later calls just rebuild its adapter and
     * ignore every new argument, listener included, so the first listener keeps receiving
     * selections.
     */
    public void createImageSelect(int maxImageCount, List<LocalMedia> list, RecyclerView recyclerView, int columnCount, OnSelectedFinishListener listener) {
        if (mImageSelectUtil == null) {
            mImageSelectUtil = new ImageAndVideoSelectUtil(this, maxImageCount, list, recyclerView, columnCount, new OnSelectedFinishListener() {
                @Override
                public void onSelected(List<LocalMedia> list) {
                    listener.onSelected(list);
                }
            });
        } else {
            mImageSelectUtil.initRecyclerViewAdapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only once a picker exists, that is after createImageSelect has
        // run.
        if (mImageSelectUtil != null) {
            mImageSelectUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
