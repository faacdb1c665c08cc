/*
 * Feeds a list of Bmodel items to an AdapterView, building each row from the row_build layout and
 * filling its image, name and id views from the item at that position. The row count is the list
 * size. The context both creates the inflater and resolves each item's drawable resource.
 */
package kodi.addons.kodiaddons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kodi.addons.kodiaddons.R;
import kodi.addons.kodiaddons.model.Bmodel;

public class Badapter extends BaseAdapter {

    List<Bmodel> DataModelList;
    Context context;
    LayoutInflater inflater;

    public Badapter(List<Bmodel> DataModelList, Context context) {
        this.DataModelList = DataModelList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return DataModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; the parent supplies layout parameters only and the
        // row is not attached to it (false).
        View myView = inflater.inflate(R.layout.row_build, parent, false);

        ImageView imageView = myView.findViewById(R.id.imageViewID);
        TextView nameTextView = myView.findViewById(R.id.textViewName);
        TextView idNumTv = myView.findViewById(R.id.idNumTv);

        Bmodel temp = DataModelList.get(position);

        imageView.setImageDrawable(context.getResources().getDrawable(temp.getImage()));
        nameTextView.setText(temp.getName());
        idNumTv.setText(temp.getId());


        return myView;
    }
}
