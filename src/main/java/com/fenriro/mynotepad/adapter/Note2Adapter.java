/*
 * Binds saved notes into list rows for BaseQuickAdapter: date, text, a thumbnail of the first
 * image, and a selection marker for edit mode. Edit mode and the selected ids are held outside the
 * rows. setEdit redraws every row to show or hide the markers, and the caller's selectedId set
 * decides which markers appear selected.
 */
package com.fenriro.mynotepad.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriro.mynotepad.R;
import com.fenriro.mynotepad.pojo.NotePad;

import java.util.List;
import java.util.Set;

/**
 * 记事列表适配器
 */
public class Note2Adapter extends BaseQuickAdapter<NotePad, BaseViewHolder> {

    /**
     * selectedId is kept by reference, not copied. Callers change that set in place and then
     * refresh the list.
     */
    public Note2Adapter(int layoutResId, @Nullable List<NotePad> data, Set<String> selectedId) {
        super(layoutResId, data);
        this.selectedId = selectedId;
    }

    Set<String> selectedId;



    /**
     * 修改删除状态，刷新列表
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Off by default, so markers stay hidden until setEdit(true) is called.
     */
    boolean isEdit = false;


    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotePad item) {
        baseViewHolder.setText(R.id.note_date, item.getDate());
        baseViewHolder.setText(R.id.note_content, item.getContent());

        ImageView save_img = baseViewHolder.getView(R.id.save_img);
        if (item.getImageUrl() == null || item.getImageUrl().isEmpty()) {
            save_img.setVisibility(View.GONE);
        } else {
            save_img.setVisibility(View.VISIBLE);
            // Decodes the first path at full size on every bind; the other images of the note are
            // not shown here.
            Bitmap bitmap = BitmapFactory.decodeFile(item.getImageUrl().get(0));
            save_img.setImageBitmap(bitmap);
        }

        View selector = baseViewHolder.getView(R.id.iv_seletor);
        if (isEdit) {
            selector.setVisibility(View.VISIBLE);
            selector.setSelected(false);
        } else {
            selector.setVisibility(View.GONE);
        }
        // Applied in both modes; ids are compared as strings, so note id 7 matches the set entry
        // 7.
        selector.setSelected(selectedId.contains(item.getId()+""));
    }
}
