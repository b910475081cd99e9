/*
 * Connects a RecyclerView grid to the PictureSelector library so a screen can show picked images
 * and open the gallery or camera to change them. The six-argument and thirteen-argument
 * constructors store the options and build the grid through initRecyclerViewAdapter. The
 * three-argument constructor skips the grid and launches the picker at once.
 * onAddPicClickListener, which is handed to GridImageAdapter, asks for camera and storage
 * permissions and then starts the gallery or camera under request code 188. The host must pass its
 * activity result to onActivityResult, which swaps in the new list, tells the listener and
 * refreshes the grid.
 */
package com.fenriro.mynotepad.util.imageVideoPicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenriro.mynotepad.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片和视频选择的工具类，需要布局中有recycleview
 */
public class ImageAndVideoSelectUtil {

    /**
     * Host screen; used as the context for the layout manager, the grid adapter, the permission
     * request and every PictureSelector call.
     */
    private FragmentActivity activity;

    // 选择的模式
    private int mChooseMode;

    // 设置最多选择的图片数量
    private int mMaxSelectNum;

    // 设置是否多选，如果为true，则开启多选，最多选择的图片数量就是mMaxSelectNum
    private boolean mIsMultiple;

    // 是否显示拍照按钮
    private boolean mIsCamera;

    // 是否开启圆形裁剪，同时决定是否开启裁剪
    private boolean mIsCropCircle;

    // 是否启用压缩
    private boolean mIsCompress;

    // 已经选择的图片列表，如果初始化，可只传入对象，而不初始化里面的数据
    private List<LocalMedia> mSelectList;

    // 页面中的recycleView
    private RecyclerView mRecyclerView;

    // 完成选择的监听，传出选择结果列表
    private OnSelectedFinishListener mListener;

    // 是否开启高质量录制视频
    private boolean mIsHighQuality;

    // recycleview的列数
    private int mColumns;

    /**
     * Full-control constructor: each option is taken from the caller, and unused is accepted but
     * not stored. It builds the grid at once, so recyclerView must be non-null here.
     */
    public ImageAndVideoSelectUtil(FragmentActivity activity, int chooseMode, int unused, int maxSelectNum, boolean isMultiple
            , boolean isCamera, boolean isCropCircle, boolean isCompress, List<LocalMedia> selectList
            , RecyclerView recyclerView, boolean isHighQuality, int columns, OnSelectedFinishListener listener) {
        this.activity = activity;
        this.mChooseMode = chooseMode;
        this.mMaxSelectNum = maxSelectNum;
        this.mIsMultiple = isMultiple;
        this.mIsCamera = isCamera;
        this.mIsCropCircle = isCropCircle;
        this.mIsCompress = isCompress;
        this.mSelectList = selectList;
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
        this.mIsHighQuality = isHighQuality;
        this.mColumns = columns;
        initRecyclerViewAdapter();
    }

    /**
     * Defaults for an image grid: camera button on, no crop, compression on, high-quality video
     * off. Multi-select follows the limit: maxSelectNum 8 gives multiple selection and 1 gives
     * single selection.
     */
    public ImageAndVideoSelectUtil(FragmentActivity activity, int maxSelectNum, List<LocalMedia> selectList
            , RecyclerView recyclerView, int columns, OnSelectedFinishListener listener) {
        this.activity = activity;
        this.mChooseMode = 1;
        this.mMaxSelectNum = maxSelectNum;
        this.mIsMultiple = maxSelectNum > 1;
        this.mIsCamera = true;
        this.mIsCropCircle = false;
        this.mIsCompress = true;
        this.mSelectList = selectList;
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
        this.mColumns = columns;
        initRecyclerViewAdapter();
    }

    /**
     * Picker-only constructor for a one-shot pick. No grid is built, so mRecyclerView and adapter
     * stay null and a fresh empty list is used. It sets single selection, circular crop (which
     * also turns cropping on) and compression. showType goes straight to onAddPicClick, where 1
     * opens the gallery and 0 the camera; any other value opens nothing. The field initializer for
     * onAddPicClickListener has already run before this body, so the call does not hit null.
     */
    public ImageAndVideoSelectUtil(FragmentActivity activity, int showType, OnSelectedFinishListener listener) {
        this.activity = activity;
        this.mChooseMode = 1;
        this.mMaxSelectNum = 2;
        this.mIsMultiple = false;
        this.mIsCamera = true;
        this.mIsCropCircle = true;
        this.mIsCompress = true;
        this.mSelectList = new ArrayList<>();
        this.mListener = listener;
        this.mColumns = 5;
        //  单独选择相册和相机显示
        onAddPicClickListener.onAddPicClick(showType);
    }



    /**
     * Grid adapter; null when the three-argument constructor was used, which is why
     * onActivityResult checks it.
     */
    private GridImageAdapter adapter;



    /**
     * Lays the grid out with mColumns columns and gives the adapter the add-click listener, the
     * current list and the limit. It then installs a tap handler that previews the tapped item.
     * Requires mRecyclerView to be set.
     */
    public void initRecyclerViewAdapter() {
        Log.e("hhh", "hhhhhhhhhhhhh onAddPicClickListener " + onAddPicClickListener);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity,
                mColumns, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(mSelectList);
        adapter.setSelectMax(mMaxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against an empty list; position is then read straight from mSelectList,
                // so it must match the adapter's item index.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    // Maps the item's picture type string to a code. Codes 1, 2 and 3 open the
                    // matching preview named in the case comments, and any other code does
                    // nothing.
                    int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mimeType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(activity).externalPicturePreview(position, mSelectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(activity).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(activity).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }


    // 拍照、添加图片点击事件
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        // Both branches read the option fields at the time of the call, so a field changed after
        // construction takes effect on the next call.
        @Override
        public void onAddPicClick(final int type) {//type==1代表相册   0代表拍照
            // All three permissions are asked for in one request, and the picker is launched only
            // from inside the result callback, so nothing opens until that request has answered.
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission
                    .request(Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            Log.e("111", "hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh2  ");
                            // When the emitted flag is false, nothing opens and nothing is
                            // reported to mListener.
                            if (aBoolean) {
                                // Gallery branch: the crop ratio follows the crop mode, 1:1 when
                                // mIsCropCircle is true and 16:9 otherwise. The current
                                // mSelectList is passed in, and request code 188 must match the
                                // case in onActivityResult.
                                if (type==1) {
                                    // 进入相册
                                    PictureSelector.create(activity)
                                            .openGallery(mChooseMode)
                                            .theme(R.style.picture_default_style)
                                            .selectionMode(mIsMultiple ? 2 : 1)// 多选 or 单选
                                            .maxSelectNum(mMaxSelectNum)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)// 是否可预览视频
                                            .enablePreviewAudio(true) // 是否可播放音频
                                            .isCamera(mIsCamera)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(mIsCropCircle)// 是否裁剪
                                            .compress(mIsCompress)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(mIsCropCircle ? 1 : 16, mIsCropCircle ? 1 : 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(mIsCropCircle)// 是否圆形裁剪
                                            .showCropFrame(!mIsCropCircle)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(mSelectList)// 是否传入已选图片
                                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                            .videoQuality(mIsHighQuality ? 1 : 0)// 视频录制质量 0 or 1
                                            .forResult(188);
                                } else if (type==0) {//打开相机
                                    // Camera branch: it uses the same limit, crop and compression
                                    // options as the gallery branch, but with no 16:9 ratio, a
                                    // fixed crop frame and the same 188 request code.
                                    PictureSelector.create(activity).openCamera(mChooseMode)
                                            .theme(R.style.picture_default_style)
                                            .maxSelectNum(mMaxSelectNum)
                                            .minSelectNum(1)
                                            .selectionMode(mIsMultiple ? 2 : 1)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)
                                            .enablePreviewAudio(true) // 是否可播放音频
                                            .isCamera(mIsCamera)
                                            .enableCrop(mIsCropCircle)// 是否裁剪
                                            .compress(mIsCompress)// 是否压缩
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(mIsCropCircle)// 是否圆形裁剪
                                            .showCropFrame(!mIsCropCircle)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(mSelectList)// 是否传入已选图片
                                            .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                            .videoQuality(mIsHighQuality ? 1 : 0)// 视频录制质量 0 or 1
                                            .forResult(188);
                                }


                            }
                        }
                    });
        }
    };

    /**
     * Builds a PictureSelector/image/ folder path under external storage and tries to create it.
     * The path is returned whether or not mkdirs succeeds, and mkdirs also returns false when the
     * folder already exists.
     */
    private String getCompressPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureSelector/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Only a RESULT_OK result with request code 188 is handled; anything else leaves the list and
     * the grid unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:// 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The field now points to the library's new list instead of the caller's, so a
                    // caller that needs the result must copy it in the listener, as
                    // ShowOldNoteActivity does with clear and addAll.
                    mSelectList = selectList;
                    if (mListener != null)
                        mListener.onSelected(selectList);
                    // Skipped in picker-only mode, where adapter is null; otherwise the grid is
                    // pointed at the new list and redrawn.
                    if (adapter != null&& mSelectList != null) {
                        adapter.setList(mSelectList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
