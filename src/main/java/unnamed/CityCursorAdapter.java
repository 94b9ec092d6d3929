package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.City;

/**
 * The city list of the location pickers: one row (the city's name) per city of the bundled city
 * database. Filtering re-queries the database with the typed text as a name prefix
 * (CityDatabase.queryCities) and swaps in the new cursor, closing the old one.
 */
public class CityCursorAdapter extends CursorAdapter {
    private final LayoutInflater inflater;

    public CityCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.city_name_layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        City city = CityDatabase.parseCity(cursor);
        TextView nameView = (TextView) view.findViewById(R.id.city_name);
        nameView.setText(city != null ? city.cityName : null);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        return CityDatabase.queryCities(constraint == null ? null : constraint.toString());
    }
}
