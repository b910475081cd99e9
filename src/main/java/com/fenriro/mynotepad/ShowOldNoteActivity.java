/*
 * Shows an existing note passed in through the intent, lets the user change its images in a picker
 * grid, and writes the note back to the database when the screen is left. onCreate binds the
 * views, reads the extras into the text views and into selListImage, then hands that same list to
 * the picker helper inherited from the base class. The picker's listener refills selListImage in
 * place. onBackPressed runs from the back key or the refresh icon; it turns that list back into
 * paths, stamps the current time and saves the row found by id before closing.
 */
package com.fenriro.mynotepad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dqh.basemoudle.adutil.manager.BannerManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.fenriro.mynotepad.pojo.NotePad;
import com.fenriro.mynotepad.util.imageVideoPicker.OnSelectedFinishListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class ShowOldNoteActivity extends BaseActivity {

    private String data;
    private TextView content;
    private String old_date;
    private TextView date_content;
    private ImageView refresh;
    /**
     * Image paths from the intent; rebuilt from selListImage on leaving and saved as the note's
     * images.
     */
    private ArrayList<String>  old_img_url = new ArrayList<>();

    private RecyclerView show_old_image;
    /**
     * Current image selection: filled from the intent, shown in the picker grid and read on
     * leaving.
     */
    List<LocalMedia> selListImage = new ArrayList<>();
    /**
     * Database id of the note; 0 when the old_id extra is missing.
     */
    private int id;
    private TextView title_text;
    private ImageView setting;


//advertising
    UnifiedBannerView bv;
    ViewGroup bannerContainer;
    String posId;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_old_note);

        // Views must be bound first, because setting, getContent and refreshContent all use them.
        initView();

        bannerContainer = this.findViewById(R.id.bannerContainer);

        setting();

        // Runs before createImageSelect so the grid starts with the note's saved images.
        getContent();

        refreshContent();

        // 图片选择器初始化（通用）------------------------------------
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .previewImage(true);
        // 初始化图片选择视频的工具类
        createImageSelect(8, selListImage, show_old_image, 5, new OnSelectedFinishListener() {
            @Override
            public void onSelected(List<LocalMedia> selListImage) {
                // Copies into the existing list instead of reassigning it, so the list read in
                // onBackPressed holds the latest choice.
                ShowOldNoteActivity.this.selListImage.clear();
                ShowOldNoteActivity.this.selListImage.addAll(selListImage);
            }
        });
        BannerManager.showAD(this, bannerContainer);

    }

    /**
     * The gear icon only opens a one-button hint dialog, and both callbacks just close it.
     */
    private void setting() {
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonDialog dialog = new CommonDialog(ShowOldNoteActivity.this);
                dialog.setTitle("友情提示！")
                        .setMessage("长按条目或者点击左上角图标可以删除笔记哦！")
                        .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * The refresh icon acts as back, so tapping it saves the note and closes the screen through
     * onBackPressed.
     */
    private void refreshContent() {
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Each stored path becomes a LocalMedia whose compress path equals its path, so onBackPressed,
     * which prefers the compress path, writes the same path back. Positions are 1-based: paths [a,
     * b] become positions 1 and 2. With no old_image extra, selListImage stays empty.
     */
    private void getContent() {
        Intent intent = getIntent();
        data = intent.getStringExtra("old_content");
        old_date = intent.getStringExtra("old_date");
        id = intent.getIntExtra("old_id", 0);

        if (intent.getStringArrayListExtra("old_image") != null) {
            old_img_url = intent.getStringArrayListExtra("old_image");
            for (int i = 0; i < old_img_url.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(old_img_url.get(i));
                media.setCompressed(true);
                media.setCompressPath(old_img_url.get(i));
                media.setMimeType(1);
                media.setPictureType("image/png");
                media.setPosition(i + 1);
                selListImage.add(media);
            }
        }

        content.setText(data);
        date_content.setText(old_date);
        // The title bar repeats the note text.
        title_text.setText(data);

    }

    /**
     * Runs on every exit, so the note is saved even when nothing changed. The date is reset to now
     * in the yyyy年MM月dd日 HH:mm:ss pattern, which uses a 24-hour clock.
     */
    @Override
    public void onBackPressed() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        NotePad notePad = LitePal.find(NotePad.class, id);
        notePad.setDate(simpleDateFormat.format(date));
        notePad.setContent(content.getText().toString());

        // Rebuilds the path list from the selection, using the compress path unless it is null or
        // empty and the original path otherwise.
        old_img_url.clear();
        for (LocalMedia media : selListImage) {
            String path;
            if (TextUtils.isEmpty(media.getCompressPath())) {
                path = media.getPath();
            } else {
                path = media.getCompressPath();
            }
            old_img_url.add(path);
            Log.e("New", String.valueOf(media.getCompressPath()));
        }
        notePad.setImageUrl(old_img_url);

        // The save comes before super.onBackPressed so the row is written before the activity
        // finishes.
        notePad.save();
        // 自定义toast布局
        View view = LayoutInflater.from(this).inflate(R.layout.common_toast_layout, null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText("    记事已成功更新！");
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();

        super.onBackPressed();
    }

    private void initView() {
        content = findViewById(R.id.content);
        date_content = findViewById(R.id.date_content);
        refresh = findViewById(R.id.refresh);
        title_text = findViewById(R.id.title_text);
        show_old_image = findViewById(R.id.show_old_image);
        setting = findViewById(R.id.setting);
    }
}
