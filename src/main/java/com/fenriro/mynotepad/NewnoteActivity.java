/*
 * Lets the user write a new note, shows the current time and offers optional picked images, then
 * saves the note to LitePal when leaving the screen. onCreate binds the views, sets up a
 * horizontal image strip, opens the keyboard, shows the date and hooks up an image picker whose
 * callback replaces selListImage. onBackPressed is the only save path, reached by the back key and
 * by the restore button. Empty text asks whether to discard; otherwise it builds a NotePad from a
 * fresh timestamp, the text and the image paths, saves it, and closes the screen, after which
 * MainActivity reloads its list.
 */
package com.fenriro.mynotepad;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dqh.basemoudle.adutil.manager.BannerManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.fenriro.mynotepad.pojo.NotePad;
import com.fenriro.mynotepad.util.imageVideoPicker.OnSelectedFinishListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewnoteActivity extends BaseActivity{
    private View restore;
    private EditText content;
    private ScrollView scroll_content;
    private TextView date_content;
    private TextView speak_content;
    private TextView sel_img;
    private RecyclerView show_image_Recycle;
    private ImageView setting;

    String posId;//广告位id
    ViewGroup bannerContainer;//广告容器
    UnifiedBannerView bv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newnote);
        initView();
        bannerContainer = this.findViewById(R.id.bannerContainer);
        Setting();


        // A horizontal layout makes the picked images scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局方向，默认是垂直
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置布局管理器
        show_image_Recycle.setLayoutManager(layoutManager);

        restore();

        //强制弹出输入框
        showSoftInputFromWindow(content);

        // This only fills the label. The saved note takes its own timestamp at save time, so the
        // two can differ.
        getDate();


        // The callback replaces selListImage with the picker's latest list, so onBackPressed reads
        // only the final selection.
        createImageSelect(8,
                selListImage,
                show_image_Recycle,
                5,
                new OnSelectedFinishListener() {
                    @Override
                    public void onSelected(List<LocalMedia> list) {
                        // 这个回调里面获得了所选的图片

                          selListImage=  list;
                    }
                });

        //广告展示
        BannerManager.showAD(this, bannerContainer);

    }


    private void getDate() {
        // HH is the 24-hour hour, so a note written at 2:05:09 pm shows 14:05:09.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String date = sDateFormat.format(curDate);
        date_content.setText(date);
    }

    public void showSoftInputFromWindow(EditText editText) {

        // Focusable in touch mode before requestFocus lets the field take focus, so showSoftInput
        // has a focused view to open the keyboard for.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);


    }

    private void restore() {
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The restore button saves or discards exactly as the back key does.
                onBackPressed();
            }
        });
    }

    /**
     * Same one-button tip dialog as on the main screen; both callbacks only dismiss it.
     */
    private void Setting() {
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final CommonDialog dialog = new CommonDialog(NewnoteActivity.this);
                dialog.setTitle("友情提示！").setMessage("长按条目或者点击左上角图标可以删除笔记哦！")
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
     * Latest picker result. It starts empty, so saving without picking anything stores an empty
     * path list.
     */
    List<LocalMedia> selListImage=new ArrayList<>();
    /**
     * Filled only in the save branch of onBackPressed, which then closes the screen.
     */
    ArrayList<String> filePathList=new ArrayList<>();
    @Override
    public void onBackPressed() {

        // The text is compared with the empty string exactly, so whitespace-only text still counts
        // as content and is saved.
        if(content.getText().toString().equals("")){
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setTitle("温馨提示！").setMessage("您没有输入任何内容，此笔记将不会保存！")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    // Confirming discards the note and finishes without saving; cancelling just
                    // closes the dialog and keeps the editor open.
                    finish();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
        }else{
            Log.d("11111",content.getText().toString());
            NotePad notePad = new NotePad();

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String date = sDateFormat.format(curDate);
            notePad.setDate(date);
            notePad.setContent(content.getText().toString());

            // If the list is null, no image list is set on the note.
            if(selListImage!=null){
                for (LocalMedia media : selListImage) {
                    // 有压缩路径时用压缩路径，否则用原图路径
                    if(TextUtils.isEmpty(media.getCompressPath())){
                        filePathList.add(media.getPath());
                    }else{
                        filePathList.add(media.getCompressPath());
                    }



                    Log.e("New",String.valueOf(media.getCompressPath()));
                }
                notePad.setImageUrl(filePathList);
            }
            // save inserts a new row. Its id puts it at the top of MainActivity's list, which is
            // ordered by id descending.
            notePad.save();

            View layout = LayoutInflater.from(this).inflate(R.layout.common_toast_layout, null);
            TextView t = layout.findViewById(R.id.toast_text);
            t.setText("    记事已成功保存！");
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();

            // super.onBackPressed closes the screen, which makes MainActivity's request 666
            // handler reload the list.
            super.onBackPressed();
        }

    }

    private void initView() {
        restore = findViewById(R.id.restore);
        content = findViewById(R.id.content);
        scroll_content = findViewById(R.id.scroll_content);
        date_content = findViewById(R.id.date_content);
        show_image_Recycle=findViewById(R.id.show_image);
        setting = findViewById(R.id.setting);
    }
}
