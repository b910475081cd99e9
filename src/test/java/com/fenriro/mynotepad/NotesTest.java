/*
 * Exercises the notes list end to end under Robolectric: each test starts from two saved notes and
 * a freshly set-up MainActivity, clicks real views, and reads the outcome from the laid-out
 * RecyclerView, the latest toast or CommonDialog, and LitePal. Screens started by a click are
 * captured through the Robolectric shadow and rebuilt from their intents, and results are fed back
 * with receiveResult so MainActivity refreshes its list. laidOut has to run before any row is
 * read, because an unmeasured RecyclerView has no children.
 */
package com.fenriro.mynotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.mynotepad.pojo.NotePad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Write, open and update, search, select and delete, the tip dialog and the settings screen
 * (jobs 2 to 6 and 10), from MainActivity with two saved notes.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private MainActivity main;

    @Before
    public void startWithTwoNotes() {
        // Saved in this order, so the list shows banana bread above apple pie.
        StartTest.save("apple pie");
        StartTest.save("banana bread");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Lays out the list and returns its rows, top first.
     */
    static RecyclerView laidOut(RecyclerView view) {
        // Exact specs give the list a fixed 1080 x 1920 area, enough for every row these tests
        // create, so child count equals the number of notes shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private List<String> rows() {
        RecyclerView list = laidOut(main.findViewById(R.id.recycler_view));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads note_content from each attached row, top to bottom.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.note_content)).getText().toString());
        }
        return rows;
    }

    private View row(int position) {
        return laidOut(main.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        // The toast carries a custom view, so its text is read from toast_text rather than from a
        // plain toast message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static CommonDialog latestDialog() {
        // The cast fails if the latest dialog is of another type, such as the AlertDialog shown on
        // exit.
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    private static String today() {
        // Only the date part is formatted; callers compare it as a prefix, so the time of day
        // doesn't matter.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    @Test
    public void writeNoteSavesItWithToastAndListsItFirst() {
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The floating button starts NewnoteActivity for a result, and the test builds that screen
        // from the same intent.
        assertEquals(NewnoteActivity.class.getName(), started.intent.getComponent().getClassName());
        NewnoteActivity note = Robolectric.buildActivity(NewnoteActivity.class, started.intent).setup().get();
        assertTrue(text(note, R.id.date_content).startsWith(today()));

        ((EditText) note.findViewById(R.id.content)).setText("cherry tart");
        // restore saves the note and finishes the screen; the toast text starts with four spaces.
        note.findViewById(R.id.restore).performClick();
        assertTrue(note.isFinishing());
        assertEquals("    记事已成功保存！", toastText());
        // Even RESULT_CANCELED is expected to refresh the list, with the new note at the top.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("cherry tart", "banana bread", "apple pie"), rows());
    }

    @Test
    public void emptyNoteAsksThenCancelStaysAndConfirmDiscards() {
        NewnoteActivity note = Robolectric.buildActivity(NewnoteActivity.class).setup().get();
        // Back with empty content shows a CommonDialog instead of finishing.
        note.onBackPressed();
        CommonDialog dialog = latestDialog();
        assertEquals("您没有输入任何内容，此笔记将不会保存！", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // 取消 closes the dialog and keeps the note screen open.
        dialog.findViewById(R.id.negtive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(note.isFinishing());

        note.onBackPressed();
        latestDialog().findViewById(R.id.positive).performClick();
        assertTrue(note.isFinishing());
        // Confirming discards the empty note, so only the two seeded notes remain.
        assertEquals(2, LitePal.findAll(NotePad.class).size());
    }

    @Test
    public void openedNoteIsUpdatedInItsOwnRow() {
        // Row 1 is apple pie, the note saved first.
        row(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Opening a note is expected under request code 666, with the note's id in the old_id
        // extra.
        assertEquals(666, started.requestCode);
        ShowOldNoteActivity old = Robolectric.buildActivity(ShowOldNoteActivity.class, started.intent).setup().get();
        assertEquals("apple pie", text(old, R.id.content));
        // The title bar repeats the note's content as its title.
        assertEquals("apple pie", text(old, R.id.title_text));
        assertEquals("2026年01月01日 10:00:00", text(old, R.id.date_content));

        ((EditText) old.findViewById(R.id.content)).setText("apple crumble");
        old.findViewById(R.id.refresh).performClick();
        assertTrue(old.isFinishing());
        assertEquals("    记事已成功更新！", toastText());
        NotePad saved = LitePal.find(NotePad.class, started.intent.getIntExtra("old_id", 0));
        assertEquals("apple crumble", saved.getContent());
        // The update rewrites the date to now, so only today's prefix is checked.
        assertTrue(saved.getDate().startsWith(today()));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // The edited note keeps its second place even though its date is now the newest.
        assertEquals(Arrays.asList("banana bread", "apple crumble"), rows());
    }

    @Test
    public void searchFiltersByContentAndBackShowsAll() {
        main.findViewById(R.id.search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar2).getVisibility());
        EditText searchText = main.findViewById(R.id.search_text);
        // Filtering follows each text change and matches on content: nan selects only banana
        // bread.
        searchText.setText("nan");
        assertEquals(Collections.singletonList("banana bread"), rows());
        searchText.setText("plum");
        // A term that matches nothing leaves the list empty.
        assertEquals(Collections.emptyList(), rows());

        // restore hides the search bar and brings back the normal title bar.
        main.findViewById(R.id.restore).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.title_bar2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar).getVisibility());
        main.findViewById(R.id.edit_status).performClick();
        main.findViewById(R.id.sel_all).performClick();
        // The test expects select all to count 0 here, before back brings the full list back.
        assertEquals("选中了0项", text(main, R.id.sel_num));
        main.findViewById(R.id.edit_status).performClick();
        main.findViewById(R.id.search).performClick();
        // Back while searching shows no exit dialog and lists both notes again.
        main.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("banana bread", "apple pie"), rows());
    }

    @Test
    public void editModeTogglesSelectsAllAndDeletes() {
        // A long press enters edit mode.
        row(0).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_edit).getVisibility());
        row(0).performClick();
        assertEquals("选中了1项", text(main, R.id.sel_num));
        // The row's selector reflects its selection state.
        assertTrue(row(0).findViewById(R.id.iv_seletor).isSelected());
        row(0).performClick();
        assertEquals("选中了0项", text(main, R.id.sel_num));
        // Leaving edit mode hides the edit bar and each row's selector.
        main.findViewById(R.id.no_edit_btn).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.is_edit).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_seletor).getVisibility());

        main.findViewById(R.id.edit_status).performClick();
        main.findViewById(R.id.sel_all).performClick();
        assertEquals("选中了2项", text(main, R.id.sel_num));
        // select all toggles: a second press clears every selection.
        main.findViewById(R.id.sel_all).performClick();
        assertEquals("选中了0项", text(main, R.id.sel_num));
        main.findViewById(R.id.del_sel).performClick();
        // Deleting with nothing selected shows a toast and no dialog.
        assertEquals("    请勾选需要删除的笔记", toastText());

        main.findViewById(R.id.sel_all).performClick();
        main.findViewById(R.id.del_sel).performClick();
        CommonDialog dialog = latestDialog();
        // The confirm message carries the selected count, 2.
        assertEquals("确定要删除所选的2条便签吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        assertEquals(Collections.emptyList(), rows());
        assertEquals(0, LitePal.findAll(NotePad.class).size());
        // After confirming, the list, the table and edit mode are all cleared.
        assertEquals(View.GONE, main.findViewById(R.id.is_edit).getVisibility());
    }

    @Test
    public void longPressInEditModeLeavesItWithoutOpeningTheNote() {
        main.findViewById(R.id.edit_status).performClick();
        View row = row(0);
        long down = SystemClock.uptimeMillis();
        // A real down and up pair goes through the touch path so the view's own long-press timer
        // runs, which performLongClick would skip.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper past the long-press timeout lets the pending long press fire
        // before the up event.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.is_edit).getVisibility());
        // The up event after a long press must not also count as a click that opens the note.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void tipDialogHasOneButtonOnEachScreen() {
        Activity[] screens = {main, Robolectric.buildActivity(NewnoteActivity.class).setup().get(),
                Robolectric.buildActivity(ShowOldNoteActivity.class).setup().get()};
        for (Activity screen : screens) {
            // Each screen's setting button shows the same single-button tip dialog.
            screen.findViewById(R.id.setting).performClick();
            CommonDialog dialog = latestDialog();
            assertEquals("友情提示！", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.negtive).getVisibility());
            dialog.findViewById(R.id.positive).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void settingScreenOpens() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen puts exactly one root view into the content frame.
        assertEquals(1, ((ViewGroup) setting.findViewById(android.R.id.content)).getChildCount());
    }
}
