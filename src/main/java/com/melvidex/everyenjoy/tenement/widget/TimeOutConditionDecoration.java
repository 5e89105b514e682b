/*
 * Reserves space above list items that start a new section, sized from the measured height of the
 * section tag text. Positions exclude header rows, and items whose tag is missing or matches the
 * previous item's tag get no extra space.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.tenement.R;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

public class TimeOutConditionDecoration extends SuspensionDecoration {

	private final WeakReference<Context> context;

	public TimeOutConditionDecoration(Context context, List<? extends ISuspensionInterface> mDatas) {
		super(context, mDatas);
		this.context = new WeakReference<>(context);
	}

	@Override
	public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, itemView, parent, state);
		// Subtracting header rows maps the view to its data index. The range check then skips
		// headers and any rows beyond the data.
		int pos = ((RecyclerView.LayoutParams) itemView.getLayoutParams()).getViewLayoutPosition() - getHeaderViewCount();
		if(mDatas != null && !mDatas.isEmpty() && pos <= mDatas.size() - 1 && pos > -1) {
			ISuspensionInterface data = mDatas.get(pos);
			if(data.isShowSuspension()) {
				if(pos == 0) {
					// With a 40px tag and mTitleHeight 80, the top offset is 40 + 80*3/8 = 40 + 30
					// = 70.
					outRect.set(0, getTextHeight(data.getSuspensionTag()) + mTitleHeight * 3 / 8, 0, 0);
				} else {
					// No title space when the tag is missing or unchanged from the previous item
					if(data.getSuspensionTag() == null
							|| data.getSuspensionTag().equals(mDatas.get(pos - Math.min(pos, 1)).getSuspensionTag())) {
						// For example, item 3 is compared with item 2. An equal tag clears the
						// offset that super set.
						outRect.set(0, 0, 0, 0);
					} else {
						outRect.set(0, getTextHeight(data.getSuspensionTag()) + mTitleHeight * 3 / 8, 0, 0);
					}
				}
			}
		}
	}

	private int getTextHeight(String str) {
		return getTextLayout(str).getHeight();
	}


	/**
	 * The tag is laid out at the base_dpi width with 1.2 line spacing, so text that wraps produces
	 * a taller offset.
	 */
	private StaticLayout getTextLayout(String str) {
		TextPaint textPaint = new TextPaint(mPaint);
		return new StaticLayout(str, textPaint, context.get().getResources().getDimensionPixelSize(R.dimen.base_dpi), Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
	}

}
