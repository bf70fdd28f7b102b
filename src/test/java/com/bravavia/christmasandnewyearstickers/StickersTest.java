/*
 * Robolectric tests that launch MainActivity and act as a user: page() swipes to a fragment, tap()
 * clicks a grid cell and returns the chooser dialog, and ok() confirms it. They check page order
 * and contents, that the chosen app is kept in the SHARE preferences and preselected on every
 * page, and that OK writes the tapped sticker to a JPEG and sends it only to an installed matching
 * app.
 */
package com.bravavia.christmasandnewyearstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The four jobs, run from the launcher activity as the app joins its pages. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    /**
     * Drawable name prefixes in pager order; sticker() appends a 1-based number, so PAGES[4] with
     * 7 gives wish7.
     */
    private static final String[] PAGES = {"gift", "tree", "santa", "cake", "wish"};
    private static final int[] COUNTS = {25, 25, 25, 25, 32};
    /**
     * SANTA and WISH are page indexes; VIBER is the dialog item that the app saves as the value
     * viber.
     */
    private static final int SANTA = 2, WISH = 4, VIBER = 4;

    private MainActivity activity;
    /**
     * The app writes the shared image here, so the file's absence shows nothing was shared.
     */
    private final File jpeg = new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment page(int i) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(i, false);
        // Idling lets the pager create and attach the fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are found by the pager's android:switcher tag, built from the pager id and
        // position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    private GridView grid(int i) {
        return page(i).getView().findViewById(R.id.gridview);
    }

    private AlertDialog tap(int page, int sticker) {
        // The click reaches the grid's item listener with a position and no view; the dialog it
        // shows is taken from the shadow.
        grid(page).performItemClick(null, sticker, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling makes sure work posted by the button handler has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int sticker(int page, int number) {
        // A name that matches no drawable gives 0.
        return activity.getResources().getIdentifier(PAGES[page] + number, "drawable", activity.getPackageName());
    }

    private SharedPreferences share() {
        return activity.getSharedPreferences("SHARE", Context.MODE_PRIVATE);
    }

    private void install(String packageName, String className) throws Exception {
        ComponentName cn = new ComponentName(packageName, className);
        // The activity is registered before its filter is attached; the ACTION_SEND,
        // default-category, image/jpeg filter makes it match a JPEG share.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    private int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int a, int b) {
        // Checks the blue, green and red bytes (shifts 0, 8, 16), ignoring alpha, with up to 24
        // difference each because JPEG is lossy; 0xFF102030 and 0xFF10203A differ by 10 in blue,
        // so they are near.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 24) return false;
        }
        return true;
    }

    @Test
    public void startShowsFivePagesInOrder() {
        Class<?>[] classes = {Gift.class, Trees.class, Santa.class, Cake.class, Wish.class};
        for (int i = 0; i < 5; i++) {
            Fragment fragment = page(i);
            assertEquals(classes[i], fragment.getClass());
            // current_page is 1-based: index 2, Santa, holds 3.
            assertEquals(i + 1, fragment.getArguments().getInt("current_page"));
        }
    }

    @Test
    public void eachPageShowsItsOwnStickersInOrder() {
        for (int p = 0; p < 5; p++) {
            GridView grid = grid(p);
            assertEquals(COUNTS[p], grid.getAdapter().getCount());
            for (int s = 0; s < COUNTS[p]; s++) {
                ImageView cell = (ImageView) grid.getAdapter().getView(s, null, grid);
                // Cells are 0-based and drawables 1-based, so cell 0 must come from prefix plus 1.
                assertEquals(sticker(p, s + 1), shadowOf(cell.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void choiceIsSavedAndCheckedOnOtherPages() {
        AlertDialog dialog = tap(SANTA, 0);
        assertEquals("Select your Default program to Share", shadowOf(dialog).getTitle().toString());
        assertEquals(8, dialog.getListView().getCount());
        // With nothing saved yet, item 1 starts checked.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(VIBER);
        ok(dialog);
        assertEquals(VIBER, share().getInt("position", -1));
        assertEquals("viber", share().getString("value", null));

        // The saved position preselects Viber on another page's dialog.
        assertEquals(VIBER, tap(WISH, 0).getListView().getCheckedItemPosition());
    }

    @Test
    public void dismissingStoresAndSharesNothing() throws Exception {
        install("com.linecorp", "jp.naver.line.android.ShareActivity");
        AlertDialog dialog = tap(SANTA, 0);
        shadowOf(dialog).clickOnItem(VIBER);
        // Cancelling must leave the Viber pick unsaved; Line is installed, so a wrongful share
        // would show a started activity.
        dialog.cancel();
        assertFalse(share().contains("position"));
        assertFalse(share().contains("value"));
        assertFalse(jpeg.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void okSharesTheTappedStickerWithTheChosenApp() throws Exception {
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        install("com.viber.voip", "com.viber.voip.WelcomeShareActivity");
        AlertDialog dialog = tap(WISH, 6);
        shadowOf(dialog).clickOnItem(VIBER);
        ok(dialog);

        int shared = centre(BitmapFactory.decodeFile(jpeg.getPath()));
        // Cell 6 holds wish7, so its centre pixel must match the file's and wish1's must not.
        assertTrue(near(centre(BitmapFactory.decodeResource(activity.getResources(), sticker(WISH, 7))), shared));
        assertFalse(near(centre(BitmapFactory.decodeResource(activity.getResources(), sticker(WISH, 1))), shared));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        assertEquals(Uri.fromFile(jpeg), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.viber.voip.WelcomeShareActivity", sent.getComponent().getClassName());

        // With no pick, the dialog preselects the saved Viber choice, and the same file path is
        // shared again.
        ok(tap(SANTA, 0));
        sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(jpeg), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noMatchingAppStartsNothing() throws Exception {
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        ok(tap(SANTA, 0));
        // OK with no pick saves the preselected item 1 as line; only WhatsApp is installed, so
        // nothing matches.
        assertEquals("line", share().getString("value", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
