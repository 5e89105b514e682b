/*
 * Base activity for the app's screens: it colours the status and navigation bars, wires a shared
 * toolbar layout after content is set, and routes back, menu and middle-icon taps to overridable
 * hooks. onCreate applies the bar colours. When the launching intent has extras, onCreate also
 * builds a help-tips popup that a tap on the middle icon shows below the toolbar. onResume forces
 * portrait when required and reports page visibility and the cached user's phone to the MAN
 * page-hit helper; onPause reports the matching disappearance. Taps outside a focused EditText
 * hide the keyboard, and resources are rescaled by a stored font-scale preference.
 */
package com.melvidex.everyenjoy.tenement.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.dialog.LoadingDialog;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.ClickUtils;
import com.melvidex.everyenjoy.tenement.util.TextSizeUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic over the view binding type passed up to BaseAppCompatActivity; the BaseView state
 * callbacks below all delegate to the inherited toggle methods.
 */
public abstract class NewBaseActivity<VB extends ViewBinding> extends BaseAppCompatActivity<VB> implements BaseView {
    /**
     * When false, onResume skips pageAppear and putPageParams and onPause skips pageDisAppear;
     * keep it unchanged between the two calls so appear and disappear stay paired.
     */
    protected boolean statisticsAble = true;
    /**
     * The toolbar views below stay null until initMyTitle finds them, and stay null on layouts
     * without new_toolbar_parent, so setters check them before use.
     */
    protected ImageView ivLeft;
    protected ImageView ivMid;
    protected ImageView ivRight;
    protected TextView tvLeft;
    protected TextView tvRight;
    protected TextView toolbar_title;
    protected EditText toolbar_et_title;
    public View layoutMenu;
    protected View layoutBack;
    protected Toolbar mToolbar;
    protected LinearLayout mTitleLayout;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Built only when the launching intent carries extras; while it is null, onMidClick does
     * nothing.
     */
    private PopupWindow mPopupWindow;
    private TextView mTv_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemUIColor();
        initModuleHelpTipsPop();
    }

    private void initModuleHelpTipsPop() {
        // Any extras at all build the popup, even without KEY_MODULE_HELP_TIPS; in that case tips
        // is null and the tips text view shows empty text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String tips = bundle.getString("KEY_MODULE_HELP_TIPS");
            View view = getLayoutInflater().inflate(R.layout.layout_pop_module_help_tips, null);
            mTv_tips = view.findViewById(R.id.tv_tips);
            mTv_tips.setText(tips);
            // The popup is 60% of the screen width, e.g. 648 px on a 1080 px screen, and its
            // height wraps its content.
            mPopupWindow = new PopupWindow(view, (int) (ScreenUtils.getScreenSize(this).x * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
        }
    }

    /**
     * Colour hooks read by setSystemUIColor; the defaults give a white navigation bar with dark
     * icons and a colorPrimary status bar.
     */
    @ColorRes
    protected int getNavigationColor() {
        return R.color.white;
    }

    protected boolean getNavigationDark() {
        return true;
    }

    protected
    @ColorRes
    int getStatusBarColorRes() {
        return R.color.colorPrimary;
    }

    /**
     * The status bar font is always set dark, whatever colour getStatusBarColorRes returns.
     */
    public void setSystemUIColor() {
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColorRes())
                    .statusBarDarkFont(true)
                    .navigationBarColor(getNavigationColor())
                    .navigationBarDarkIcon(getNavigationDark(), 0.5f).init();
        }
    }

    /**
     * Return false to skip ImmersionBar entirely, leaving the bar colours to the window theme.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Both setContentView overloads rerun initMyTitle so the toolbar fields point into the layout
     * just set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initMyTitle();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initMyTitle();
    }

    private void initMyTitle() {
        mToolbar = findViewById(R.id.new_toolbar_parent);
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(getBackgroundColor());
        }
        // Inside this block, layoutBack, layoutMenu and ivMid are used without null checks, so any
        // layout containing new_toolbar_parent must also contain those ids.
        if (mToolbar != null) {
            layoutBack = findViewById(R.id.new_toolbar_left_layout);
            layoutBack.setOnClickListener(new ClickProxy(view -> {
                //输入法解决方案判断
                if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    onBackClick();
                } else {
                    onBackPressed();
                }
            }));
            layoutMenu = findViewById(R.id.new_toolbar_right_layout);
            tvRight = findViewById(R.id.new_toolbar_right_text);
            ivRight = findViewById(R.id.new_toolbar_right_image);
            tvLeft = findViewById(R.id.new_toolbar_left_text);
            ivLeft = findViewById(R.id.new_toolbar_left_image);
            ivMid = findViewById(R.id.new_toolbar_mid_image);
            mTitleLayout = findViewById(R.id.new_toolbar_title_layout);

            // The menu area goes to onRightClick, an empty hook, and the middle icon goes to
            // onMidClick, which opens the help popup.
            layoutMenu.setOnClickListener(new ClickProxy(view -> onRightClick()));
            ivMid.setOnClickListener(new ClickProxy(view -> onMidClick()));
        }

        // The title views are looked up even without a toolbar. setTitle guards against null, but
        // showEditTitle and setEditVisible do not, so call those only on layouts that contain both
        // views.
        toolbar_title = findViewById(R.id.new_toolbar_title);
        toolbar_et_title = findViewById(R.id.toolbar_et_title);
        initTitlePadding();
    }

    /**
     * 初始化标题栏padding
     */
    private void initTitlePadding() {
        // The listener is registered both from initMyTitle and from onAttachedToWindow, so it can
        // run twice. setPadding assigns absolute values, so repeats overwrite the padding rather
        // than add to it.
        View titleView = getTitleView();
        if (titleView == null) {
            return;
        }
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes each registration run once, despite later
                // layout passes.
                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (setTitlePaddingTop()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The status bar height is read 100 ms after the first layout, inside the
                    // posted runnable. Left, right and bottom padding are reset to 0.
                    handler.postDelayed(() -> titleView.setPadding(0, getStatusBarHeight(), 0, 0), 100L);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs again once a window exists; if no toolbar was found yet, getTitleView returns null
        // and nothing is registered.
        initTitlePadding();
    }

    /**
     * 设置标题栏的parent view
     *
     * @return title view
     */
    protected View getTitleView() {
        // Defaults to the toolbar, which is null before initMyTitle; override to pad a different
        // container.
        return mToolbar;
    }

    /**
     * 设置是否需要一个为标题栏PaddingTop的值
     * 该Padding值为状态栏的高度
     *
     * @return 返回true标题栏PaddingTop值为状态栏高度，否则返回0
     */
    public boolean setTitlePaddingTop() {
        return true;
    }

    protected int getStatusBarHeight() {
        // The top of the window's visible display frame equals the status bar height only while
        // that bar is shown above the content, e.g. 63 with a 63 px bar.
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    protected int getBackgroundColor() {
        // Goes through the overridden getResources below, so it uses the font-scaled Resources;
        // the colour value itself comes from R.color.colorPrimary.
        return getResources().getColor(R.color.colorPrimary);
    }

    protected void onRightClick() {

    }

    /**
     * Hides the keyboard only when the focused view is an EditText that the input method reports
     * as active; the activity finishes in every case.
     */
    public void onBackClick() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null && imm != null && getCurrentFocus() instanceof EditText) {
            if (imm.isActive(getCurrentFocus())) {
                hideSoftInput(getCurrentFocus().getWindowToken());
            }
        }

        finish();
    }

    /**
     * Super is not called, so every back press ends in onBackClick and finish instead of the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * 判断输入框是否处于活动状态
     *
     * @return true：处于输入状态 false：非输入状态
     */
    private boolean isInputActive() {
        // Combines the same three checks that onBackClick makes before hiding the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && getCurrentFocus() instanceof EditText && imm.isActive(getCurrentFocus());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed unless softInputMode is exactly
        // SOFT_INPUT_STATE_VISIBLE; in that case the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The popup drops below the toolbar, shifted right by 20% of the screen width. On a 1080 px
     * screen it starts at 216 px and, at 648 px wide, ends at 864 px, which centres it.
     */
    protected void onMidClick() {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(mToolbar, (int) (ScreenUtils.getScreenSize(this).x * 0.20), 0);
        }
    }

    /**
     * Shows the middle icon and zeroes the title layout's end margin; the cast requires the title
     * layout to sit inside a RelativeLayout.
     */
    public void setMidImg(int img) {
        if (ivMid != null) {
            ivMid.setImageResource(img);
            ivMid.setVisibility(View.VISIBLE);
        }
        if(mTitleLayout != null){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            params.setMarginEnd(0);
        }
    }

    /**
     * The left text and left image are mutually exclusive: showing one hides the other and makes
     * the back area visible. The right-side setters follow the same pattern.
     */
    public void setLeftText(String text) {
        if (tvLeft != null) {
            tvLeft.setText(text);
            tvLeft.setVisibility(View.VISIBLE);
        }
        if (ivLeft != null) {
            ivLeft.setVisibility(View.GONE);
        }
        if (layoutBack != null) {
            layoutBack.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftImage(int resId) {
        if (ivLeft != null) {
            ivLeft.setImageResource(resId);
            ivLeft.setVisibility(View.VISIBLE);
        }
        if (tvLeft != null) {
            tvLeft.setVisibility(View.GONE);
        }
        if (layoutBack != null) {
            layoutBack.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
        if (layoutMenu != null) {
            layoutMenu.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImg(int resId) {
        if (ivRight != null) {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(View.VISIBLE);
        }
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
        if (layoutMenu != null) {
            layoutMenu.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With id 0 the text is left untouched, yet the right image is still hidden and the menu area
     * shown.
     */
    protected void setRightText(int id) {
        if (tvRight != null && id != 0) {
            tvRight.setText(id);
            tvRight.setVisibility(View.VISIBLE);
        }
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
        if (layoutMenu != null) {
            layoutMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes to the toolbar TextView instead of calling super, so the Activity's own title is not
     * changed; without a title view this does nothing.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (toolbar_title != null) {
            toolbar_title.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbar_title != null) {
            toolbar_title.setText(titleId);
        }
    }

    /**
     * Swaps the static title for the editable one; both views must exist.
     */
    protected void showEditTitle() {
        toolbar_et_title.setVisibility(View.VISIBLE);
        toolbar_title.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Portrait is requested before super.onResume, and only when the screen is not already
        // portrait, so an unchanged orientation is not requested again.
        if (shouldPortrait() && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        if (statisticsAble) {
            MANServiceProvider.getService().getMANPageHitHelper().pageAppear(this);
            putPageParams();
        }
    }

    /**
     * 传递页面表单信息(内置用户手机号)
     */
    protected void putPageParams() {
        // Any null link in the chain or an empty user name skips the update, so no mobile property
        // is sent for a signed-out user.
        UserResponse info = ACacheUtil.getUser();
        if (info != null) {
            UserResponse.SelfBean self = info.getSelf();
            if (self != null) {
                String phone = self.getUserName();
                if (!StringUtils.isEmpty(phone)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(map);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statisticsAble) {
            MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(this);
        }
    }

    /**
     * Error, network-error and empty states below get a reload click that calls onReloadThe.
     */
    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, null);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, view -> onReloadThe());
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, view -> onReloadThe());
    }

    @Override
    public void showNormal() {
        // Uses the empty-state toggle with a null message.
        toggleShowEmpty(true, null, view -> onReloadThe());
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty(true, "暂无数据", view -> onReloadThe());
    }

    public void showNormal(String msg) {
        toggleShowEmpty(true, msg, view -> onReloadThe());
    }

    public boolean checkNet() {
        return checkNet(true);
    }

    public boolean checkNet(boolean tips) {
        // Offline with a live activity shows the settings dialog and returns false. Offline while
        // finishing or destroyed returns true without a dialog.
        if (!NetUtils.isNetworkConnected(this) && !isFinishing() && !isDestroyed()) {
            showNetErrorDialog();
            return false;
        }
        return true;
    }

    @Override
    public void restore() {
        restoreView();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Dialogs are skipped once the activity is finishing or destroyed, because showing a
        // dialog for such an activity can throw.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * Override to reload after a tap on the error, network-error or empty views.
     */
    protected void onReloadThe() {

    }

    protected void showNetErrorDialog() {
        // The dialog cannot be cancelled by back or an outside tap; the positive button opens the
        // wireless settings screen.
        new MaterialDialog.Builder(this)
                .content("当前无网络连接，是否设置？")
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                })
                .onNegative((dialog, which) -> dialog.dismiss()).show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super runs first, so views always receive the event. Returning true for a fast click
        // therefore only changes the reported result and skips the keyboard check.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ClickUtils.isFastClick(ev)) {
                return true;
            }
            /**
             * 点击editText区域之外的地方隐藏软键盘
             */
            View view = getCurrentFocus();
            // The keyboard hides on ACTION_DOWN only when focus is an EditText and the touch lands
            // outside its bounds.
            if (view != null && isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return dispatchTouchEvent;
    }

    /**
     * The touch point is compared against the view's window location with strict bounds, so its
     * edges count as outside. For an EditText at (40, 300) sized 1000 by 120, a touch at (500,
     * 350) returns false and one at (500, 450) returns true; any other view type returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token does nothing. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED
     * on screen.
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void setEditVisible(boolean isEdit) {
        toolbar_et_title.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        toolbar_title.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        // Cancels requests tagged with this activity before it stops, so their callbacks do not
        // reach a stopped screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onStop();
    }

    /**
     * FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS are set or cleared together.
     */
    public void fullscreen(boolean enable) {
        WindowManager.LayoutParams attr = getWindow().getAttributes();

        if (enable) {
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Empty no-argument hook, separate from Context.startService(Intent), which has a different
     * signature.
     */
    public void startService() {
    }

    protected boolean shouldPortrait() {
        return true;
    }

    @Override
    public Resources getResources() {
        // The scale is read on every call, default 1, so a changed preference applies to later
        // resource lookups.
        float scale = PreferenceUtil.readFloat("KEY_FONT_SCALE", 1);
        return TextSizeUtil.getResources(this, super.getResources(), scale);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Applies the same stored scale to the base context before the activity is attached to it.
        float scale = PreferenceUtil.readFloat("KEY_FONT_SCALE", 1);
        super.attachBaseContext(TextSizeUtil.attachBaseContext(base, scale));
    }
}
