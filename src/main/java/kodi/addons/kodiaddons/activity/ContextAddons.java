/*
 * Shows a fixed list of fifteen entries with icons and, when a row is tapped, offers that row's
 * hard-coded archive link in a dialog that can pass it to the system download manager or copy it
 * to the clipboard. onCreate fills the list, registers the click listener and loads a banner ad.
 * The listener maps the tapped position to a link, stores it in downloadlink and calls
 * alertDialogView, whose buttons call download or copyItem. A tap counter kept across clicks
 * decides when an interstitial ad is requested. The options menu shares the app's own installed
 * package file.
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

public class ContextAddons extends AppCompatActivity {
    boolean doubleBackToExitPressedOnce = true;
    /**
     * Row data in display order. The adapter and the position checks in itemview both depend on
     * this order, so inserting an entry shifts the link of every later row.
     */
    List<DataModel> DataModelList;
    ListView listView;
    private InterstitialAd interstitialAd;
    /**
     * Number of row taps since the activity was created; itemview uses its parity to request an
     * interstitial on every second tap.
     */
    private int count = 0;
    /**
     * Assigned on each call to download rather than in onCreate, so it stays null until the first
     * download.
     */
    DownloadManager downloadManager;
    /**
     * Last link chosen in itemview. It is passed straight to alertDialogView, and the dialog keeps
     * its own copy in the final parameter, so a later tap cannot change an open dialog's link.
     */
    private String downloadlink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contex_addons);
        // getSupportActionBar returns null when the theme has no action bar, so these calls need a
        // theme that supplies one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Context Addons");
        DataModelList = new ArrayList<>();
        listView = findViewById(R.id.listviewContextId);
        // The ad SDK is initialised with the app id resource before the banner request is made on
        // the next lines.
        MobileAds.initialize(this,
                getResources().getString(R.string.add_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener reads only the tapped position when it fires, so it can be registered
        // before the rows are added; the rows appear once the adapter is set below.
        itemview();
        // Indexes 0 to 14 here match the branches in itemview; for example, the entry added at
        // index 6 gets the link assigned under i==6.
        DataModelList.add(new DataModel("Copy File To Storage", R.drawable.c1));
        DataModelList.add(new DataModel("ExtendedInfo Script - Open dialog", R.drawable.c2));
        DataModelList.add(new DataModel("ExtendedInfo Script - Rate media items", R.drawable.c3));
        DataModelList.add(new DataModel(" Extras", R.drawable.c4));
        DataModelList.add(new DataModel("manageTags ", R.drawable.c5));
        DataModelList.add(new DataModel("Maps Browser - Show location ", R.drawable.c6));
        DataModelList.add(new DataModel("Play Random Video ", R.drawable.c7));
        DataModelList.add(new DataModel("Play Random Videos", R.drawable.c8));
        DataModelList.add(new DataModel("Play Trailer", R.drawable.c9));
        DataModelList.add(new DataModel("Show Runtime", R.drawable.c10));
        DataModelList.add(new DataModel("Skin Helper Service  ", R.drawable.c11));
        DataModelList.add(new DataModel("Skin Shortcuts - Add To Menu ", R.drawable.c12));
        DataModelList.add(new DataModel("Trakt - Add to watchlist button", R.drawable.c13));
        DataModelList.add(new DataModel("Trakt - Contextmenu ", R.drawable.c14));
        DataModelList.add(new DataModel("Trakt - Watched button ", R.drawable.c15));

        // The adapter is created after all rows are added, so it holds the full list on first
        // layout.
        CustomAdapter customAdapter = new CustomAdapter(ContextAddons.this, R.layout.row_item, DataModelList);
        listView.setAdapter(customAdapter);

    }

    /**
     * Hands the URL to the system DownloadManager, which fetches it in the background; the
     * notification stays visible while the transfer runs and after it completes. The request sets
     * no destination.
     */
    void download(String url){
        Toast.makeText(ContextAddons.this,"Downloading",Toast.LENGTH_SHORT).show();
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
        // Although the id is action_settings, this item shares the app: sourceDir is the path of
        // the installed package file, which is sent as a file URI with a wildcard MIME type so any
        // receiving app is offered.
        if (id == R.id.action_settings) {
            // share this app's own APK file
            final String apkPath = getApplicationContext().getApplicationInfo().sourceDir;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            Intent.createChooser(share,"Free Addons");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(apkPath)));
            // Only the chooser created here is started; the user picks the target app from it.
            startActivity(Intent.createChooser(share, "share free addons to others using"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds and shows a modal dialog for one link. Download enqueues it through download, Copy
     * puts it on the clipboard through copyItem, and Cancel only closes the dialog.
     */
    public void alertDialogView(final String link) {
        AlertDialog.Builder alertDialog;
        // On Lollipop and later the platform Material light dialog theme is used; older versions
        // fall back to the builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog=new AlertDialog.Builder(ContextAddons.this,android.R.style.Theme_Material_Light_Dialog);
        }
        else{
            alertDialog=new AlertDialog.Builder(ContextAddons.this);
        }
        // Non-cancelable, so back presses and outside taps do not close it; the user must press
        // one of the three buttons.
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
     * getSystemService can return null, so the clip is set and the toast shown only when a
     * clipboard manager exists. The clip carries the link text unchanged under a fixed label.
     */
    private void copyItem(String link) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData=ClipData.newPlainText("LINK",link);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(ContextAddons.this,"Copied to Source", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Registers one listener for the whole list. Each tap first updates the ad counter and then
     * compares the position with each hard-coded index; only one branch can match, so a tap on
     * rows 0 to 14 opens exactly one dialog.
     */
    private void itemview() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // count rises by one per tap: tap 1 gives 1 (odd, no ad), tap 2 gives 2 (even, ad
                // requested), tap 3 gives 3 (no ad), and so on.
                count++;
                if (count%2 == 0) {
                    // A new interstitial is built and loaded for each even tap. Loading finishes
                    // asynchronously, so the link dialog below opens first and the ad is shown
                    // only later, from the listener.
                    interstitialAd = new InterstitialAd(ContextAddons.this);
                    interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_add));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Calls show() only when the ad reports that it has finished loading.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
                // The branches are not in position order. Each index from 0 to 14 appears once,
                // and the position must equal the entry's index in DataModelList for that row to
                // get its link.
                if (i==12){
                    downloadlink="http://mirrors.kodi.tv/addons/krypton/context.trakt.addtowatchlist/context.trakt.addtowatchlist-1.0.1.zip";
                    alertDialogView(downloadlink);

                }
                if (i==6){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.playrandomvideo/context.playrandomvideo-1.0.6.zip";
                    alertDialogView(downloadlink);
                }
                if (i==7){
                    downloadlink="http://mirrors.kodi.tv/addons/krypton/script.playrandomvideos/script.playrandomvideos-1.2.1.zip";
                    alertDialogView(downloadlink);
                }
                if (i==13){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.trakt.contextmenu/context.trakt.contextmenu-1.0.3.zip";
                    alertDialogView(downloadlink);
                }
                if (i==3){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.item.extras/context.item.extras-1.3.0.zip";
                    alertDialogView(downloadlink);
                }
                if (i==2){
                    downloadlink="http://mirrors.kodi.tv/addons/krypton/context.extendedinfo.ratemedia/context.extendedinfo.ratemedia-1.0.2.zip";
                    alertDialogView(downloadlink);
                }
                if (i==14){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.trakt.watched/context.trakt.watched-1.0.3.zip";
                    alertDialogView(downloadlink);
                }
                if (i==4){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.tags/context.tags-0.0.5.zip";
                    alertDialogView(downloadlink);
                }
                if (i==8){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.trailer/context.trailer-1.0.0.zip";
                    alertDialogView(downloadlink);
                }
                if (i==11){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.skinshortcuts.addtomenu/context.skinshortcuts.addtomenu-1.0.0.zip";
                    alertDialogView(downloadlink);
                }
                if (i==10){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/script.skin.helper.service/script.skin.helper.service-1.1.3.zip";
                    alertDialogView(downloadlink);
                }
                if (i==5){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.maps.browser.map/context.maps.browser.map-1.0.0.zip";
                    alertDialogView(downloadlink);
                }
                if (i==1){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.extendedinfo.dialog/context.extendedinfo.dialog-1.0.3.zip";
                    alertDialogView(downloadlink);
                }
                if (i==9){
                    downloadlink="http://mirrors.kodi.tv/addons/leia/context.show.runtime/context.show.runtime-1.0.0.zip";
                    alertDialogView(downloadlink);
                }
                // Position 0 is the first row added in onCreate.
                if (i==0){
                    downloadlink="http://mirrors.kodi.tv/addons/krypton/context.copytostorage/context.copytostorage-1.0.0.zip";
                    alertDialogView(downloadlink);
                }
            }
        });
    }

}
