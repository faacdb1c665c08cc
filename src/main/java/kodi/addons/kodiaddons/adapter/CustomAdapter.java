/*
 * Turns DataModel items into list rows, each showing the item's image and name, for an
 * ArrayAdapter built on the same list this class reads from.
 */
package kodi.addons.kodiaddons.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kodi.addons.kodiaddons.R;
import kodi.addons.kodiaddons.model.DataModel;

public class CustomAdapter extends ArrayAdapter<DataModel>{

    List<DataModel> DataModelList;
    Context context;
    int resource;
    public CustomAdapter(@NonNull Context context, int resource, @NonNull List<DataModel> DataModelList) {
        // Passing the list to ArrayAdapter makes its count follow this list, so every position
        // given to getView indexes within it.
        super(context, resource, DataModelList);
        this.context = context;
        this.resource = resource;
        this.DataModelList = DataModelList;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Every call inflates the given row layout anew with no parent, so each row is a fresh
        // view built from resource.
        View row = LayoutInflater.from(context).inflate(resource,null,false);

        ImageView imageView = row.findViewById(R.id.imageView);
        TextView nameTextView = row.findViewById(R.id.textViewName);
        DataModel temp = DataModelList.get(position);

        imageView.setImageDrawable(context.getResources().getDrawable(temp.getImage()));
        nameTextView.setText(temp.getName());


        return row;
    }
}
