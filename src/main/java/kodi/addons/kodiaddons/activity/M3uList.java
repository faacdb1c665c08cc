/*
 * Shows a fixed list of 33 M3U playlist entries and, when one is tapped, offers to download the
 * matching URL or copy it to the clipboard. onCreate builds the DataModel rows and hands them to
 * CustomAdapter, while itemview installs a click listener that maps the tapped position to a
 * hard-coded URL and opens alertDialogView, whose buttons call download or copyItem. A row's link
 * depends only on its index, so the order of the add calls and the position branches must stay in
 * step. A banner ad loads on create, an interstitial ad is requested on every second tap, and the
 * menu shares the app's own package file.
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

/**
 * Activity whose only state beyond its views is the row list, the last chosen link and a tap
 * counter that drives the interstitial ads.
 */
public class M3uList extends AppCompatActivity {


    boolean doubleBackToExitPressedOnce = true;
    DownloadManager downloadManager;
    /**
     * Row data in display order; the index of each entry is the position the click listener
     * receives, so it selects the URL.
     */
    List<DataModel> DataModelList;
    ListView listView;
    /**
     * Overwritten on every tap with the URL for the tapped row and then passed straight to the
     * dialog, so it only ever holds the most recent choice.
     */
    private String downloadlink;
    private InterstitialAd interstitialAd;
    /**
     * Counts row taps since the activity was created; it is never reset, so the parity test in the
     * click listener alternates ad and no ad for the whole life of the screen.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m3u_list);
        // Assumes the activity theme supplies an action bar; getSupportActionBar returns null
        // otherwise and the next line would throw.
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("M3u List Addons");

        // Created before itemview runs so the adapter later receives a non-null list; the listener
        // itself reads only the position, not this list.
        DataModelList = new ArrayList<>();
        listView = findViewById(R.id.m3ulistview);

        // Ads are initialised with the app id from resources before the banner request, and the
        // banner is loaded once per onCreate.
        MobileAds.initialize(this, getResources().getString(R.string.add_app_id));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Registering the listener before the rows are added is harmless because clicks can only
        // arrive after the adapter is set at the end of this method.
        itemview();

        // Positions 0 to 7 map to playlists on the first host in the click listener; every row
        // uses the same icon.
        DataModelList.add(new DataModel(" Listas Remotas m3u Actualizadas 2018", R.drawable.m));
        DataModelList.add(new DataModel("Canales remotos (copiar url en tu player) ", R.drawable.m));
        DataModelList.add(new DataModel(" Peliculas remotas (copiar url en tu player)", R.drawable.m));
        DataModelList.add(new DataModel("Camaras remotas (copiar url en tu player) ", R.drawable.m));
        DataModelList.add(new DataModel(" Canales por paises remotos ", R.drawable.m));
        DataModelList.add(new DataModel("Peliculas en ingles y VO ", R.drawable.m));
        DataModelList.add(new DataModel("Canales adultos porno xxx ", R.drawable.m));
        DataModelList.add(new DataModel(" Lista m3u PORTUGAL ", R.drawable.m));

        // Positions 8 to 13 map to the second host's lista and peliculas files.
        DataModelList.add(new DataModel("Lista Principal ", R.drawable.m));
        DataModelList.add(new DataModel(" Lista Principal 2", R.drawable.m));
        DataModelList.add(new DataModel("Lista Compartida 1 ", R.drawable.m));
        DataModelList.add(new DataModel("Lista Compartida 2 ", R.drawable.m));
        DataModelList.add(new DataModel("Películas Principal ", R.drawable.m));
        DataModelList.add(new DataModel(" Películas Fuente/Usuario", R.drawable.m));

        // Positions 14 to 32 map to short links whose paths repeat these titles without the
        // surrounding spaces.
        DataModelList.add(new DataModel("M3UuVip ", R.drawable.m));
        DataModelList.add(new DataModel(" ListaStabl3", R.drawable.m));
        DataModelList.add(new DataModel("ListaNov ", R.drawable.m));
        DataModelList.add(new DataModel("Culturaless ", R.drawable.m));
        DataModelList.add(new DataModel(" M33U-VIP", R.drawable.m));
        DataModelList.add(new DataModel(" L4tinM3U", R.drawable.m));
        DataModelList.add(new DataModel(" M3UU-Latin", R.drawable.m));
        DataModelList.add(new DataModel("VIPPM3U2 ", R.drawable.m));
        DataModelList.add(new DataModel(" VVARIADOS", R.drawable.m));
        DataModelList.add(new DataModel(" AlternaM3U", R.drawable.m));
        DataModelList.add(new DataModel("AlternaM3U2 ", R.drawable.m));
        DataModelList.add(new DataModel(" M3U-SPAIN", R.drawable.m));
        DataModelList.add(new DataModel(" VariadosTV", R.drawable.m));
        DataModelList.add(new DataModel("PremiUM ", R.drawable.m));
        DataModelList.add(new DataModel(" PELISSM3U", R.drawable.m));
        DataModelList.add(new DataModel("Pelis-IPTv ", R.drawable.m));
        DataModelList.add(new DataModel(" TVFilms", R.drawable.m));
        DataModelList.add(new DataModel("tvypelism3u ", R.drawable.m));
        DataModelList.add(new DataModel(" Films-FULL", R.drawable.m));


        // Adapter gets the row layout and the finished list; rows added after this point would not
        // appear unless the adapter is notified.
        CustomAdapter customAdapter = new CustomAdapter(this, R.layout.row_item, DataModelList);
        //display the data in the ListView using the CustomAdapter
        listView.setAdapter(customAdapter);


    }

    /**
     * Hands the link to the system download service and returns at once; the transfer runs outside
     * the activity and this method does not track its progress or result.
     */
    void download(String link) {
        Toast.makeText(M3uList.this, "Downloading", Toast.LENGTH_SHORT).show();
        // The service handle is fetched again on each call and kept in the field, so the field
        // only reflects the latest download request.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Shows the notification while the download runs and keeps it after completion so the user
        // can open the file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // No destination is set on the request, so the download manager chooses where the file is
        // saved; an empty or malformed link is passed on as is.
        downloadManager.enqueue(request);
    }

    /**
     * Returning true makes the inflated menu visible in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; every other id, including the home button
        // enabled in onCreate, falls through to the superclass.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // share the installed APK file
            String filelocation = getApplicationContext().getApplicationInfo().sourceDir;
            // Builds a send intent for the app's own installed package, taken from sourceDir, so
            // the user can pass the app to others.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            Intent.createChooser(share, "Free Addons");
            // The package file is attached as a file Uri in EXTRA_STREAM, with the wildcard MIME
            // type letting any receiving app offer itself.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filelocation)));
            // A chooser is always shown, so no default app is picked silently.
            startActivity(Intent.createChooser(share, "share free addons to others using"));

            return true;


        }

        // Lets the superclass handle unhandled items, which keeps the up navigation from the
        // action bar working.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs the single row-click listener; each tap first does the ad bookkeeping and then
     * opens the link dialog for the tapped row.
     */
    private void itemview() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {




                // show an interstitial ad on every second click
                count++;
                // For example, the first tap makes count 1 and shows no ad, the second makes it 2
                // and requests one, the third makes it 3 and skips again.
                if (count % 2 == 0) {
                    // A new interstitial object is built for every qualifying tap, replacing the
                    // field, so earlier instances are no longer referenced here.
                    interstitialAd = new InterstitialAd(M3uList.this);
                    interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_add));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    // The ad is shown only from onAdLoaded, so it appears whenever loading
                    // finishes, possibly on top of the link dialog opened below; a failed load
                    // shows nothing.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                            // Checks the instance currently in the field, which a later even tap
                            // may already have replaced.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }






                // Each branch sets the link for one row index and opens the dialog; the indices
                // must match the order of the add calls in onCreate.
                if (position == 0) {
                    downloadlink = "http://www.lists-one.example/listas/lists2018.m3u8";
                    alertDialogView(downloadlink);
                }
                if (position == 1) {
                    downloadlink = "http://www.lists-one.example/listas/canales.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 2) {
                    downloadlink = "http://www.lists-one.example/listas/peliculas.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 3) {
                    downloadlink = "http://www.lists-one.example/listas/cctv.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 4) {
                    downloadlink = "http://www.lists-one.example/listas/paises.m3u8";
                    alertDialogView(downloadlink);
                }
                if (position == 5) {
                    downloadlink = "http://www.lists-one.example/listas/peliculas-ingles.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 6) {
                    downloadlink = "http://www.lists-one.example/listas/canales-x.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 7) {
                    downloadlink = "http://www.lists-one.example/listas/portugal.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 8) {
                    downloadlink = "http://lists-two.example/lista.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 9) {
                    downloadlink = "http://lists-two.example/lista2.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 10) {
                    downloadlink = "http://lists-two.example/lista3.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 11) {
                    downloadlink = "http://lists-two.example/lista4.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 12) {
                    downloadlink = "http://lists-two.example/peliculas.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 13) {
                    downloadlink = "http://lists-two.example/peliculas1.m3u";
                    alertDialogView(downloadlink);
                }
                if (position == 14) {
                    downloadlink = "http://bit.ly/M3UuVip";
                    alertDialogView(downloadlink);
                }
                if (position == 15) {
                    downloadlink = "http://bit.ly/ListaStabl3";
                    alertDialogView(downloadlink);
                }
                if (position == 16) {
                    downloadlink = "http://bit.ly/ListaNov";
                    alertDialogView(downloadlink);
                }
                if (position == 17) {
                    downloadlink = "http://bit.ly/Culturaless";
                    alertDialogView(downloadlink);
                }
                if (position == 18) {
                    downloadlink = "http://bit.ly/M33U-VIP";
                    alertDialogView(downloadlink);
                }
                if (position == 19) {
                    downloadlink = "http://bit.ly/L4tinM3U";
                    alertDialogView(downloadlink);
                }
                if (position == 20) {
                    downloadlink = "http://bit.ly/M3UU-Latin";
                    alertDialogView(downloadlink);
                }
                if (position == 21) {
                    downloadlink = "http://bit.ly/VIPPM3U2";
                    alertDialogView(downloadlink);
                }
                if (position == 22) {
                    downloadlink = "http://bit.ly/VVARIADOS";
                    alertDialogView(downloadlink);
                }
                if (position == 23) {
                    downloadlink = "http://bit.ly/AlternaM3U";
                    alertDialogView(downloadlink);
                }
                if (position == 24) {
                    downloadlink = "http://bit.ly/AlternaM3U2";
                    alertDialogView(downloadlink);
                }
                if (position == 25) {
                    downloadlink = "http://bit.ly/M3U-SPAIN";
                    alertDialogView(downloadlink);
                }
                if (position == 26) {
                    downloadlink = "http://bit.ly/VariadosTV";
                    alertDialogView(downloadlink);
                }
                if (position == 27) {
                    downloadlink = "http://bit.ly/PremiUM";
                    alertDialogView(downloadlink);
                }
                if (position == 28) {
                    downloadlink = "http://bit.ly/PELISSM3U";
                    alertDialogView(downloadlink);
                }
                if (position == 29) {
                    downloadlink = "http://bit.ly/Pelis-IPTv";
                    alertDialogView(downloadlink);
                }
                if (position == 30) {
                    downloadlink = "http://bit.ly/TVFilms";
                    alertDialogView(downloadlink);
                }
                if (position == 31) {
                    downloadlink = "http://bit.ly/tvypelism3u";
                    alertDialogView(downloadlink);
                }
                if (position == 32) {
                    downloadlink = "http://bit.ly/Films-FULL";
                    alertDialogView(downloadlink);
                }
                if (position == 33) {
                    downloadlink = "";
                    alertDialogView(downloadlink);
                }


            }
        });
    }

    /**
     * link is final because the button listeners capture it. Because the dialog is not cancelable,
     * back and outside taps are ignored, so one of the three buttons must close it.
     */
    public void alertDialogView(final String link) {
        AlertDialog.Builder alertDialog;
        // The Material light dialog theme exists only from Lollipop on, so older devices fall back
        // to the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(M3uList.this, android.R.style.Theme_Material_Light_Dialog);
        } else {
            alertDialog = new AlertDialog.Builder(M3uList.this);
        }
        // Set on the builder before show so the created dialog inherits it.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Select your choice")
                .setMessage("You Can Direct Download From Here!!!")
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        download(link);
                    }
                })
                .setNeutralButton("Copy", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        copyItem(link);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog without touching the clipboard or starting a
                        // download.
                        dialog.cancel();
                    }
                }).show();

    }

    /**
     * Puts the link on the system clipboard as plain text labelled LINK so the user can paste it
     * into a player.
     */
    private void copyItem(String link) {

        // getSystemService may return null, which the check below handles by doing nothing.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("LINK", link);
        // Without a clipboard service the link is not copied and no toast is shown, so the user
        // gets no feedback in that case.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(M3uList.this, "Copied to Source", Toast.LENGTH_SHORT).show();
        }

    }
}
