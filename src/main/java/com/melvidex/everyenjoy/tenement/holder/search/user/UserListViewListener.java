/*
 * Adapter view listener that creates a UserListHolder for each body row; unlike the other
 * listeners here, it attaches no click callback to the holders.
 */
package com.melvidex.everyenjoy.tenement.holder.search.user;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.user.RoomOwnerModel;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

public class UserListViewListener extends DefaultAdapterViewListener<RoomOwnerModel> {

    public UserListViewListener() {
    }

    @Override
    public CustomHolder getBodyHolder(Context mContext, List<RoomOwnerModel> datas, int itemID) {
        return new UserListHolder(mContext, datas, itemID);
    }
}
