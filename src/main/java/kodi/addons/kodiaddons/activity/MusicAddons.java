/*
 * Shows a fixed list of seventeen music add-ons, each with a name and an image, and lets the user
 * fetch a chosen add-on's zip archive. A tap on a row maps the row's position to a hard-coded
 * archive link. It then opens a dialog that either hands that link to the system DownloadManager
 * or copies it to the clipboard. Every second tap also loads and shows a full-screen ad. A banner
 * ad is loaded once in onCreate, and an options menu item shares the app's own installed APK file
 * through a send intent.
 */
package kodi.addons.kodiaddons.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kodi.addons.kodiaddons.R;
import kodi.addons.kodiaddons.adapter.CustomAdapter;
import kodi.addons.kodiaddons.model.DataModel;

public class MusicAddons extends AppCompatActivity {
    ListView listView;
    /**
     * Row data behind the list; the adapter reads from this same list, so its order is the row
     * order on screen.
     */
    List<DataModel> DataModelList;
    boolean doubleBackToExitPressedOnce = true;
    DownloadManager downloadManager;
    /**
     * Link for the row most recently tapped; each tap overwrites it before the dialog opens.
     */
    private String downloadlink;
    /**
     * Taps counted since the activity was created; whether the count is odd or even decides if a
     * tap also requests an interstitial ad.
     */
    private int count = 0;
    /**
     * Replaced by a new instance on each even-numbered tap rather than reused.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_addons);
        // Enables the up arrow in the action bar before the title is set to the category name.
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Music Addons");

        DataModelList = new ArrayList<>();
        listView = findViewById(R.id.listview);

        // The ads SDK is initialised with the app id before the banner's request is built and
        // loaded.
        MobileAds.initialize(this, getResources().getString(R.string.add_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The order of these entries is the lookup key: row position N gets the link from the
        // matching position branch in itemview. Adding, removing or reordering an entry means
        // moving its link to the same index there.
        DataModelList.add(new DataModel("Alpe d'HuZes ",R.drawable.m1));
        DataModelList.add(new DataModel(" abradio.cz", R.drawable.m2));
        DataModelList.add(new DataModel(" Apple iTunes Podcasts", R.drawable.m3));
        DataModelList.add(new DataModel(" A plugin to play Podcasts", R.drawable.m4));
        DataModelList.add(new DataModel("Calm Radio ", R.drawable.m5));
        DataModelList.add(new DataModel(" Add your Video/Audio/Image add-ons to categories", R.drawable.m6));
        DataModelList.add(new DataModel("100FM Radius Digital" , R.drawable.m7));
        DataModelList.add(new DataModel("CBC Radio streams ", R.drawable.m8));
        DataModelList.add(new DataModel("CherryMusic player ", R.drawable.m9));
        DataModelList.add(new DataModel("Danish Internet radio ", R.drawable.m10));
        DataModelList.add(new DataModel("View files from your Dropbox account ",R.drawable.m11));
        DataModelList.add(new DataModel("Deejay RELOADED ", R.drawable.m12));
        DataModelList.add(new DataModel(" detektor.fm | German online radio combining journalism with alternative pop music",R.drawable.m13));
        DataModelList.add(new DataModel("Listen to Swiss radio stations and podcasts of SRG SSR ",R.drawable.m14));
        DataModelList.add(new DataModel("dradio.de - Listening to the radio, whenever you want ",R.drawable.m15));
        DataModelList.add(new DataModel("Thousands of premium music playlists  ",R.drawable.m16));
        DataModelList.add(new DataModel("ABC Radio National",R.drawable.m1));


        // The adapter receives the list only after every entry has been added, and the click
        // handler is attached last, once the rows exist.
        CustomAdapter adapter = new CustomAdapter(this,R.layout.row_item,DataModelList);
        listView.setAdapter(adapter);

        itemview();


    }

    /**
     * Installs the single row click listener. The lookup is a chain of independent position
     * checks; because a tap has one position, at most one branch runs, and the branches cover
     * positions 0 to 16, matching the seventeen rows.
     */
    private void itemview() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: the first tap makes count 1, so no ad; the second makes it 2, which is
                // even, so an interstitial is requested; the third makes it 3 and skips the ad
                // again.
                count = count+1;
                if ((count%2) == 0) {
                    // The ad is built, loaded and shown asynchronously, independently of the
                    // download dialog opened later in the same tap.
                    interstitialAd = new InterstitialAd(MusicAddons.this);
                    interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_add));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The ad is shown only from the load callback, after loading finishes,
                            // so the tap itself never waits on the network.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }

                // Each branch stores the link and then opens the dialog with it; position 0 is the
                // first entry added in onCreate.
                if (position == 0) {
                    downloadlink = "https://mirrors.kodi.tv/addons/krypton/plugin.video.ad6/plugin.video.ad6-0.1.0.zip";
                    alertDialogView(downloadlink);
                }if (position == 1) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.abradio.cz/plugin.audio.abradio.cz-3.0.1.zip";
                    alertDialogView(downloadlink);
                }if (position == 2) {
                    downloadlink = "https://mirrors.kodi.tv/addons/krypton/plugin.video.itunes_podcasts/plugin.video.itunes_podcasts-1.1.6.zip";
                    alertDialogView(downloadlink);
                }if (position == 3) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.podcatcher/plugin.audio.podcatcher-0.2.0.zip";
                    alertDialogView(downloadlink);
                }if (position == 4) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.calmradio/plugin.audio.calmradio-0.2.7.zip";
                    alertDialogView(downloadlink);
                }if (position == 5) {
                    downloadlink = "https://mirrors.kodi.tv/addons/krypton/script.categories/script.categories-2.1.0.zip";
                    alertDialogView(downloadlink);
                }if (position == 6) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/script.100fm/script.100fm-0.2.3.zip";
                    alertDialogView(downloadlink);
                }if (position == 7) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.cbc/plugin.audio.cbc-0.9.0.zip";
                    alertDialogView(downloadlink);
                }if (position == 8) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.cherrymusic/plugin.audio.cherrymusic-0.0.5.zip";
                    alertDialogView(downloadlink);
                }if (position == 9) {
                    downloadlink = "https://mirrors.kodi.tv/addons/krypton/plugin.audio.dr.dk.netradio/plugin.audio.dr.dk.netradio-2.1.7.zip";
                    alertDialogView(downloadlink);
                }if (position == 10) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.dbmc/plugin.dbmc-0.9.6.zip";
                    alertDialogView(downloadlink);
                }if (position == 11) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.deejayIt.reloaded/plugin.audio.deejayIt.reloaded-1.6.2.zip";
                    alertDialogView(downloadlink);
                }if (position == 12) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.detektorfm/plugin.audio.detektorfm-1.2.3.zip";
                    alertDialogView(downloadlink);
                }if (position == 13) {
                    downloadlink = "https://mirrors.kodi.tv/addons/krypton/plugin.audio.diyfm/plugin.audio.diyfm-0.0.3.zip";
                    alertDialogView(downloadlink);
                }if (position == 14) {
                    downloadlink = "https://mirrors.kodi.tv/addons/krypton/plugin.audio.dradio/plugin.audio.dradio-1.3.1.zip";
                    alertDialogView(downloadlink);
                }if (position == 15) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.eco99music/plugin.audio.eco99music-0.0.3.zip";
                    alertDialogView(downloadlink);
                }if (position == 16) {
                    downloadlink = "https://mirrors.kodi.tv/addons/leia/plugin.audio.abcradionational/plugin.audio.abcradionational-1.1.0.zip";
                    alertDialogView(downloadlink);
                }
            }
        });
    }
    /**
     * Hands the URL to the system DownloadManager, which fetches it in the background and keeps a
     * notification visible while running and after completion. enqueue returns at once, so the
     * toast only confirms that the request was queued.
     */
    void download(String url) {
        Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is used to share the app's own installed package: the APK path from
        // ApplicationInfo.sourceDir is sent as a file URI stream through a chooser with a wildcard
        // MIME type.
        if (item.getItemId() == R.id.action_settings) {
            String sourceApk = getApplicationContext().getApplicationInfo().sourceDir;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            Intent.createChooser(intent, "Free Addons");

            File file = new File(sourceApk);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "share free addons to others using"));
        } else {
            // Other items, including the up arrow enabled in onCreate, fall through to the default
            // handling.
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the share item as consumed.
        return true;
    }

    /**
     * Asks the user what to do with one add-on link: Download queues it through download, Copy
     * places it on the clipboard, and Cancel closes the dialog. link is final, so all three
     * listeners capture the value from this call rather than reading the downloadlink field later.
     */
    public void alertDialogView(final String link) {
        AlertDialog.Builder builder;
        // The Material light dialog theme exists only from API 21 (Lollipop), so older devices get
        // the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog);
        } else {

            builder = new AlertDialog.Builder(this);
        }
        // Not cancelable, so back presses and outside taps do not dismiss it; the user must choose
        // one of the three buttons.
        builder.setCancelable(false);
        builder.setTitle("Select your choice").setMessage("You Can Direct Download From Here!!!")
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        download(link);
                    }
                })
                .setNeutralButton("Copy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyItem(link);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
    /**
     * Puts the link on the clipboard as plain text labelled LINK. getSystemService may return
     * null; in that case nothing is copied and no toast is shown.
     */
    private void copyItem(String link) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("LINK", link);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Copied to Source", Toast.LENGTH_SHORT).show();
        }
    }
}
