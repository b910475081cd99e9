/*
 * Covers the app's lifecycle screens: the launcher splash that hands over to MainActivity, the
 * second splash shown when MainActivity resumes after a long enough pause, and the exit
 * confirmation on back. save is shared with NotesTest to seed notes with a fixed date string. The
 * splash tests advance the main looper by BaseSplashActivity.SPLASH_TIME so the delayed handover
 * runs without real waiting, while the pause test sleeps for real.
 */
package com.fenriro.mynotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dqh.basemoudle.base.BaseSplashActivity;
import com.fenriro.mynotepad.pojo.NotePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Start, splash on return and exit (jobs 1, 9 and 7). The README's start command runs
 * launcherEndsOnMainWithNotesNewestFirst and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static void save(String content) {
        NotePad note = new NotePad();
        note.setContent(content);
        // A fixed date string keeps the shown date predictable; NotesTest checks it verbatim.
        note.setDate("2026年01月01日 10:00:00");
        note.save();
    }

    @Test
    public void launcherEndsOnMainWithNotesNewestFirst() {
        save("first note");
        save("second note");
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash's text is read as the first child of the content frame.
        TextView splashText = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Launcher activity " + splash.getLocalClassName() + " shows: " + splashText.getText());
        // Advancing the looper by SPLASH_TIME runs the splash's delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseSplashActivity.SPLASH_TIME));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes to its content and layout then
        // attaches both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.note_content)).getText()).append("; ");
        }
        System.out.println("MainActivity came up, listing: " + shown);
        // Newest first: second note above first note.
        assertEquals("second note; first note; ", shown.toString());
    }

    @Test
    public void returnAfterPauseTimeOpensSplashThatOnlyFinishes() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Within the default 10000 ms nothing opens.
        controller.pause().stop();
        controller.restart().resume();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The wrapper reads the wall clock, so the test shortens SP_ONPAUSETIME instead of waiting.
        main.getSharedPreferences(main.getPackageName(), Context.MODE_PRIVATE).edit().putInt("SP_ONPAUSETIME", 50).commit();
        controller.pause().stop();
        // Sleeping 100 ms exceeds the 50 ms set above, so the resume sees a long enough pause.
        Thread.sleep(100);
        controller.restart().resume();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity1.class.getName(), splashIntent.getComponent().getClassName());
        // The splash intent marks the return with from set to 1.
        assertEquals(1, splashIntent.getIntExtra("from", 0));

        SplashActivity1 splash = Robolectric.buildActivity(SplashActivity1.class, splashIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseSplashActivity.SPLASH_TIME));
        assertTrue(splash.isFinishing());
        // This splash only finishes; unlike the launcher splash it starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnMainAsksThenExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on the main screen shows an AlertDialog and keeps the activity running.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the looper is idled
        // before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
