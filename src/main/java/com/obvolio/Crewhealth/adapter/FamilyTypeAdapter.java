/*
 * Feeds a Spinner from a list of FamilyTypeBean and shows each bean's getWk_value text. getView
 * and getDropDownView both go through bindText, which reuses a recycled row when one is given and
 * differs only in the stock layout it inflates. The list is kept by reference and never copied.
 */
package com.obvolio.Crewhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvolio.Crewhealth.bean.FamilyTypeBean;

import java.util.List;

/**
 * Spinner adapter for the family relation types. Rows keep the list order, because the caller
 * indexes its own list with the selected position.
 */
public class FamilyTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<FamilyTypeBean> mList;

    public FamilyTypeAdapter(Context context, List<FamilyTypeBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the Spinner shows nothing instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FamilyTypeBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids carry no meaning beyond list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView;
        if (view == null) {
            // Inflation happens only when the Spinner has no recycled row to offer. Both stock
            // layouts contain a TextView with id text1, so the same lookup fills either one.
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getWk_value());
        return view;
    }
}
