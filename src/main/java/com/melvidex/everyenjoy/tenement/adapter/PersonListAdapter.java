/*
 * Binds a list of person entries to ListView rows, one row per entry, and reuses row views through
 * a holder kept in each view's tag. Each row shows the entry's ID number. The selection icon shows
 * only when the entry is marked as checked, so changing a bean's check flag and refreshing the
 * adapter updates the icons.
 */
package com.melvidex.everyenjoy.tenement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.IChangeList;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.PersonListBean;

import java.util.List;

public class PersonListAdapter extends BaseAdapter implements IChangeList {

    /**
     * Points at the holder of whichever row getView bound last; each call overwrites it.
     */
    public ViewHolder viewHolder;

    private List<PersonListBean.ListBean> list;

    private Context context;

    public PersonListAdapter(List<PersonListBean.ListBean> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled view. Otherwise the holder stored in
        // the tag is reused, which avoids repeated view lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_plot, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tvGardenName);
            viewHolder.is_check = (ImageView) convertView.findViewById(R.id.ivIsSelected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonListBean.ListBean bean = (PersonListBean.ListBean) getItem(position);
        viewHolder.name.setText(bean.getIdNo());
        if(bean.isCheck()){
            viewHolder.is_check.setVisibility(View.VISIBLE);
        }else {
            viewHolder.is_check.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView name;

        public ImageView is_check;
    }

    @Override
    public void changeList(List<PersonListBean.ListBean> list, String text) {

    }
}
