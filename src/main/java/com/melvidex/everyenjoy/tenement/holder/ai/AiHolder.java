/*
 * Binds one chat message row of an AI conversation list and picks its layout from the message
 * type. Type 0 is the user's own question, type 1 is a reply, and any other value is system text.
 * The user avatar is read once from the cached user when the holder is built. Each bind then sets
 * the avatar, alignment, nickname and content, stamps the time and sends row taps to an optional
 * listener.
 */
package com.melvidex.everyenjoy.tenement.holder.ai;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.ai.TalkBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.jeek.calendar.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class AiHolder extends CustomHolder<TalkBean> {
    /**
     * Optional. When null, row taps do nothing.
     */
    private OnItemChildClickListener mListener;
    /**
     * Stays null if no user was cached when the holder was built. It is never refreshed, so rows
     * bound later still use the avatar cached at construction.
     */
    private String mUserAvatar;

    public AiHolder(Context mContext, List<TalkBean> mList, int mRootViewResId, OnItemChildClickListener listener) {
        super(mContext, mList, mRootViewResId);
        mListener = listener;
        UserResponse response = ACacheUtil.getUser();
        if (null != response) {
            mUserAvatar = response.getSelf().getAvatarUri();
        }
    }

    @Override
    public void initView(int positions, List<TalkBean> mList, Context mContext) {
        super.initView(positions, mList, mContext);
        // Every branch sets both avatars' visibility and both text gravities. A row view reused
        // from another message type therefore keeps none of its old layout. Type 0 hides the reply
        // avatar and aligns the text to END.
        if (mList.get(positions).getType() == 0) {
            holderHelper.setVisibility(R.id.item_ai_avatar, View.GONE);
            holderHelper.setVisibility(R.id.item_ai_avatar_mine, View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(mContext, mUserAvatar, (CircleImageView) holderHelper.getView(R.id.item_ai_avatar_mine));
            ((TextView) holderHelper.getView(R.id.item_ai_nick)).setGravity(Gravity.END);
            ((TextView) holderHelper.getView(R.id.item_ai_content)).setGravity(Gravity.END);
            // The user's own rows always show the fixed nickname "我" and the question text.
            holderHelper.setText(R.id.item_ai_nick, "我");
            holderHelper.setText(R.id.item_ai_content, mList.get(positions).getQuestion());
        } else if (1 == mList.get(positions).getType()) {
            holderHelper.setVisibility(R.id.item_ai_avatar, View.VISIBLE);
            holderHelper.setVisibility(R.id.item_ai_avatar_mine, View.GONE);
            GlideLoadUtils.getInstance().glideLoad(mContext, R.drawable.icon_default_avatar, (ImageView) holderHelper.getView(R.id.item_ai_avatar));
            ((TextView) holderHelper.getView(R.id.item_ai_nick)).setGravity(Gravity.START);
            ((TextView) holderHelper.getView(R.id.item_ai_content)).setGravity(Gravity.START);
            holderHelper.setText(R.id.item_ai_nick, "小乐子");
            // A reply with no result shows the fixed busy message instead of the output text.
            if (mList.get(positions).getResult() != null) {
                holderHelper.setText(R.id.item_ai_content, mList.get(positions).getResult().getOutput().getText());
            } else {
                holderHelper.setText(R.id.item_ai_content, "小乐子在忙，请稍后再试");
            }
        } else {
            // Any type other than 0 or 1, such as 2, lands here. It shows the system text with the
            // reply avatar and nickname.
            holderHelper.setVisibility(R.id.item_ai_avatar, View.VISIBLE);
            holderHelper.setVisibility(R.id.item_ai_avatar_mine, View.GONE);
            GlideLoadUtils.getInstance().glideLoad(mContext, R.drawable.icon_default_avatar, (ImageView) holderHelper.getView(R.id.item_ai_avatar));
            ((TextView) holderHelper.getView(R.id.item_ai_nick)).setGravity(Gravity.START);
            ((TextView) holderHelper.getView(R.id.item_ai_content)).setGravity(Gravity.START);
            holderHelper.setText(R.id.item_ai_nick, "小乐子");
            holderHelper.setText(R.id.item_ai_content, mList.get(positions).getSystem());
        }
        // The timestamp is formatted as hours, minutes and seconds only, so messages from
        // different days show no date.
        holderHelper.setText(R.id.item_ai_date, DateUtils.timeStamp2Date(mList.get(positions).getTimeStamp(), "HH:mm:ss"));
        // The handler reads the list when the row is tapped. It reports whatever item sits at this
        // index at that moment, which may not be the item bound here.
        holderHelper.getConvertView().setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onItemClick(mList.get(positions));
            }
        });
    }

    /**
     * The owner gets the whole tapped message bean, not its position.
     */
    public interface OnItemChildClickListener {
        void onItemClick(TalkBean bean);
    }
}
