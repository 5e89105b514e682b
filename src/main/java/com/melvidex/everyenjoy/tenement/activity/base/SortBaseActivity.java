/*
 * Base for screens whose toolbar title opens a dropdown of sort choices. initViewAndData finds the
 * title layout and arrow, stores the default sort type in the application object, and makes a
 * title tap call onSortOpen. Picks go to onSortSelect, and the arrow points up while the popup is
 * open and down after it closes.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.graphics.Rect;
import android.os.Build;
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

public abstract class SortBaseActivity<VB extends ViewBinding> extends NewBaseActivity<VB> {
    protected LinearLayout sortParent;
    protected ImageView sortCheck;

    AreaPopWindow popWindow;

    protected abstract void onViewInit();

    protected abstract void onSortSelect(int pos, String value);

    @Override
    protected void initViewAndData() {
        sortParent = findViewById(R.id.new_toolbar_title_layout);
        sortCheck = findViewById(R.id.title_check);
        EnjoyApplication mApp = (EnjoyApplication) getApplication();
        // The default matches the second entry of getDataList.
        mApp.setSortType("我的");
        sortParent.setOnClickListener(new ClickProxy(view -> onSortOpen()));
        onViewInit();
    }

    protected List<String> getDataList() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("我的");
        return list;
    }

    protected boolean changeAll() {
        return true;
    }

    public void onSortOpen() {
        // Hiding the arrow disables the dropdown.
        if (sortCheck.getVisibility() == View.GONE) {
            return;
        }

        // The popup and its list are built on the first open only, so changes to getDataList
        // afterwards are not picked up.
        if (popWindow == null) {
            popWindow = new AreaPopWindow(this, new AreaPopWindow.ClickCallback() {
                @Override
                public void onClick(int pos, String value) {
                    onSortSelect(pos, value);
                }

                @Override
                public void onDismiss() {
                    sortCheck.setImageResource(R.drawable.arrow_down_g);

                }
            }, changeAll());
            List<String> list = getDataList();
            popWindow.addData(list);
        }

        // From API 24 on, the height is set to fill from the anchor's bottom to the screen bottom,
        // e.g. 2340 - 200 = 2140 px.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            popWindow.showAsDropDown(sortParent);
        } else {
            Rect rect = new Rect();
            sortParent.getGlobalVisibleRect(rect);
            int h = sortParent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popWindow.setHeight(h);
            popWindow.showAsDropDown(sortParent, 0, 0);
        }

        sortCheck.setImageResource(R.drawable.arrow_up_g);
    }
}
