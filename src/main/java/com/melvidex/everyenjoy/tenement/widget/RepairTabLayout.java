/*
 * Horizontal row of tab labels linked to a ViewPager, whose colours and scale follow the scroll.
 * setTitles builds one label per title and must run before the pager callbacks or onScrolled,
 * because both index into tabs. As the pager scrolls, onScrolled blends the current and next
 * labels between the unselected and selected colour and scale, and a tap on a label moves the
 * pager to that page. One extra OnPageChangeListener can be registered to receive the pager events
 * forwarded from here.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;

import java.util.ArrayList;
import java.util.List;

public class RepairTabLayout extends LinearLayout implements View.OnClickListener {

    private String []mTitles;
    private List<RepairTab> tabs;
    private ViewPager pager;

    private int selectedColor;
    private int unSelectColor;

    /**
     * Read only by init to style the starting tab; it is not updated when pages change.
     */
    private int currentSelected = 0;
    private int oldOffset;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public RepairTabLayout(Context context) {
        super(context);
    }

    public RepairTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RepairTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the labels from titles and must be called before the pager is connected.
     */
    public void setTitles(Context context, String []titles) {
        mTitles = titles;
        init(context);
    }

    public List<RepairTab> getTabs() {
        return tabs;
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        tabs = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            RepairTab tab = new RepairTab(i, (TextView) LayoutInflater.from(context).inflate(R.layout.item_repair_tab, this, false));
            tab.getLabel().setText(mTitles[i]);
            // The index stored as a string tag is what onClick parses back into a page number.
            tab.getLabel().setTag(String.valueOf(i));
            // Clicks pass through ClickProxy before they reach this layout's onClick.
            tab.getLabel()
                    .setOnClickListener(new ClickProxy(this));
            tabs.add(tab);
            addView(tab.getLabel());
        }
        selectedColor = ContextCompat.getColor(getContext(), R.color.theme_new_color_green);
        unSelectColor = ContextCompat.getColor(getContext(), R.color.title_brown);
        // An offset of 0 paints tab currentSelected as fully selected and resets every other tab.
        onScrolled(currentSelected, 0f);
    }

    public void onScrolled(int position, float positionOffset) {
        // positionOffset is the fraction scrolled from page position toward position + 1. The
        // current tab gets 1 - offset of the selected colour and the next tab gets offset. For
        // example, at offset 0.25 tab position is 75% toward the selected colour and scaled 1.075,
        // and tab position + 1 is 25% toward it and scaled 1.025.
        int color = ColorUtils.blendARGB(unSelectColor, selectedColor, 1 - positionOffset);
        tabs.get(position).getLabel().setTextColor(color);
        // Background tint is only available from Lollipop on; older devices change only the text
        // colour and scale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabs.get(position).getLabel().setBackgroundTintList(new ColorStateList(new int [][]{{0}}, new int[]{color}));
        }
        tabs.get(position).getLabel().setScaleX(1.0f + ((1 - positionOffset) * 0.1f));
        tabs.get(position).getLabel().setScaleY(1.0f + ((1 - positionOffset) * 0.1f));
        // The last tab has no successor, so only that tab is styled.
        if (position < tabs.size() - 1) {
            int nextColor = ColorUtils.blendARGB(unSelectColor, selectedColor, positionOffset);
            tabs.get(position + 1).getLabel().setTextColor(nextColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tabs.get(position + 1).getLabel().setBackgroundTintList(new ColorStateList(new int [][]{{0}}, new int[]{nextColor}));
            }
            tabs.get(position + 1).getLabel().setScaleX(1.0f + ((positionOffset) * 0.1f));
            tabs.get(position + 1).getLabel().setScaleY(1.0f + ((positionOffset) * 0.1f));
        }
        // An offset of 0 means the pager rests on position, so every other tab is reset to the
        // unselected colour and normal scale. This also clears tabs left styled after a jump over
        // several pages.
        if (positionOffset == 0.0f) {
            // 选中了
            for (int i = 0; i < tabs.size(); i++) {
                if (i != position) {
                    RepairTab repairTab = tabs.get(i);
                    int newColor = ColorUtils.blendARGB(unSelectColor, selectedColor, 0f);
                    repairTab.getLabel().setTextColor(newColor);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        repairTab.getLabel().setBackgroundTintList(new ColorStateList(new int [][]{{0}}, new int[]{newColor}));
                    }
                    repairTab.getLabel().setScaleX(1.0f);
                    repairTab.getLabel().setScaleY(1.0f);
                }
            }
        }
    }

    /**
     * Holds one listener only; a later call replaces the earlier one.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Must be called after setTitles, because the scroll callbacks index into tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Trace.e("RepairTabLayout", "position : " + position);
                Trace.e("RepairTabLayout", "positionOffset : " + positionOffset);
                Trace.e("RepairTabLayout", "positionOffsetPixels : " + positionOffsetPixels);

                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                // The external listener is notified before the tabs restyle.
                onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                Trace.e("RepairTabLayout", "onPageSelected : " + position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Tags were set in init as index strings, so parsing gives the page index.
        int position = Integer.parseInt(String.valueOf(v.getTag()));

        // Smooth scrolling makes the pager's scroll callbacks drive the colour animation through
        // onScrolled.
        pager.setCurrentItem(position, true);
    }

    /**
     * Pairs a label with its index; this class never reads the index.
     */
    public class RepairTab {
        private int index;
        private TextView label;

        public RepairTab(int index, TextView label) {
            this.index = index;
            this.label = label;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public TextView getLabel() {
            return label;
        }

        public void setLabel(TextView label) {
            this.label = label;
        }
    }
}
