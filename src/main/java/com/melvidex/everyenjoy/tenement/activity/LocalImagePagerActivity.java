/*
 * Shows a swipeable, full-screen gallery of the image paths passed in the launch bundle, opening
 * at the given index. The isNodel and saveAble extras choose what the title bar's right button
 * does: delete the current image after a confirm dialog, save it to the device, or nothing.
 * Deleting edits the path list in place, hands it back to the adapter and stores it in
 * EnjoyApplication with a changed flag, and closes the screen once the list is empty. Saving loads
 * the current image as a bitmap through Glide, then writes the bitmap for a web URL or copies the
 * file for a local path, and media-scans the result before showing a success or failure tip.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoPickerFragment;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoUtil;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.LocalImagePagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityLocalimagepagerBinding;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

public class LocalImagePagerActivity extends NewBaseActivity<ActivityLocalimagepagerBinding> {
    public final static int CODE_FROM_REPAIRS = 225;       //报修
    public final static int CODE_FROM_TOPICS = 226;       //话题

    @SuppressWarnings("all")
    ViewPager vpPhotos;
    private LocalImagePagerAdapter photoPagerAdapter;

    /**
     * Seeded from the "index" extra and kept in step by onPageSelected; the right-button handlers
     * read vpPhotos.getCurrentItem() instead.
     */
    private int mCurrentPageIndex = 0; // 当前页索引
    private ArrayList<String> mPaths;
    /**
     * False means delete mode; when true, the button saves only if saveAble is also true,
     * otherwise no right button is set.
     */
    private boolean isNodel;
    private boolean saveAble;
    private int flag;//来源
    /**
     * Held in a field so the client callbacks, created before the connection exists, can reach it.
     */
    private MediaScannerConnection mMediaConnection;//媒体扫描
    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt falls back to 0, so a missing index opens the first image; a missing isNodel
        // means delete mode.
        mCurrentPageIndex = extras.getInt("index");
        mPaths = extras.getStringArrayList("paths");
        flag = extras.getInt("flag");
        isNodel = extras.getBoolean("isNodel",false);
        saveAble=extras.getBoolean("saveAble",false);
    }

    @Override
    protected void initViewAndData() {
        vpPhotos = getBinding().vpPhotos;
        setTitle("图片浏览");
        if(!isNodel){
            setRightImg(R.drawable.delete);
        }else {
            if(saveAble){
                setRightText(R.string.label_save);
            }
        }
        // Keeps three pages on each side of the current one alive, so short swipes back do not
        // reload them.
        vpPhotos.setOffscreenPageLimit(3);
        photoPagerAdapter = new LocalImagePagerAdapter(Glide.with(this), mPaths, this);

        vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                mCurrentPageIndex = index;
            }
        });
        // The adapter must be set first: ViewPager ignores setCurrentItem while it has no adapter
        // or no pages, which would lose the starting index.
        vpPhotos.setAdapter(photoPagerAdapter);
        vpPhotos.setCurrentItem(mCurrentPageIndex);
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @SuppressWarnings("all")
    @Override
    protected int getNavigationColor() {
        return android.R.color.transparent;
    }

    @Override
    protected boolean drawSystemNavigationBarBg() {
        return true;
    }

    @SuppressWarnings("all")
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if(!isNodel){
            new MaterialDialog.Builder(this)
                    .title("提示：")
                    .content("确定删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which)-> deleteThisPhotoforPaths(vpPhotos.getCurrentItem()))
                    .show();
        }else {
            if(saveAble){
                // Every saved image is decoded as a bitmap, but only the web-URL branch uses it;
                // the local branch copies the file itself.
                Glide.with(this).asBitmap().load(mPaths.get(vpPhotos.getCurrentItem())).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(Patterns.WEB_URL.matcher(mPaths.get(vpPhotos.getCurrentItem())).matches()){
                            String path = BitmapUtil.saveBitmap(LocalImagePagerActivity.this,resource, mPaths.get(vpPhotos.getCurrentItem()).substring(mPaths.get(vpPhotos.getCurrentItem()).lastIndexOf("/")));
                            if(!TextUtils.isEmpty(path)){
                               PhotoUtil.ScannerImage(LocalImagePagerActivity.this,path, ()-> TipUtil.showDialogTip(LocalImagePagerActivity.this,getString(R.string.save_success),false));
                            }else{
                                TipUtil.showDialogTip(LocalImagePagerActivity.this,getString(R.string.save_failed),false);
                            }
                        }else{
                            // The target name is the save folder plus "ZljPhoto" plus whole
                            // seconds, e.g. 1700000000123 ms becomes "1700000000.jpg".
                            FileUtil.copyFile(mPaths.get(vpPhotos.getCurrentItem()), FileUtil.getSaveImagePath(LocalImagePagerActivity.this) + "ZljPhoto" + File.separator + (System.currentTimeMillis())/1000+".jpg", new FileUtil.MyCopyListener() {
                                @Override
                                public void onSuccess(String currentfile) {
                                    PhotoUtil.ScannerImage(LocalImagePagerActivity.this, currentfile, ()-> TipUtil.showDialogTip(LocalImagePagerActivity.this,getString(R.string.save_success),false));
                                }

                                @Override
                                public void onFailed() {
                                    TipUtil.showDialogTip(LocalImagePagerActivity.this,getString(R.string.save_failed),false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }
/**
     * 创建媒体扫描
     */
    private void ScannerImage(final String path, final PhotoPickerFragment.OnImageScannerListener onImageScannerListener) {
        // Creates a scanner connection that scans the path as image/png once connected, then
        // disconnects and calls the listener; failures while creating or connecting are only
        // printed.
        try {
            mMediaConnection = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    // scanFile is valid only after the connection is up, so it runs in this
                    // callback rather than after connect().
                    mMediaConnection.scanFile(path, "image/png");
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // Disconnects before notifying, so the listener runs with the scanner already
                    // released.
                    mMediaConnection.disconnect();
                    onImageScannerListener.onFinish();
                }
            });
            // Connecting is asynchronous; both callbacks arrive later.
            mMediaConnection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除当前展示的图片
     */

    private void deleteThisPhotoforPaths(int item) {
        // item is the pager's current position, so it indexes the same list the adapter shows.
        mPaths.remove(item);
        photoPagerAdapter.setPaths(mPaths);
        // The flag is raised before the shortened list is stored.
        EnjoyApplication.isLocalPathChanged = true;
         EnjoyApplication.setLocalPaths(mPaths);
        if (mPaths.size() == 0) {
            finish();
        } else {
            // Deleting the last image moves to the new last one: with 3 images, removing index 2
            // leaves size 2, so page 1 shows; removing index 0 stays on 0, which now holds the
            // former second image.
            if (item == mPaths.size()) {
                vpPhotos.setCurrentItem(item - 1);
            } else {
                vpPhotos.setCurrentItem(item);
            }
        }
    }

    /**
     * No event-bus events are handled on this screen.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
