/*
 * Base class for screens with a title that opens an "全部"/"我的" sort popup. When the view is ready
 * it finds the title layout and arrow, sets the application sort type to "我的", and makes a title
 * tap call onSortOpen. onSortOpen builds the popup once, shows it under the title and turns the
 * arrow up. Choosing a row calls the subclass onSortSelect, and dismissing turns the arrow down
 * again.
 */
package com.melvidex.everyenjoy.tenement.fragment.base;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.AreaPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort fragment
 */
public abstract class SortBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    private View rootView;
    LinearLayout sortParent;
    protected ImageView sortCheck;
    AreaPopWindow popWindow;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViewAndData finds its views in rootView, so it is stored before the base class
        // handles the view.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViewAndData() {
        sortParent = rootView.findViewById(R.id.new_toolbar_title_layout);
        sortCheck = rootView.findViewById(R.id.title_check);
        ((EnjoyApplication) getLifecycleActivity().getApplication()).setSortType("我的");
        sortParent.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortOpen();
            }
        }));
        onViewInit();
    }

    protected abstract void onViewInit();

    public void onSortOpen() {
        // A gone arrow turns the sort popup off for this screen.
        if (sortCheck.getVisibility() == View.GONE) {
            return;
        }

        // The popup and its two labels are built on first use and reused after that, so the rows
        // are added only once.
        if (popWindow == null) {
            popWindow = new AreaPopWindow(getLifecycleActivity(), new AreaPopWindow.ClickCallback() {
                @Override
                public void onClick(int position, String label) {
                    onSortSelect(position, label);
                }

                @Override
                public void onDismiss() {
                    sortCheck.setImageResource(R.drawable.arrow_down_g);
                }

            });
            List<String> datas = new ArrayList<>();
            datas.add("全部");
            datas.add("我的");
            popWindow.addData(datas);
        }

        // API 23 以上将弹窗高度限制为标题栏下方到屏幕底部
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            popWindow.showAsDropDown(sortParent);
        } else {
            Rect frame = new Rect();
            sortParent.getGlobalVisibleRect(frame);
            int maxHeight = sortParent.getResources().getDisplayMetrics().heightPixels - frame.bottom;
            popWindow.setHeight(maxHeight);
            popWindow.showAsDropDown(sortParent, 0, 0);
        }

        sortCheck.setImageResource(R.drawable.arrow_up_g);
    }

    /**
     * Receives the chosen popup row index and its label.
     */
    protected abstract void onSortSelect(int index, String sortTitle);
}
