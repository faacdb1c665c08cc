/*
 * Builds the home list of six labelled icons and opens a matching screen when a row is tapped.
 * onCreate fills DataModelList, hands it to CustomAdapter with the row_item layout, and the click
 * listener uses the tapped position as an index into screens, so the order of the two lists must
 * match.
 */
package kodi.addons.kodiaddons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kodi.addons.kodiaddons.R;
import kodi.addons.kodiaddons.adapter.CustomAdapter;
import kodi.addons.kodiaddons.model.DataModel;

/**
 * Launcher screen. Row N starts the screen at index N of screens.
 */
public class MainActivity extends AppCompatActivity {
    List<DataModel> DataModelList;
    ListView listView;
    /**
     * Order must follow the add calls below, since the tapped position indexes this array; a row
     * added there without a class here would make a tap on it throw
     * ArrayIndexOutOfBoundsException.
     */
    Class<?>[] screens = {BuildsActivity.class, ContextAddons.class, EnglishAddons.class,
            M3uList.class, MusicAddons.class, ABOUT.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.mainlistview);

        DataModelList = new ArrayList<>();
        DataModelList.add(new DataModel("Builds Addons", R.drawable.b4));
        DataModelList.add(new DataModel("Context Addons", R.drawable.c1));
        DataModelList.add(new DataModel("English Addons", R.drawable.p1));
        DataModelList.add(new DataModel("M3u List Addons", R.drawable.m));
        DataModelList.add(new DataModel("Music Addons", R.drawable.m1));
        DataModelList.add(new DataModel("About", R.drawable.p2));

        listView.setAdapter(new CustomAdapter(this, R.layout.row_item, DataModelList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to a class, so tapping row 3, "M3u List Addons", starts
                // M3uList and row 5, "About", starts ABOUT.
                startActivity(new Intent(MainActivity.this, screens[position]));
            }
        });
    }
}
