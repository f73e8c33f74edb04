/*
 * ArrayAdapter over the disease names that builds each row itself, tints even positions, and uses
 * the stock ArrayAdapter filter unchanged.
 */
package com.torradex.apps.medical.disease.condition.dictionary;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

public class DiseasesNameListAdaptor extends ArrayAdapter<String>{
  
  DiseasesHelper helper = null;
  
  public DiseasesNameListAdaptor(Context context, int resource, List<String> names) {
    super(context, resource, names);
    helper = DiseasesHelper.getInstance(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = LayoutInflater.from(this.getContext()).inflate(R.layout.tempconditionlistitem, null);
    // Rows are inflated fresh on each call and never reused, so odd rows need no reset. Positions
    // 0, 2, 4 of the visible, possibly filtered list get the translucent tint.
    if (position % 2 == 0){
      view.setBackgroundColor(Color.parseColor("#33FFFFFF"));
    }
    TextView label = view.findViewById(R.id.storytitle);
    label.setText(this.getItem(position));
    return view;
  }

  
  @Override
  public Filter getFilter() {
    return super.getFilter();
  }

}
