/*
 * Fills each ListView row with one dua and its Urdu and English translations, taken from the
 * DuaList entry at the row's index. Rows are reused through a tag-held ViewHolder, and items
 * report a null item and an id of 0.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvitor.Model.IslamiDuasResponse.DuaList;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class DuasDetailAdapter extends BaseAdapter {
    // variables
    Context context;
    ArrayList<DuaList> islamicDuasLists;
    /**
     * Static, so every instance shares these inflaters and each new adapter replaces them with its
     * own context's; getView uses only inflater.
     */
    public static LayoutInflater inflater = null;
    public static LayoutInflater layoutInflater = null;

    public DuasDetailAdapter(Context context, ArrayList<DuaList> duasListArrayList) {
        this.context = context;
        islamicDuasLists =  duasListArrayList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return islamicDuasLists.size();
    }
    @Override
    public Object getItem(int i) {
        // No item object is exposed; callers must index the list themselves.
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {
        TextView tv_dua, tv_urduTranslation, tv_EnglishTranslation;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its three text views cached in the tag; a reused row takes the
        // cached holder and only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_dua_detail, null);
            holder = new ViewHolder();
            holder.tv_dua = (TextView) convertView.findViewById(R.id.tv_dua);
            holder.tv_urduTranslation = (TextView) convertView.findViewById(R.id.tv_urduTranslation);
            holder.tv_EnglishTranslation = (TextView) convertView.findViewById(R.id.tv_englishTranslation);

            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        holder.tv_dua.setText(islamicDuasLists.get(i).getDua());
        holder.tv_urduTranslation.setText(islamicDuasLists.get(i).getUrduTranslation());
        holder.tv_EnglishTranslation.setText(islamicDuasLists.get(i).getEngTranslation());

        return convertView;
    }
}
