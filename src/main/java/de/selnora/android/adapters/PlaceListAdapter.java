package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.selnora.android.geocoder.GeoCoderResult;

import java.util.ArrayList;
import java.util.List;

public class PlaceListAdapter extends BaseAdapter {
   private LayoutInflater mInflater;
   private List<GeoCoderResult> mContent;
   private View.OnClickListener mListener;

   public PlaceListAdapter(Context context, List<GeoCoderResult> content, View.OnClickListener l) {
      mInflater = LayoutInflater.from(context);
      mContent=content;
      mListener=l;
   }

   @Override
   public int getCount() {
      return mContent.size();
   }

   @Override
   public GeoCoderResult getItem(int index) {
      return mContent.get(index);
   }

   @Override
   public long getItemId(int index) {
      return index;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;

      if (convertView == null) {
         //inflate our view
         convertView = mInflater.inflate(R.layout.place_search_list_item,null);

         //set up our holder to hold the layout views
         holder = new ViewHolder();
         holder.Featurename = (TextView)convertView.findViewById(R.id.txtPlaceSearchListItem);
         holder.btnShowOnMap=(ImageView)convertView.findViewById(R.id.btnImgMarker);
         //beware! The same listener is used for all items
         holder.btnShowOnMap.setOnClickListener(mListener);
         //set on the view for later use
         convertView.setTag(holder);
      } else {
         //use the layout already set up,
         //by retrieving the holder we set up earlier
         holder = (ViewHolder)convertView.getTag();
      }

      holder.Featurename.setText(mContent.get(position).getFormattedString());

      return convertView;
   }

   static class ViewHolder {
      TextView Featurename;
      ImageView btnShowOnMap;
   }

   public void ClearAndSetList(List<GeoCoderResult> content){
      mContent.clear();
      mContent=new ArrayList<>(content);
      notifyDataSetChanged();
   }

}
