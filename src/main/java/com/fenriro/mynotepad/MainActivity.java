/*
 * Shows the saved notes newest first in a RecyclerView filled from LitePal, and switches the
 * screen between a normal title bar, a search bar and a multi-select delete mode. onCreate binds
 * the views, then wires each listener, and showNoteListBase builds the one adapter, which receives
 * the selectedId set so it can draw checked rows. notePadList, selectedId, isEdit and isSearch are
 * shared by every handler, and adapter positions index notePadList, so any reload must assign
 * notePadList and hand that same list to adapter2. Screens opened with request code 666 reload the
 * list and clear the search text when they return.
 */
package com.fenriro.mynotepad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dqh.basemoudle.adutil.manager.BannerManager;
import com.dqh.basemoudle.gdt.UtilDialog;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.fenriro.mynotepad.adapter.Note2Adapter;
import com.fenriro.mynotepad.adapter.NoteAdapter;
import com.fenriro.mynotepad.pojo.NotePad;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public class MainActivity extends Activity {
    private ImageView search;
    private ImageView setting,setting2;
    private ImageView restore;
    private RelativeLayout title_bar;
    private RelativeLayout title_bar2;
    private EditText search_text;
    private View fab;
    private View edit_status;
    private RelativeLayout is_edit;
    private ImageView no_edit_btn;
    private View del_sel;
    private TextView sel_num;
    private TextView sel_all;
    /**
     * Rows currently shown by adapter2. This class only ever reassigns it, on reload or search,
     * and never edits it in place, so a clicked position always indexes the list the adapter was
     * last given.
     */
    private List<NotePad> notePadList;
    private Note2Adapter adapter2;
    /**
     * Set when the search icon is tapped. onBackPressed reads it to decide whether back leaves
     * search mode or goes on to the exit dialog.
     */
    private boolean isSearch=false;

    /**
     * Database ids of checked notes, kept as strings. The same set instance is handed to
     * Note2Adapter, so it must be cleared, not reassigned, or the adapter would stop seeing
     * selection changes.
     */
    Set<String> selectedId=new HashSet<>();
    /**
     * Multi-select mode flag. Every place that flips it also passes the new value to
     * adapter2.setEdit so rows show or hide their check marks.
     */
    boolean isEdit=false;
    boolean isAllSel=false;

    String posId;//广告位id
    RecyclerView recyclerView;
    ViewGroup bannerContainer;//广告容器
    UnifiedBannerView bv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initView must run first, because every setup call below dereferences the views and
        // recyclerView it looks up.
        initView();
        bannerContainer = this.findViewById(R.id.bannerContainer);
        search();
        restore();
        startNewNote();
        showNoteListBase();
        editStatus();
        goToMainTitle();
        delSel();
        selAll();
        DynamicSearch();
        Setting();
        //广告展示
        BannerManager.showAD(this, bannerContainer);
    }


    /**
     * The settings icon only shows a one-button tip dialog, and both of its callbacks just dismiss
     * it.
     */
    private void Setting() {
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final CommonDialog dialog = new CommonDialog(MainActivity.this);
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
     * Every edit of search_text runs textWatcher, which queries the database again on each
     * keystroke.
     */
    private void DynamicSearch() {
        search_text.addTextChangedListener(textWatcher);
    }

    private void selAll() {
        sel_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle. If the count already equals the visible list size, everything
                // is cleared; otherwise every visible id is added. Example: 3 notes with 1 checked
                // becomes 3 checked, and pressing again with 3 of 3 clears to 0.
                if(selectedId.size()==notePadList.size()){
                    selectedId.clear();
                }else{
                    for(NotePad notePad:notePadList){
                        // The id is turned into a string by concatenation, the same form the item
                        // click and delete handlers use, so set lookups match.
                        selectedId.add(notePad.getId()+"");
                    }
                }
                sel_num.setText("选中了"+selectedId.size()+"项");
                adapter2.notifyDataSetChanged();
            }
        });
    }

    private void delSel() {
        del_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is taken before the dialog so the confirmation message can state how
                // many notes will go.
                final int numdel=selectedId.size();

                // With nothing checked, a centered custom toast asks the user to pick notes, and
                // no dialog opens.
                if(numdel==0){
                    View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.common_toast_layout, null);
                    TextView t = layout.findViewById(R.id.toast_text);
                    t.setText("    请勾选需要删除的笔记");
                    Toast toast = new Toast(MainActivity.this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }else {
                    final CommonDialog dialog = new CommonDialog(MainActivity.this);
                    dialog.setTitle("温馨提示").setMessage("确定要删除所选的"+numdel+"条便签吗？")
                            .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            // Each stored string is parsed back to an int and deleted by id one
                            // row at a time.
                            for(String id:selectedId) {
                                LitePal.delete(NotePad.class,Integer.parseInt(id));
                            }
                            View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.common_toast_layout, null);
                            TextView t = layout.findViewById(R.id.toast_text);
                            t.setText("    笔记删除成功");
                            Toast toast = new Toast(MainActivity.this);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                            // After deleting, leave edit mode completely and restore the title bar
                            // and the add button, the same end state as the edit branch of
                            // onBackPressed.
                            selectedId.clear();
                            isEdit=false;
                            adapter2.setEdit(isEdit);
                            title_bar.setVisibility(View.VISIBLE);
                            title_bar2.setVisibility(View.GONE);
                            is_edit.setVisibility(View.GONE);
                            fab.setVisibility(View.VISIBLE);
                            // Reload from the database, newest first, so deleted rows disappear
                            // and positions match the adapter again.
                            notePadList = LitePal.order("id desc").find(NotePad.class);
                            adapter2.setNewData(notePadList);
                            adapter2.notifyDataSetChanged();
                        }
                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    private void goToMainTitle() {
        no_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed, which leaves edit mode while isEdit is set.
                onBackPressed();
            }
        });
    }

    private void editStatus() {
        edit_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection starts empty on every toggle, whether entering or leaving edit
                // mode.
                selectedId.clear();
                isEdit=!isEdit;
                adapter2.setEdit(isEdit);
                // Edit mode hides both title bars and the add button and shows the selection bar.
                // Leaving restores the normal title bar and the button.
                if (isEdit){
                    title_bar.setVisibility(View.GONE);
                    title_bar2.setVisibility(View.GONE);
                    is_edit.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.GONE);
                }else{
                    title_bar.setVisibility(View.VISIBLE);
                    title_bar2.setVisibility(View.GONE);
                    is_edit.setVisibility(View.GONE);
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showNoteListBase() {
        // Ordering by id descending puts the most recently saved note at position 0.
        notePadList = LitePal.order("id desc").find(NotePad.class);
        Log.e("MainActivity", notePadList.toString());
        // The adapter receives selectedId itself, so the click handlers below only need
        // notifyDataSetChanged to redraw check marks.
        adapter2 = new Note2Adapter(R.layout.activity_note_item,notePadList,selectedId);

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles this note's id in selectedId and refreshes the count
                // label; otherwise it opens the note for viewing.
                if(isEdit) {
                    String id=notePadList.get(position).getId()+"";
                    if(selectedId.contains(id)){
                        selectedId.remove(id);
                    }else {
                        selectedId.add(id);
                    }
                    sel_num.setText("选中了"+selectedId.size()+"项");
                    adapter2.notifyDataSetChanged();
                }else{//跳转到查看老笔记的窗口
                    Intent intent=new Intent(MainActivity.this,ShowOldNoteActivity.class);
                    // Id, content and date always go as extras. The image list is added only when
                    // the note has one, so the viewer gets no old_image extra otherwise.
                    intent.putExtra("old_id",notePadList.get(position).getId());
                    intent.putExtra("old_content",notePadList.get(position).getContent());
                    intent.putExtra("old_date",notePadList.get(position).getDate());
                    if(notePadList.get(position).getImageUrl()!=null) {
                        ArrayList<String> urlList = notePadList.get(position).getImageUrl();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("old_image", urlList);
                        intent.putExtras(bundle);
                    }
                    // Uses the same request code as creating a note, so onActivityResult reloads
                    // after either screen returns, whatever the resultCode.
                    startActivityForResult(intent,666);
                }
            }
        });

        adapter2.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press toggles edit mode like the edit button, clearing the selection
                // first, but it does not change the add button's visibility.
                selectedId.clear();
                isEdit=!isEdit;
                adapter2.setEdit(isEdit);
                if (isEdit) {
                    title_bar.setVisibility(View.GONE);
                    title_bar2.setVisibility(View.GONE);
                    is_edit.setVisibility(View.VISIBLE);
                } else {
                    title_bar.setVisibility(View.VISIBLE);
                    title_bar2.setVisibility(View.GONE);
                    is_edit.setVisibility(View.GONE);
                }

                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        adapter2.openLoadAnimation(4);
        // recyclerView already has its layout manager from initView.
        recyclerView.setAdapter(adapter2);
    }

    private void showNoteList(){
        RecyclerView recyclerView=findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        List<NotePad> noteList= LitePal.findAll(NotePad.class);
        for(NotePad n:noteList){
            Log.e("MainActivity",n.getDate());
            Log.e("MainActivity",n.getContent());
        }
        NoteAdapter adapter1=new NoteAdapter(noteList, new NoteAdapter.onItemClickListener() {
            @Override
            public void onItemClick() {
                Toast.makeText(MainActivity.this,"1",Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setAdapter(adapter1);

    }

    /**
     * The add button opens the editor with request code 666, so the list reloads when the editor
     * returns.
     */
    private void startNewNote() {
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent( MainActivity.this, NewnoteActivity.class);
                startActivityForResult(intent,666);
            }
        });
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        // Only code 666 is handled. Clearing search_text fires textWatcher, which runs a
        // match-everything query; the direct reload right after sets the final list.
        if(requestCode==666){
            search_text.setText("");
            notePadList = LitePal.order("id desc").find(NotePad.class);
            adapter2.setNewData(notePadList);
            adapter2.notifyDataSetChanged();
        }
    }

    private void restore() {
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the search bar and the keyboard and clears the selection. The list keeps
                // whatever filter the search text last produced.
                title_bar.setVisibility(View.VISIBLE);
                title_bar2.setVisibility(View.GONE);
                selectedId.clear();

                // hideSoftInputFromWindow needs a window token, which search_text supplies.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search_text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
    }

    private void search() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Swaps to the search bar, focuses the field with the keyboard up, and marks
                // search mode so back can undo it.
                title_bar.setVisibility(View.GONE);
                title_bar2.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(search_text);
                isSearch=true;


            }
        });
    }

    /**
     * The field is made focusable in touch mode before requestFocus so focus can land on it;
     * showSoftInput then opens the keyboard.
     */
    public void showSoftInputFromWindow(EditText editText){

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(search_text, 0);

    }


    @Override
    public void onBackPressed() {
        // Back first unwinds modes, search then edit, both in one press if both are set. Only when
        // neither is active does it show the exit dialog.
        if(isSearch||isEdit) {
            if(isSearch) {
                isSearch=false;
                title_bar.setVisibility(View.VISIBLE);
                title_bar2.setVisibility(View.GONE);
                is_edit.setVisibility(View.GONE);
                // Clearing the text first runs textWatcher's query for all notes; the explicit
                // reload below then replaces that result.
                search_text.setText("");
                notePadList = LitePal.order("id desc").find(NotePad.class);
                adapter2.setNewData(notePadList);
                adapter2.notifyDataSetChanged();
            }
            if(isEdit) {
                isEdit=false;
                adapter2.setEdit(isEdit);
                selectedId.clear();
                adapter2.notifyDataSetChanged();
                title_bar.setVisibility(View.VISIBLE);
                title_bar2.setVisibility(View.GONE);
                is_edit.setVisibility(View.GONE);
                fab.setVisibility(View.VISIBLE);
            }
        }else{
            // super.onBackPressed is not called in this method, so leaving from the main screen
            // goes only through this dialog.
            UtilDialog.showExitAppDialog(this);
        }
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Substring match on content: the typed text is wrapped in percent signs and bound to
            // the placeholder, so typing "abc" queries content like "%abc%". Results are ordered
            // newest first, like the main list.
            List<NotePad> list = LitePal.where("content like ? ","%"+
                    search_text.getText().toString() + "%")
                    .order("id desc")
                    .find(NotePad.class);

            // When nothing matches, notePadList is the empty result, so handlers that read it see
            // no notes.
            notePadList=list;
            // notePadList is reassigned before setNewData so click positions keep mapping to the
            // rows now displayed.
            adapter2.setNewData(notePadList);
            adapter2.notifyDataSetChanged();

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Looks up each view once and gives recyclerView a vertical LinearLayoutManager before
     * showNoteListBase attaches the adapter.
     */
    private void initView() {
        search = findViewById(R.id.search);
        setting = findViewById(R.id.setting);
        setting2 = findViewById(R.id.setting2);
        restore = findViewById(R.id.restore);
        title_bar = findViewById(R.id.title_bar);
        title_bar2 = findViewById(R.id.title_bar2);
        search_text = findViewById(R.id.search_text);
        fab = findViewById(R.id.fab);
        edit_status = findViewById(R.id.edit_status);
        is_edit = findViewById(R.id.is_edit);
        no_edit_btn = findViewById(R.id.no_edit_btn);
        del_sel = findViewById(R.id.del_sel);
        sel_num = findViewById(R.id.sel_num);
        sel_all = findViewById(R.id.sel_all);
        save_img = findViewById(R.id.save_img);
        recyclerView=findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


    }


    private ImageView save_img;

}
