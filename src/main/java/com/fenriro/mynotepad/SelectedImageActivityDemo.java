/*
 * Demonstrates hooking ImageAndVideoSelectUtil to a RecyclerView. createImageSelect builds the
 * helper once, handing it the caller's selectList instance, and forwards its selection callback;
 * onActivityResult passes picker results back to the helper.
 */
package com.fenriro.mynotepad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.fenriro.mynotepad.util.imageVideoPicker.ImageAndVideoSelectUtil;
import com.fenriro.mynotepad.util.imageVideoPicker.OnSelectedFinishListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageActivityDemo extends FragmentActivity {
    RecyclerView recycler_view;
    List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_selected_image);

        recycler_view = findViewById(R.id.recycler_view);
        createImageSelect(8,
                selectList,
                recycler_view,
                5,
                new OnSelectedFinishListener() {
                    @Override
                    public void onSelected(List<LocalMedia> list) {
                        // 这个回调里面获得了所选的图片

                    }
                });

        // Runs straight after setup in onCreate, so it reads selectList before any picking. It
        // shows the rule of preferring the compressed path over the original.
        List<String> filePathList = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // 有压缩路径时用压缩路径，否则用原图路径
            if(TextUtils.isEmpty(media.getCompressPath())){
                filePathList.add(media.getPath());
            }else{
                filePathList.add(media.getCompressPath());
            }
        }


    }

    /**
     * Created lazily by createImageSelect and null until then, which onActivityResult checks.
     */
    ImageAndVideoSelectUtil mImageSelectUtil;



    /**
     * 创建一个图片和视频选择类
     *
     * @param maxSize              图片/视频的最大选择数量
     * @param selectList           global selectList
     * @param recyclerView         目标recyclerView
     * @param columnCount          recyclerView纵向数量
     * @param onSelectedFinishListener 选择图片回调
     */
    public void createImageSelect(int maxSize,
                                  List<LocalMedia> selectList,
                                  RecyclerView recyclerView,
                                  int columnCount,
                                  OnSelectedFinishListener onSelectedFinishListener) {
        // The first call builds the helper from these arguments. Later calls ignore the arguments
        // and only call initRecyclerViewAdapter on the existing helper.
        if (mImageSelectUtil == null){
            mImageSelectUtil = new ImageAndVideoSelectUtil(
                    this,
                    maxSize,
                    selectList,
                    recyclerView,
                    columnCount,
                    new OnSelectedFinishListener() {
                        @Override
                        public void onSelected(List<LocalMedia> result) {
                            // 结果回调
                            onSelectedFinishListener.onSelected(result);
                        }
                    });
        } else {
            mImageSelectUtil.initRecyclerViewAdapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the helper can read the picker's output; nothing is forwarded
        // before createImageSelect has run.
        if (mImageSelectUtil != null){
            mImageSelectUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
