/*
 * Lists the user's valid map purchases, reloading them from SettingUtil on each
 * notifyDataSetChanged call and binding each one to a recycled row view. Each row shows the map's
 * name, its description plus its download date, and an optional picture loaded through
 * CachingManager with the shared RequestManager. The row's download button and storage icons
 * follow whether Utils finds an offline map for the purchase under the initial default map style.
 */
package de.selnora.android.bayernatlas.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;

import de.selnora.android.bayernatlas.R;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class MapListAdapter extends BaseAdapter {

    /**
     * Snapshot of the purchases; it changes only when the constructor or notifyDataSetChanged
     * reloads it.
     */
    private ArrayList<PurchaseItem> mItems;
    private Context mContext;
    /**
     * Attached to every row's download button when the row is inflated; recycled rows keep it.
     */
    private View.OnClickListener mBtnReDownload;
    private RequestManager mRequestManager;

    public MapListAdapter(Context ctx, View.OnClickListener btnReDownloadListener, RequestManager manager) {
        mContext = ctx;
        mBtnReDownload = btnReDownloadListener;
        mItems = SettingUtil.get().getValidMapPurchases(ctx);
        mRequestManager = manager;
    }

    /**
     * Reloads the purchase list before super notifies observers, so the list redraws against the
     * new data rather than the old snapshot.
     */
    public void notifyDataSetChanged() {
        mItems = SettingUtil.get().getValidMapPurchases(mContext);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A fresh row is inflated and its child views looked up once, then cached in the tag;
        // recycled rows reuse the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_map_list_item, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtMyMapName);
            viewHolder.txtDesc = (TextView) convertView.findViewById(R.id.txtMyMapDesc);
            viewHolder.imgMapPicture = (ImageView) convertView.findViewById(R.id.imgStaticMap);
            viewHolder.imgDownloadBtn = (ImageView) convertView.findViewById(R.id.imgDownloadMyMap);
            viewHolder.imgStorageIntern = (ImageView) convertView.findViewById(R.id.imgStorageIntern);
            viewHolder.imgStorageExtern = (ImageView) convertView.findViewById(R.id.imgStorageExtern);

            viewHolder.imgDownloadBtn.setOnClickListener(mBtnReDownload);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PurchaseItem item = mItems.get(position);
        viewHolder.txtName.setText(item.getExtraDataName());
        // setText replaces any text left from a recycled row before the date is appended. With
        // description "Nord" and a date set, the text becomes "Nord", a newline, then the
        // formatted loaded string; with an empty description the newline is left out.
        viewHolder.txtDesc.setText(item.mDesc);
        if (!TextUtils.isEmpty(item.mDownloadDate)) {
            viewHolder.txtDesc.append(TextUtils.isEmpty(item.mDesc) ? mContext.getString(R.string.mymaps_fragment_loaded, item.mDownloadDate) : "\n" + mContext.getString(R.string.mymaps_fragment_loaded, item.mDownloadDate));
        }

        if (!TextUtils.isEmpty(item.mImageUrl))
            CachingManager.setImgForView(viewHolder.imgMapPicture, item.mImageUrl, CachingTypes.Image, false, null, mRequestManager, mContext);

        // A null mode means no offline map exists for this purchase in the initial default style.
        DatabaseContextWrapper.FileMode fileMode = Utils.existsOfflineMap(MapStyles.get(mContext).getInitDefStyle(), item.purchaseId, null, mContext);
        if (fileMode != null) {
            // The download button shows only when no offline map was found.
            viewHolder.imgDownloadBtn.setVisibility(View.GONE);
        }
        else {
            viewHolder.imgDownloadBtn.setVisibility(View.VISIBLE);
        }

        // At most one storage icon shows: the internal one for INTERNAL, the external one for
        // EXTERNAL, and neither when there is no offline map.
        viewHolder.imgStorageIntern.setVisibility(fileMode != null && fileMode.equals(DatabaseContextWrapper.FileMode.INTERNAL) ? View.VISIBLE : View.GONE);
        viewHolder.imgStorageExtern.setVisibility(fileMode != null && fileMode.equals(DatabaseContextWrapper.FileMode.EXTERNAL) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        ImageView imgStorageIntern;
        ImageView imgStorageExtern;
        TextView  txtName;
        TextView  txtDesc;
        ImageView imgDownloadBtn;
        ImageView imgMapPicture;
    }
}
