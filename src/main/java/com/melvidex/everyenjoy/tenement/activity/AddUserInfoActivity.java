/*
 * Edits one reporting field, either the reporting user or a contact phone number, chosen by the
 * type extra and prefilled from the value extra. Submitting through the toolbar menu item or the
 * right button checks the text and returns it to the caller under "data" with result code 100,
 * then closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityAdduserBinding;

public class AddUserInfoActivity extends NewBaseActivity<ActivityAdduserBinding> {

    private int code;
    private String value;

    public static int CODE_REPAIRUSER = 1;
    public static int CODE_REPAIMOBILE = 2;
    public static final String KEY_VALUE = "key.repair.value";
    public static final String KEY_REPAIRTYPE = "key.repair.type";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt falls back to 0 when the type extra is absent, which matches neither constant, so
        // no title or label is set and the field keeps its layout defaults.
        code = extras.getInt(KEY_REPAIRTYPE);
        value = extras.getString(KEY_VALUE);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        if (code == CODE_REPAIRUSER) {
            setTitle("报事用户");
            getBinding().tvEditName.setText("报事用户");
        } else if(code == CODE_REPAIMOBILE){
            setTitle("联系电话");
            getBinding().tvEditName.setText("联系电话");
            getBinding().etUserName.setHint("请输入联系电话");
            getBinding().etUserName.setInputType(195);
        }
        getBinding().etUserName.setText(value);
        // The guard keeps value.length() from running on a null value; the cursor is placed after
        // the prefilled text.
        if (!StringUtils.isEmpty(value))
            getBinding().etUserName.setSelection(value.length());
        mToolbar.setOnMenuItemClickListener(item -> {
            final int id = item.getItemId();
            if (id == R.id.actionSubmit) {
                onSubmit();
                return true;
            }
            return false;
        });
        setRightImg(R.drawable.submit);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        onSubmit();
    }


    private void onSubmit() {
        String value = getBinding().etUserName.getText().toString();
        // In phone mode the format check comes first, so its toast wins over the completeness
        // toast whenever isMobileNO rejects the text; in user mode only emptiness is checked.
        if (code == CODE_REPAIMOBILE && !StringUtils.isMobileNO(value)){
            showToastShort("输入的电话格式不正确！");
        }else if(StringUtils.isEmpty(value))
            showToastShort("请将信息填写完整！");
        else {
            final Intent result = new Intent();
            result.putExtra("data",value);
            setResult(100,result);
            finish();
        }
    }

}
