/*
 * Drives the image grid of the new-note, old-note and demo screens under Robolectric. Each test
 * grants or withholds permissions, taps the grid's add cell, answers the captured picker request
 * with a ClipData of generated PNG files, and then lays the grid out again to read its cells.
 * Images are told apart by pixel width, so each shownWidth assertion identifies which file a cell
 * decoded. Saved notes are read back through LitePal to check the stored image paths.
 */
package com.fenriro.mynotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.mynotepad.pojo.NotePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The image grid, the picker and the permission check (jobs 8 and 11).
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    /**
     * A size x size PNG file, so that each image can be told apart by its width.
     */
    private static File image(String name, int size) throws IOException {
        // Written to the Robolectric application's cache folder so the files are real and
        // BitmapFactory can decode them from their paths.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static Intent picked(File... files) {
        // The first file seeds the clip and the rest are appended, so at least one file must be
        // passed or files[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    private static void grant() {
        // Grants all three; refusedPermissionsOpenNothing skips this call to reach the permission
        // request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static RecyclerView grid(Activity activity, int id) {
        // Reuses the fixed 1080 x 1920 layout from NotesTest so that the cells exist as children
        // to count and click.
        return NotesTest.laidOut(activity.findViewById(id));
    }

    private static int shownWidth(View view) {
        // Expects a BitmapDrawable; a cell whose image failed to decode would throw here.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Taps the add cell, the grid's last, and returns the picker request that it started.
     */
    private static ShadowActivity.IntentForResult tapAdd(Activity activity, RecyclerView grid) {
        // The add cell is the last child only while the grid holds fewer pictures than its limit.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImagesShowInGridAreSavedAndTheRowShowsTheFirst() throws IOException {
        grant();
        NewnoteActivity note = Robolectric.buildActivity(NewnoteActivity.class).setup().get();
        RecyclerView grid = grid(note, R.id.show_image);
        // An empty note shows only the add cell.
        assertEquals(1, grid.getChildCount());
        ShadowActivity.IntentForResult pick = tapAdd(note, grid);
        // The picker is expected under request code 188 as a multi-select GET_CONTENT for any
        // image type.
        assertEquals(188, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        File first = image("first.png", 2);
        File second = image("second.png", 3);
        shadowOf(note).receiveResult(pick.intent, Activity.RESULT_OK, picked(first, second));
        // Laid out again after the result so the new cells are attached before they are counted.
        grid(note, R.id.show_image);
        // Two pictures plus the add cell give three children, and widths 2 then 3 show that the
        // clip's order is kept.
        assertEquals(3, grid.getChildCount());
        assertEquals(2, shownWidth(grid.getChildAt(0)));
        assertEquals(3, shownWidth(grid.getChildAt(1)));

        // Tapping a picture opens a VIEW intent on that file's URI instead of the picker.
        grid.getChildAt(0).performClick();
        Intent preview = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(Uri.fromFile(first), preview.getData());

        ((EditText) note.findViewById(R.id.content)).setText("with pictures");
        // Back with text present saves the note; its imageUrl list holds the picked paths in pick
        // order.
        note.onBackPressed();
        NotePad saved = LitePal.findAll(NotePad.class).get(0);
        assertEquals(Arrays.asList(first.getPath(), second.getPath()), saved.getImageUrl());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main list's row shows the first image, width 2, as its thumbnail.
        View thumbnail = grid(main, R.id.recycler_view).getChildAt(0).findViewById(R.id.save_img);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(2, shownWidth(thumbnail));
    }

    @Test
    public void oldNoteShowsItsImagesAndSavesNewOnes() throws IOException {
        grant();
        NotePad note = new NotePad();
        note.setContent("old");
        // Stored directly with two images, so the old-note screen has something to show on open.
        note.setImageUrl(new ArrayList<>(Arrays.asList(image("a.png", 2).getPath(), image("b.png", 3).getPath())));
        note.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid(main, R.id.recycler_view).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();

        ShowOldNoteActivity old = Robolectric.buildActivity(ShowOldNoteActivity.class, open).setup().get();
        RecyclerView grid = grid(old, R.id.show_old_image);
        // Two stored images plus the add cell; child 1 is b.png, width 3.
        assertEquals(3, grid.getChildCount());
        assertEquals(3, shownWidth(grid.getChildAt(1)));

        File replacement = image("c.png", 4);
        // One new pick replaces both old images, so the grid drops to that picture plus the add
        // cell and the saved list holds only its path.
        shadowOf(old).receiveResult(tapAdd(old, grid).intent, Activity.RESULT_OK, picked(replacement));
        assertEquals(2, grid(old, R.id.show_old_image).getChildCount());
        old.onBackPressed();
        assertEquals(Collections.singletonList(replacement.getPath()), LitePal.find(NotePad.class, note.getId()).getImageUrl());
    }

    @Test
    public void refusedPermissionsOpenNothing() {
        NewnoteActivity note = Robolectric.buildActivity(NewnoteActivity.class).setup().get();
        RecyclerView grid = grid(note, R.id.show_image);
        // With no permissions granted, the grid's only child is the add cell.
        grid.getChildAt(0).performClick();
        // The system's permission request is the only screen that opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(note).getNextStartedActivity().getAction());
        // Null here shows that no picker followed the permission request.
        assertNull(shadowOf(note).getNextStartedActivity());
    }

    @Test
    public void demoGridTakesAPick() throws IOException {
        grant();
        SelectedImageActivityDemo demo = Robolectric.buildActivity(SelectedImageActivityDemo.class).setup().get();
        RecyclerView grid = grid(demo, R.id.recycler_view);
        ShadowActivity.IntentForResult pick = tapAdd(demo, grid);
        shadowOf(demo).receiveResult(pick.intent, Activity.RESULT_OK, picked(image("d.png", 5)));
        grid(demo, R.id.recycler_view);
        // The picked image plus the add cell; child 0 is d.png, width 5.
        assertEquals(2, grid.getChildCount());
        assertEquals(5, shownWidth(grid.getChildAt(0)));
    }
}
