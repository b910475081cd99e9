/*
 * Plain RecyclerView adapter that lists notes by date and text and reports row taps. The list is
 * held by reference, so the item count and bindings always reflect its current contents, and one
 * listener is shared by all rows.
 */
package com.fenriro.mynotepad.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.mynotepad.R;
import com.fenriro.mynotepad.pojo.NotePad;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.ViewHolder> {
    private List<NotePad> mNotePad;
    onItemClickListener listener;

    /**
     * Caches the two text views so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView noteDate;
        TextView noteContent;


        public ViewHolder(View view) {
            super(view);
            noteDate = view.findViewById(R.id.note_date);
            noteContent = view.findViewById(R.id.note_content);

        }

    }

    public interface onItemClickListener {
        void onItemClick();
    }

    public NoteAdapter(List<NotePad> notePadList, onItemClickListener listener) {
        mNotePad = notePadList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_note_item, parent, false);
        // The callback carries no position or note, so the receiver learns only that some row was
        // tapped; listener must be non-null by the time a row is clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotePad notePad = mNotePad.get(position);
        holder.noteDate.setText(notePad.getDate());
        holder.noteContent.setText(notePad.getContent());
    }

    @Override
    public int getItemCount() {
        // Read live from the caller's list; after changing that list, a notify call is needed to
        // redraw.
        return mNotePad.size();
    }
}
