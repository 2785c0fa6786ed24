/*
 * Robolectric tests drive the photo picker, ImagesSelectorActivity, over a media store the test
 * fills itself. Before each test, images() writes four JPEGs and lists them through MediaRows.
 * open() launches the picker with a slot count, a 10000-byte minimum and a pick mode. cell() and
 * tap() reach rows and let the main looper run after each step. The tests cover multi-pick with
 * removal and a folder switch, single pick returning a result, the storage request, and the
 * full-slots hint.
 */
package com.android.vid_ly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vid.ly.apps.videosnew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo picker on images the test writes and lists in the media store. */
@RunWith(RobolectricTestRunner.class)
public class ImagesSelectorActivityTest extends AppTestBase {
    /**
     * Absolute paths of the three photos large enough to list; a and b are the first two cells of
     * All Images, and c is the only one in Trips.
     */
    private String a, b, c;

    @Before
    public void images() throws Exception {
        File dcim = new File(app().getFilesDir(), "DCIM");
        // Side 120 gives a file above the minimum; a and b share the Camera folder, and c sits
        // alone in Trips.
        a = photo(new File(dcim, "Camera/a.jpg"), 120);
        b = photo(new File(dcim, "Camera/b.jpg"), 120);
        c = photo(new File(dcim, "Trips/c.jpg"), 120);
        // Under the picker's minimum size (10000 bytes): left out.
        String tiny = photo(new File(dcim, "Camera/tiny.jpg"), 8);
        MediaRows rows = MediaRows.install();
        // DATE_ADDED counts down from 1000, one per row: a 1000, b 999, c 998, tiny 997.
        long time = 1000;
        for (String path : new String[]{a, b, c, tiny}) {
            rows.add(Media.EXTERNAL_CONTENT_URI, Media.DATA, path, Media.DISPLAY_NAME, new File(path).getName(),
                    Media.DATE_ADDED, time--, Media.SIZE, new File(path).length());
        }
    }

    @Test
    public void pickRemoveSwitchFolderAndGoToEditor() throws Exception {
        grantStorage();
        ImagesSelectorActivity picker = open(2, "Multi");
        assertEquals("All Images", picker.mTxtFolder.getText().toString());
        // Three, not four: tiny falls under the minimum size.
        assertEquals(3, picker.recyclerView.getAdapter().getItemCount());
        tap(cell(picker.recyclerView, 0));
        assertEquals("Select Images (1/2)", picker.mBtnConfirm.getText().toString());
        // The remove icon in the selected strip undoes the pick, and the count drops back.
        tap(cell(picker.mRecycleSelImg, 0).findViewById(R.id.mImgRemove));
        assertEquals("Select Images (0/2)", picker.mBtnConfirm.getText().toString());
        // b is picked before switching folders, so the selection must survive the switch.
        tap(cell(picker.recyclerView, 1));
        // The folder list: all images, Camera, Trips.
        tap(picker.mRelPopup);
        assertTrue(picker.folderPopupWindow.isShowing());
        RecyclerView folders = picker.folderPopupWindow.recyclerView;
        assertEquals(3, folders.getAdapter().getItemCount());
        View trips = cell(folders, 2);
        assertEquals("Trips", ((TextView) trips.findViewById(R.id.folder_name)).getText().toString());
        // Tapping a folder closes the popup and shows only its images; Trips holds just c.
        tap(trips);
        assertFalse(picker.folderPopupWindow.isShowing());
        assertEquals("Trips", picker.mTxtFolder.getText().toString());
        assertEquals(1, picker.recyclerView.getAdapter().getItemCount());
        tap(cell(picker.recyclerView, 0));
        assertEquals("Select Images (2/2)", picker.mBtnConfirm.getText().toString());
        tap(picker.mImgNext);
        Intent next = nextStarted();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // Results come in the order picked: b first, then c.
        assertEquals(Arrays.asList(b, c), next.getStringArrayListExtra("selector_results"));
    }

    /** The editor's replace: one slot, the tap returns its path. */
    @Test
    public void singlePickReturnsThePath() throws Exception {
        grantStorage();
        ImagesSelectorActivity picker = open(1, "Single");
        // In single mode one tap ends the picker with result code 732 and the path as a plain
        // string extra, not a list.
        tap(cell(picker.recyclerView, 1));
        assertTrue(picker.isFinishing());
        assertEquals(732, shadowOf(picker).getResultCode());
        assertEquals(b, shadowOf(picker).getResultIntent().getStringExtra("selector_results"));
    }

    /** Storage is asked for first; once granted, the images load. */
    @Test
    public void storageAskedThenImagesLoad() throws Exception {
        ImagesSelectorActivity picker = open(2, "Multi");
        // Without storage, the picker asks with code 197 and lists nothing.
        assertEquals(197, shadowOf(picker).getLastRequestedPermission().requestCode);
        assertEquals(0, picker.recyclerView.getAdapter().getItemCount());
        grantStorage();
        // Result 0 is PERMISSION_GRANTED; idling lets the reload run.
        picker.onRequestPermissionsResult(197, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        idle();
        assertEquals(3, picker.recyclerView.getAdapter().getItemCount());
    }

    /** With every slot full a tap shows the hint and changes nothing; with nothing picked next stays. */
    @Test
    public void fullSlotsHintAndNothingPickedStays() throws Exception {
        grantStorage();
        ImagesSelectorActivity picker = open(1, "Multi");
        // Next with nothing picked starts nothing and keeps the picker open.
        tap(picker.mImgNext);
        assertNull(nextStarted());
        assertFalse(picker.isFinishing());
        tap(cell(picker.recyclerView, 0));
        // The one slot is already full, so this tap shows the hint formatted with the limit 1 and
        // adds nothing.
        tap(cell(picker.recyclerView, 1));
        assertEquals(picker.getString(R.string.selector_reach_max_image_hint, 1), ShadowToast.getTextOfLatestToast());
        assertEquals("Select Images (1/1)", picker.mBtnConfirm.getText().toString());
        tap(picker.mImgNext);
        assertEquals(Arrays.asList(a), nextStarted().getStringArrayListExtra("selector_results"));
    }

    private ImagesSelectorActivity open(int slots, String pick) throws Exception {
        // The extras set the slot count, the minimum size in bytes that filters out tiny, and the
        // pick mode, Multi or Single.
        Intent intent = new Intent(app(), ImagesSelectorActivity.class)
                .putExtra("selector_max_image_number", slots).putExtra("selector_min_image_size", 10000)
                .putExtra("pick", pick);
        ImagesSelectorActivity picker = AppTestBase.<ImagesSelectorActivity>launch(intent).get();
        // Lets the queued media load finish before the test looks at the grid.
        idle();
        return picker;
    }

    private static View cell(RecyclerView list, int position) {
        // Scrolling first and idling binds the row; an unbound position has no view holder, and
        // the lookup would fail.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so a view with none fails
        // here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JPEG of random pixels, side x side. */
    static String photo(File file, int side) throws Exception {
        file.getParentFile().mkdirs();
        // Seeded by side, so every photo of the same size gets the same pixels.
        Random random = new Random(side);
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) {
            // Full alpha with random colour bits, so every pixel is opaque.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
