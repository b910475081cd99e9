/*
 * Shows the picked LocalMedia items as image cells and, while the list is below selectMax, appends
 * one extra cell whose taps go to OnAddPicClickListener with type 1. Item count and view type both
 * derive from list size, so the add cell always sits at position list.size(). Each picture cell
 * decodes the compressed path when one is set, else the original path, and forwards taps to the
 * optional item listener. The list is held by reference and no notify call is made here, so a
 * caller that changes it must notify the adapter itself.
 */
package com.fenriro.mynotepad.util.imageVideoPicker;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.mynotepad.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the selected images. While fewer than selectMax are shown, a last add cell asks for
 * more through onAddPicClick(1), the album.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty, so a new grid shows just the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; once the list reaches it, the add cell disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick(int type);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(FragmentActivity activity, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(activity);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            super(view);
            // The inflated gv_filter_image root is cast straight to ImageView, so that layout's
            // root has to be an ImageView.
            image = (ImageView) view;
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, two pictures give 3 items, the last being the add cell; nine pictures
        // give 9 items and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() only exists when getItemCount added the extra cell, so it is the
        // add cell; every lower position is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled across both types, so each branch sets its own image and click
            // listener to overwrite what an earlier binding left.
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(1);
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // TextUtils.isEmpty treats null and "" alike, so a missing compress path falls back to
            // the original path.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            // decodeFile returns null when the file can't be decoded, which leaves the cell with
            // no image.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(path));
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at tap time, not captured at bind time, so it stays
                        // correct after items shift without a rebind.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
