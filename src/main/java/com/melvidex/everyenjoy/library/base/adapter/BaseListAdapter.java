/*
 * Base adapter backed by the list passed in, which it uses directly, without copying; a null list
 * becomes a new empty ArrayList. getView inflates the layout once per new row, stores a
 * ViewHolderHelper in the row's tag and calls fillData for every position. The add, replace, clear
 * and remove helpers change that list and then call notifyDataSetChanged.
 */
package com.melvidex.everyenjoy.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView的适配器基类：每项用同一个布局，子类在fillData里填充数据。
 *
 * @param <T> 数据类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        // The list given here must support addAll, clear and remove, because the helpers below
        // change it in place.
        this.mDatas = datas != null ? datas : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list. The list view asks only
        // for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper holderHelper;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row gets the parent's
            // layout params without being added to it.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holderHelper = new ViewHolderHelper(convertView);
            convertView.setTag(holderHelper);
        } else {
            // A recycled row reuses the holder in its tag, so cached child lookups carry over to
            // the new position.
            holderHelper = (ViewHolderHelper) convertView.getTag();
        }
        fillData(holderHelper, position, getItem(position));
        return convertView;
    }

    /**
     * 追加数据并刷新
     */
    public void addMoreDatas(List<T> datas) {
        // A null list is ignored and does not trigger a refresh.
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空后换成新数据并刷新
     */
    public void clearAddData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除position处的数据并刷新
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored, with no refresh.
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 把position处的数据填到列表项上
     */
    protected abstract void fillData(ViewHolderHelper holderHelper, int position, T data);
}
