/*
 * Replaces a view's stored click listener with a ClickProxy built around it, reaching the platform
 * View's private listener holder through reflection. It must run after setOnClickListener, since
 * it wraps whatever listener is stored at that moment, and a later setOnClickListener stores the
 * new listener in place of the proxy.
 */
package com.melvidex.everyenjoy.tenement.viewutil;

import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;

import java.lang.reflect.Field;

/**
 * 防暴力点击工具
 *
 * @apiNote Example: setContentView(R.layout.demo_provider)之后调用<br> <br>
 * showXng = (Button)findViewById(R.id.show_xng);<br> showXng.setOnClickListener(new
 * View.OnClickListener() {<br> @Override<br> public void onClick(View v) { }<br> });<br>
 * ClickFilter.setFilter(showXng);//设置过滤<br>
 */
public class ClickFilter {

    /**
     * 设置View的防范(限制快速点击)
     */
    public static void setFilter(View view) {
        // Any reflection failure is printed and leaves the view unchanged, for example a view with
        // no listener holder yet, where reading the listener from a null holder throws.
        try {
            Field filed = View.class.getDeclaredField("mListenerInfo");
            filed.setAccessible(true);
            Class<?> classViewListenInfo = filed.getType();
            Object viewListenInfo = filed.get(view);//mListenerInfo 变量
            Field onClickListenerField = classViewListenInfo
                    .getField("mOnClickListener");
            android.view.View.OnClickListener onClickLister = (View.OnClickListener) onClickListenerField
                    .get(viewListenInfo);//获取 OnClickListener
            ClickProxy onClickLisetnerNew = new ClickProxy(onClickLister);
            onClickListenerField.set(viewListenInfo, onClickLisetnerNew);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
