/*
 * Lists downloadable build and add-on entries in a ListView and, when a row is tapped, offers that
 * row's hard-coded link for download or copying. onCreate fills DataModelList with 18 entries and
 * hands it to Badapter; the click listener maps the tapped position to a URL, stores it in
 * downloadlink and opens alertDialogView, whose buttons call download (system DownloadManager) or
 * copyItem (clipboard). A click counter kept on the activity triggers an interstitial ad on every
 * second tap. The options menu shares the app's own installed package file.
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
import kodi.addons.kodiaddons.adapter.Badapter;
import kodi.addons.kodiaddons.model.Bmodel;

public class BuildsActivity extends AppCompatActivity {
    ListView listView;
    /**
     * Filled once in onCreate; row order must match the position branches in the click listener,
     * since a row's index picks its link.
     */
    List<Bmodel> DataModelList;
    /**
     * Assigned on each download call and only used there.
     */
    DownloadManager downloadManager;

    boolean doubleBackToExitPressedOnce = true;
    /**
     * Last link chosen by a row click; each click overwrites it before the dialog opens.
     */
    private String downloadlink;
    /**
     * Replaced with a fresh instance on every even-numbered click; stays null until the second
     * click.
     */
    private InterstitialAd interstitialAd;
    /**
     * Counts row clicks for the lifetime of this activity instance; starting at 0 means the first
     * ad comes on the second click.
     */
    private int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build);
        // The home/up arrow is enabled here; its taps reach onOptionsItemSelected and fall through
        // to the superclass.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Builds Addons");
        // The ads SDK is initialized with the app id before the banner request is built and
        // loaded.
        MobileAds.initialize(BuildsActivity.this, getResources().getString(R.string.add_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        listView = findViewById(R.id.listviewBuild);
        // Each Bmodel gets a drawable, a display title and a string id; the list index, not that
        // id, decides which link a click uses.
        DataModelList = new ArrayList<>();
        DataModelList.add(new Bmodel(R.drawable.b4, "Man Cav - Repo Mancave", "1501"));
        DataModelList.add(new Bmodel(R.drawable.b17, "Kodi Texure", "1502"));
        DataModelList.add(new Bmodel(R.drawable.p8, "AeonTesla", "1503"));
        DataModelList.add(new Bmodel(R.drawable.b15, "SuperKids", "1504"));
        DataModelList.add(new Bmodel(R.drawable.m2, "plugin.program.TeslaWizard", "1505"));
        DataModelList.add(new Bmodel(R.drawable.b13, "repository.themaniaservices", "1506"));
        DataModelList.add(new Bmodel(R.drawable.b12, "vividmedia", "1507"));
        DataModelList.add(new Bmodel(R.drawable.m11, "warlockwizard", "1508"));
        DataModelList.add(new Bmodel(R.drawable.l5, "kodi_ghost", "1509"));
        DataModelList.add(new Bmodel(R.drawable.b9, "repo.plus", "1510"));
        DataModelList.add(new Bmodel(R.drawable.b8, "Loki Tv", "1511"));
        DataModelList.add(new Bmodel(R.drawable.c5, "UK KODI", "1512"));
        DataModelList.add(new Bmodel(R.drawable.b6, "onenation", "1513"));
        DataModelList.add(new Bmodel(R.drawable.b5, "onenationportal", "15014"));
        DataModelList.add(new Bmodel(R.drawable.l7, "HEF_JBOOGIE_WIZARD_V2", "1515"));
        DataModelList.add(new Bmodel(R.drawable.b3, "Chef_Wizard_9.4", "1516"));
        DataModelList.add(new Bmodel(R.drawable.b2, "uk kodi Tv", "1517"));
        DataModelList.add(new Bmodel(R.drawable.p2, "EzzerMacsWizard", "1518"));

        // The adapter takes this list, so adding, removing or reordering entries above needs the
        // matching change in the position branches below.
        Badapter adapter = new Badapter(DataModelList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                                // show an interstitial on every second click
                                                count++;
                                                // Traced: count 1 shows nothing, 2 creates and loads
                                                // an ad, 3 nothing, 4 creates another ad, and so on.
                                                // Loading is asynchronous, so the dialog below opens
                                                // without waiting for the ad.
                                                if (count%2==0){
                                                    interstitialAd = new InterstitialAd(BuildsActivity.this);
                                                    interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_add));
                                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                                    // The listener reads the field rather than a local,
                                                    // so it checks whichever instance the field holds
                                                    // when the callback fires.
                                                    interstitialAd.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdLoaded() {
                                                            if (interstitialAd.isLoaded()) {
                                                                interstitialAd.show();
                                                            }
                                                        }
                                                    });
                                                }

                                                // Positions are tested with separate ifs; only the
                                                // branch equal to position matches, and 0 to 17
                                                // cover all 18 rows, so any other position does
                                                // nothing. Each branch sets downloadlink and passes
                                                // it to the dialog.
                                                if (position == 0) {
                                                    downloadlink = "http://kodi.mancavekodi.com/start.here/repository.mancave-1.3.zip";
                                                    alertDialogView(downloadlink);


                                                }
                                                if (position == 1) {
                                                    // Links differ in file type (zip, exe, apk); the
                                                    // dialog and download treat them all alike.
                                                    downloadlink = "http://kodi.mancavekodi.com/kodi.builders.apps/Kodi.Texture.exe";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 2) {
                                                    downloadlink = "http://theteslabuilds.com/AeonTesla.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 3) {

                                                    downloadlink = "http://theteslabuilds.com/SuperKids.zip";
                                                    alertDialogView(downloadlink);
                                                }
                                                if (position == 4) {

                                                    downloadlink = "http://theteslabuilds.com/plugin.program.TeslaWizard.zip";
                                                    alertDialogView(downloadlink);
                                                }
                                                if (position == 5) {

                                                    downloadlink = "http://theteslabuilds.com/repository.themaniaservices-1.0.zip";
                                                    alertDialogView(downloadlink);
                                                }
                                                if (position == 6) {

                                                    downloadlink = "http://theteslabuilds.com/vividmedia.apk";
                                                    alertDialogView(downloadlink);
                                                }
                                                if (position == 7) {

                                                    downloadlink = "http://warlockmedia.eu/warlockwizard/plugin.program.warlockwizard-3.0.5.zip";
                                                    alertDialogView(downloadlink);
                                                }
                                                if (position == 8) {
                                                    downloadlink = "http://jazzwiz.co.uk/repo/repository.kodi_ghost-1.0.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 9) {
                                                    downloadlink = "http://jazzwiz.co.uk/repo/repository.pulse-1.0.3.zip";
                                                    alertDialogView(downloadlink);
                                                }
                                                if (position == 10) {
                                                    downloadlink = "https://kodiuk.tv/repo/repository.Loki-0.0.5.zip";
                                                   alertDialogView(downloadlink);

                                                }
                                                if (position == 11) {
                                                    downloadlink = "https://kodiuk.tv/repo/repository.kodiuktv-1.0.5.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 12) {
                                                    downloadlink = "http://www.onenation.info/Repo/repository.onenation-1.0.5.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 13) {
                                                    downloadlink = "http://www.onenation.info/Portal/plugin.program.onenationportal-1.1.2.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 14) {
                                                    downloadlink = "http://wizard-host.example/repo/Wizard/CHEF_JBOOGIE_WIZARD_V2.0.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 15) {
                                                    downloadlink = "http://wizard-host.example/repo/Wizard/Chef_Wizard_9.4.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                if (position == 16) {
                                                    downloadlink = "http://ukodi1.com/Repo/repository.ukodi1-0.0.9.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                                // Last row; the positions here follow the 18 add
                                                // calls in onCreate in the same order.
                                                if (position == 17) {
                                                    downloadlink = "http://addon-repo.example/repo/repository.EzzerMacsWizard.zip";
                                                   alertDialogView(downloadlink);
                                                }
                                            }
                                        }
        );


    }

    /**
     * Shows a toast, then hands the link to the system DownloadManager, which fetches it in the
     * background. The method returns right after enqueueing and discards the returned download id,
     * so the download is not tracked here. DownloadManager.Request throws IllegalArgumentException
     * for URIs that are not http or https; every link set in the listener uses one of these.
     */
    void download(String link) {
        Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Keeps the system notification visible while downloading and after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The action_settings item shares the app itself: sourceDir is the path of the installed
        // package file, sent as a file URI stream with a wildcard MIME type through a chooser.
        if (id == R.id.action_settings) {
            String app = getApplicationContext().getApplicationInfo().sourceDir;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            Intent.createChooser(share, "Free Addons");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(app)));
            startActivity(Intent.createChooser(share, "share free addons to others using"));
            // Returning true marks the item handled; any other item, including home/up, goes to
            // the superclass.
            return true;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a three-button dialog for one link: Download calls download, Copy calls copyItem, and
     * cancel only closes it. link is final so the anonymous listeners can capture it.
     */
    public void alertDialogView(final String link) {
        AlertDialog.Builder builder;

        // Lollipop and newer get the Material light dialog theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(BuildsActivity.this, android.R.style.Theme_Material_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(BuildsActivity.this);
        }
        // Back presses and outside taps cannot dismiss the dialog, so one of the three buttons
        // must be chosen.
        builder.setCancelable(false);

        builder.setTitle("Select your choice").setMessage("You Can Direct Download From Here!!!")
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        download(link);
                    }
                }).setNeutralButton("Copy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                copyItem(link);
            }
        })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).show();
    }

    /**
     * Puts the link on the clipboard as plain text labelled LINK. If no clipboard service is
     * returned, nothing is copied and no toast appears.
     */
    private void copyItem(String link) {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("LINK", link);

            if (clip != null) {
                clip.setPrimaryClip(clipData);
                Toast.makeText(BuildsActivity.this, "Copied to Source", Toast.LENGTH_SHORT).show();
            }



    }

}
