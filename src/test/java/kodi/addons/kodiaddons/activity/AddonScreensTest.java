/*
 * Runs each addon screen under Robolectric and checks its title, its row count, its row text and
 * what its row dialog does. The helpers chain together: open builds and starts a screen, tapRow
 * clicks a list row and fetches the newest dialog, and press clicks a dialog button and drains the
 * main looper so the work it posts runs. downloadedLink combines these to read back the single URI
 * queued with the DownloadManager. It resets the shadow download manager first, so its count of
 * one reflects only its own tap.
 */
package kodi.addons.kodiaddons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import kodi.addons.kodiaddons.R;

@RunWith(RobolectricTestRunner.class)
public class AddonScreensTest {

    /**
     * setup() drives the activity through create, start and resume, so the list, adapter and
     * action bar exist before any assertion.
     */
    private static <T extends AppCompatActivity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void assertScreen(Class<? extends AppCompatActivity> screen, int listId, String title, int rows) {
        AppCompatActivity activity = open(screen);
        assertEquals(title, activity.getSupportActionBar().getTitle());
        // Counts come from the adapter rather than from the visible children, so rows scrolled off
        // screen still count.
        assertEquals(rows, ((ListView) activity.findViewById(listId)).getAdapter().getCount());
    }

    /** Taps a row and returns the dialog it opens. */
    private static AlertDialog tapRow(Activity activity, int listId, int row) {
        // The shadow calls the list's click listener for that position without needing a real
        // layout or touch.
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(row);
        // The cast assumes the row opens a support AlertDialog; any other dialog type would fail
        // here with ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as dismissal or download
        // work, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DownloadManager downloads(Activity activity) {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Taps a row, presses Download and returns the one link queued. */
    private static String downloadedLink(Class<? extends AppCompatActivity> screen, int listId, int row) {
        ShadowDownloadManager.reset();
        AppCompatActivity activity = open(screen);
        press(tapRow(activity, listId, row), DialogInterface.BUTTON_POSITIVE);
        DownloadManager downloadManager = downloads(activity);
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
        // An unfiltered query returns every queued request; the first row's COLUMN_ID is the key
        // that getRequest needs to expose the URI the screen passed in.
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        return shadowOf(shadowOf(downloadManager).getRequest(id)).getUri().toString();
    }

    @Test
    public void listScreensOpenWithTitleAndRows() {
        assertScreen(BuildsActivity.class, R.id.listviewBuild, "Builds Addons", 18);
        assertScreen(ContextAddons.class, R.id.listviewContextId, "Context Addons", 15);
        assertScreen(EnglishAddons.class, R.id.englishADD, "Engilsh Addons", 17);
        assertScreen(M3uList.class, R.id.m3ulistview, "M3u List Addons", 33);
        assertScreen(MusicAddons.class, R.id.listview, "Music Addons", 17);
    }

    @Test
    public void rowsShowNameAndId() {
        ListView builds = open(BuildsActivity.class).findViewById(R.id.listviewBuild);
        // getView with a null convertView inflates row 17, the last of the 18 Builds rows, without
        // depending on what is laid out on screen.
        View row = builds.getAdapter().getView(17, null, builds);
        assertEquals("EzzerMacsWizard", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("1518", ((TextView) row.findViewById(R.id.idNumTv)).getText().toString());

        ListView music = open(MusicAddons.class).findViewById(R.id.listview);
        row = music.getAdapter().getView(16, null, music);
        assertEquals("ABC Radio National", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void downloadQueuesTheTappedRowsLink() {
        // The rows are chosen at the list edges: 17 of 18 Builds, 0 of 15 Context, 16 of 17
        // English, 32 of 33 M3u and 16 of 17 Music. This catches an off-by-one between a row and
        // its link.
        assertEquals("http://addon-repo.example/repo/repository.EzzerMacsWizard.zip",
                downloadedLink(BuildsActivity.class, R.id.listviewBuild, 17));
        assertEquals("http://mirrors.kodi.tv/addons/krypton/context.copytostorage/context.copytostorage-1.0.0.zip",
                downloadedLink(ContextAddons.class, R.id.listviewContextId, 0));
        assertEquals("http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.tacones-1.1.zip",
                downloadedLink(EnglishAddons.class, R.id.englishADD, 16));
        assertEquals("http://bit.ly/Films-FULL", downloadedLink(M3uList.class, R.id.m3ulistview, 32));
        assertEquals("https://mirrors.kodi.tv/addons/leia/plugin.audio.abcradionational/plugin.audio.abcradionational-1.1.0.zip",
                downloadedLink(MusicAddons.class, R.id.listview, 16));
    }

    @Test
    public void copyPutsTheLinkOnTheClipboardAndCancelQueuesNothing() {
        ContextAddons activity = open(ContextAddons.class);
        // The neutral button is the copy action; it must put a plain-text clip labelled LINK on
        // the clipboard and raise a confirming toast.
        press(tapRow(activity, R.id.listviewContextId, 6), DialogInterface.BUTTON_NEUTRAL);
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("LINK", clip.getDescription().getLabel().toString());
        assertTrue(clip.getDescription().hasMimeType("text/plain"));
        assertEquals("http://mirrors.kodi.tv/addons/leia/context.playrandomvideo/context.playrandomvideo-1.0.6.zip",
                clip.getItemAt(0).getText().toString());
        assertEquals("Copied to Source", ShadowToast.getTextOfLatestToast());

        // A second row tapped with the negative button must only close the dialog, leaving the
        // download queue empty.
        AlertDialog dialog = tapRow(activity, R.id.listviewContextId, 7);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(0, shadowOf(downloads(activity)).getRequestCount());
    }

    @Test
    public void shareOffersTheAppsOwnApk() {
        BuildsActivity activity = open(BuildsActivity.class);
        // clickMenuItem returns true only when the activity handles action_settings, which here
        // starts the share chooser.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the type and stream
        // are read from that inner intent. The stream must be a file Uri of the installed APK at
        // sourceDir.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("*/*", share.getType());
        String apk = activity.getApplicationInfo().sourceDir;
        assertNotNull(apk);
        assertEquals(Uri.fromFile(new File(apk)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aboutRunsItsAdListener() {
        ABOUT activity = open(ABOUT.class);
        // The interstitial load finishes in a task posted to the main looper, so the looper is
        // idled before isLoaded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
