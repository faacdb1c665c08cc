/*
 * Shows a fixed list of seventeen entries that share one icon. When a row is tapped, it offers
 * that row's hard-coded archive link in a dialog that can pass it to the system download manager
 * or copy it to the clipboard. onCreate registers the click listener, loads a banner ad and then
 * fills the list. The listener maps the tapped position to a link, stores it in downloadlink and
 * calls alertDialogView, whose buttons call download or copyItem. A tap counter kept across clicks
 * decides when an interstitial ad is requested, and the options menu shares the app's own
 * installed package file.
 */
package kodi.addons.kodiaddons.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class EnglishAddons extends AppCompatActivity {
    boolean doubleBackToExitPressedOnce = true;
    /**
     * Row data in display order; the branch for position n in itemview gives the link for the
     * entry at index n, so reordering or inserting entries changes which link each row opens.
     */
    List<DataModel> DataModelList;
    ListView listView;
    private InterstitialAd interstitialAd;
    /**
     * Number of row taps since the activity was created; itemview requests an interstitial
     * whenever this becomes even.
     */
    private int count = 0;
    /**
     * Set inside download on each call, so it is null until the first download is started.
     */
    DownloadManager downloadManager;
    /**
     * Last link picked in itemview. alertDialogView receives it as a final parameter, so the open
     * dialog keeps its value even if another tap overwrites this field.
     */
    private String downloadlink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_addons);
        // These calls need a theme that provides an action bar; without one, getSupportActionBar
        // returns null.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Engilsh Addons");
        DataModelList = new ArrayList<>();
        listView = findViewById(R.id.englishADD);
        // Registered before the ad setup and before any rows exist. The listener only reads the
        // tapped position when it fires, so this order does not affect which link a row gets.
        itemview();
        // Initialises the ad SDK with the app id resource before the banner below sends its
        // request.
        MobileAds.initialize(EnglishAddons.this,
                getResources().getString(R.string.add_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Seventeen entries, indexes 0 to 16. List index n is the position that selects branch
        // i==n in itemview; for example, the entry at index 2 gets the link set under i==2.
        DataModelList.add(new DataModel("ALFA video ", R.drawable.p1));
        DataModelList.add(new DataModel("ALFA addon ", R.drawable.p1));
        DataModelList.add(new DataModel("Palantir  ", R.drawable.p1));
        DataModelList.add(new DataModel("Xbmchub  ", R.drawable.p1));
        DataModelList.add(new DataModel("extendedinfo  ", R.drawable.p1));
        DataModelList.add(new DataModel("urlresolover  ", R.drawable.p1));
        DataModelList.add(new DataModel("pelpisplus  ", R.drawable.p1));
        DataModelList.add(new DataModel("bugatsinoho  ", R.drawable.p1));
        DataModelList.add(new DataModel("iNovelas  ", R.drawable.p1));
        DataModelList.add(new DataModel("mediaexploere  ", R.drawable.p1));
        DataModelList.add(new DataModel("Agora  ", R.drawable.p1));
        DataModelList.add(new DataModel("ELLAS  ", R.drawable.p1));
        DataModelList.add(new DataModel("CINE  ", R.drawable.p1));
        DataModelList.add(new DataModel("MUNDOCINE  ", R.drawable.p1));
        DataModelList.add(new DataModel("PELICULASRELIGIOSAS  ", R.drawable.p1));
        DataModelList.add(new DataModel("SOUTHPARK_UNOFFICAL  ", R.drawable.p1));
        DataModelList.add(new DataModel("TACONES  ", R.drawable.p1));


        // Built after the list is filled, so the first layout shows all seventeen rows.
        CustomAdapter customAdapter = new CustomAdapter(EnglishAddons.this, R.layout.row_item, DataModelList);
        listView.setAdapter(customAdapter);

    }
    /**
     * Queues the URL with the system DownloadManager, which runs the transfer in the background.
     * The notification stays visible during the download and after it completes, and no
     * destination is set on the request.
     */
    void download(String url){
        Toast.makeText(EnglishAddons.this,"Downloading",Toast.LENGTH_SHORT).show();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri=Uri.parse(url);
        DownloadManager.Request request=new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_settings item shares the app rather than opening settings. sourceDir points
        // to the installed package file, which is attached as a file URI with a wildcard type so
        // any app that accepts sends can receive it.
        if (id == R.id.action_settings) {
            // share this app's own APK file
            final String apkPath = getApplicationContext().getApplicationInfo().sourceDir;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            Intent.createChooser(share,"Free Addons");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(apkPath)));
            // This chooser, not the one created two lines above, is the one started; the user
            // selects the receiving app from it.
            startActivity(Intent.createChooser(share, "share free addons to others using"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows a dialog for one link with three outcomes: Download calls download, Copy calls
     * copyItem, and Cancel dismisses the dialog without using the link.
     */
    public void alertDialogView(final String link) {
        AlertDialog.Builder alertDialog;
        // Lollipop and later get the platform Material light dialog theme; earlier versions use
        // the builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog=new AlertDialog.Builder(EnglishAddons.this,android.R.style.Theme_Material_Light_Dialog);
        }
        else{
            alertDialog=new AlertDialog.Builder(EnglishAddons.this);
        }
        // Back presses and outside taps cannot dismiss it; it closes only through one of its
        // buttons.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Select your choice").
                setMessage("You Can Direct Download From Here!!!").setPositiveButton("Download", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download(link);

            }
        }).setNeutralButton("Copy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                copyItem(link);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        })
                .show();
    }
    /**
     * The clipboard service can be null, so both the copy and the confirmation toast depend on
     * that check. The link is stored as plain text under a fixed label.
     */
    private void copyItem(String link) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData=ClipData.newPlainText("LINK",link);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(EnglishAddons.this,"Copied to Source", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * One listener serves every row. On each tap it updates the ad counter first and then tests
     * the position against all seventeen indexes; at most one matches, so a tap opens at most one
     * dialog.
     */
    private void itemview() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Worked sequence: the first tap makes count 1 (odd, no ad), the second makes 2
                // (even, ad requested), and the fourth makes 4, which requests another.
                count++;
                if (count%2 == 0) {
                    // A new ad object is created and loaded on every even tap. Loading is
                    // asynchronous, so the dialog opened further down appears first and the ad is
                    // shown from onAdLoaded when it is ready.
                    interstitialAd = new InterstitialAd(EnglishAddons.this);
                    interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_add));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // show() runs only after the ad confirms it has loaded.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }

                // Branches run in position order from 0 to 16, one per list entry. Every condition
                // is still tested after a match, but positions are distinct, so only one sets
                // downloadlink and opens the dialog.
                if (i==0){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Alfa/plugin.video.alfa-2.7.14.zip";
                    alertDialogView(downloadlink);
                }
                if (i==1){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Alfa/repository.alfa-addon-1.0.3.zip";
                    alertDialogView(downloadlink);
                }
                if (i==2){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Palantir/plugin.video.palantir-0.0.50.zip";
                    alertDialogView(downloadlink);
                }
                if (i==3){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Palantir/repository.xbmchub-3.0.0.zip";
                    alertDialogView(downloadlink);
                }
                if (i==4){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Palantir/script.extendedinfo.zip";
                    alertDialogView(downloadlink);
                }
                if (i==5){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Palantir/script.module.urlresolver-5.0.24.zip";
                    alertDialogView(downloadlink);
                }
                if (i==6){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Pelisplus/plugin.video.PelisPlus.zip";
                    alertDialogView(downloadlink);
                }
                if (i==7){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/Pelisplus/repository.bugatsinho-1.0.zip";
                    alertDialogView(downloadlink);
                }
                if (i==8){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/iNovelas/plugin.video.iNovelas.zip";
                    alertDialogView(downloadlink);
                }
                if (i==9){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/mediaexplorer-kodi-1.0.4.zip";
                    alertDialogView(downloadlink);
                }
                if (i==10){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.Agora.zip";
                    alertDialogView(downloadlink);
                }
                if (i==11){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.ELLAS.zip";
                    alertDialogView(downloadlink);
                }
                if (i==12){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.cine-1.0.67.zip";
                    alertDialogView(downloadlink);
                }
                if (i==13){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.mundocine.zip";
                    alertDialogView(downloadlink);
                }
                if (i==14){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.peliculasreligiosas.zip";
                    alertDialogView(downloadlink);
                }
                if (i==15){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.southpark_unofficial-0.4.6.zip";
                    alertDialogView(downloadlink);
                }
                // Position 16 is the last row. A new entry added in onCreate needs its own branch
                // here; otherwise tapping it only advances the ad counter and opens no dialog.
                if (i==16){
                    downloadlink="http://catoal.org/Addons%20Peliculas,%20Series%20y%20Documentales/plugin.video.tacones-1.1.zip";
                    alertDialogView(downloadlink);
                }
            }
        });
    }

}
