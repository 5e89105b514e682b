/*
 * Binds one row of a resident search list: the user name, a masked phone number, and a room
 * address built from four name fields joined by hyphens.
 */
package com.melvidex.everyenjoy.tenement.holder.search.user;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.user.RoomOwnerModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class UserListHolder extends CustomHolder<RoomOwnerModel> {

    public UserListHolder(Context context, List<RoomOwnerModel> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<RoomOwnerModel> datas, final Context mContext) {
        super.initView(position, datas, mContext);
        holderHelper.setText(R.id.item_user_list_name, datas.get(position).getUserName());
        holderHelper.setText(R.id.item_user_list_phone, showPhoneNumber(datas.get(position).getMobile()));
        // Joins garden, house, unit and room names, e.g. "A-3-2-1201"; a null field appears as the
        // text "null" through string concatenation.
        String room = datas.get(position).GardenName + "-" + datas.get(position).HouseName
                + "-" + datas.get(position).UnitName + "-" + datas.get(position).RoomName;
        holderHelper.setText(R.id.item_user_list_room, room);
    }

    /**
     * Masks the middle four of an eleven-digit run, so "13812345678" becomes "138****5678". Empty
     * or null input yields "", and text without eleven consecutive digits comes back unchanged.
     */
    private String showPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
