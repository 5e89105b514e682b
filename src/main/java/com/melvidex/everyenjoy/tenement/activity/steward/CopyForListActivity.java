/*
 * Reuses StatisticalActivity's list screen for copied-to work orders, changing only the title and
 * the endpoint that getUrl returns.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

/**
 * 抄送工单
 */
public class CopyForListActivity extends StatisticalActivity {
    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        setTitle("抄送工单");
    }

    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/copyTo/maintains";
    }
}
