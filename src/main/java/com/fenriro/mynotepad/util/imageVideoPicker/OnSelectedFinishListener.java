/*
 * Callback that receives the finished media selection from ImageAndVideoSelectUtil.
 */
package com.fenriro.mynotepad.util.imageVideoPicker;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnSelectedFinishListener {
    public void onSelected(List<LocalMedia> l);
}
