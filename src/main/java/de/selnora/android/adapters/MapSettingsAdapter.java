/*
 * Shows map settings as rows of a label and an icon, reusing each row's views through a holder
 * stored in its tag. The constructor copies the given list, while setSettings keeps the new list
 * as passed and refreshes the list view.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.selnora.android.map.settings.MapSetting;

import java.util.ArrayList;

public class MapSettingsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MapSetting> mSettings;

    public MapSettingsAdapter(final ArrayList<MapSetting> settings, final Context ctx) {
        mContext = ctx;
        // The copy keeps later changes to the caller's list out of the adapter; setSettings, by
        // contrast, keeps the caller's reference.
        mSettings = new ArrayList<MapSetting>(settings);
    }

    @Override
    public int getCount() {
        return mSettings.size();
    }

    @Override
    public Object getItem(final int position) {
        // A position outside the list yields a new placeholder Object instead of an exception.
        return position < mSettings.size() ? mSettings.get(position) : new Object();
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder = null;

        // Both branches bind the same label and icon; only a new row inflates the layout and
        // attaches a holder, a recycled row reuses its tag.
        if (convertView == null) {
            final LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the list adds the row itself.
            final View layout = inflate.inflate(R.layout.map_settings_item, parent, false);
            holder.mTxt = (TextView) layout.findViewById(R.id.txtMapSetting);
            holder.mIcon = (ImageView) layout.findViewById(R.id.imgMapSetting);
            layout.setTag(holder);

            final MapSetting setting = mSettings.get(position);
            holder.mTxt.setText(setting.getLabel());
            holder.mIcon.setImageResource(setting.getIcon());

            return layout;
        } else {
            holder = (ViewHolder) convertView.getTag();

            final MapSetting setting = mSettings.get(position);
            holder.mTxt.setText(setting.getLabel());
            holder.mIcon.setImageResource(setting.getIcon());

            return convertView;
        }

    }

    public void setSettings(final ArrayList<MapSetting> settings) {
        mSettings = settings;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView mTxt;
        ImageView mIcon;
    }
}
