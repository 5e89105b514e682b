/*
 * Reads the device's images, plus videos when asked, from the media store on one background
 * thread. On the main thread it then groups them by directory and fills a RecyclerView grid. A
 * bottom button opens a popup of directories, and choosing one swaps the grid's photos while the
 * selection held in PhotoGridAdapter stays. Checks pass through the host's OnItemCheckListener,
 * which can refuse them, and taps go to OnPhotoClickListener. getSelection returns null until
 * onCreateView has created the adapter.
 */
package com.melvidex.everyenjoy.library.localimage.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvidex.everyenjoy.library.databinding.PickerItemDirectoryBinding;
import com.melvidex.everyenjoy.library.databinding.PickerItemPhotoBinding;
import com.melvidex.everyenjoy.library.localimage.entity.Photo;
import com.melvidex.everyenjoy.library.localimage.event.OnItemCheckListener;
import com.melvidex.everyenjoy.library.localimage.event.OnPhotoClickListener;
import com.melvidex.everyenjoy.library.localimage.event.Selectable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册网格：列出设备上的图片（可含视频），按目录筛选，点击勾选。
 * The host passes the options in the arguments (see newInstance) and listens through
 * setOnItemCheckListener and setOnPhotoClickListener; a camera tile, when shown, reports position
 * 0 with showCamera true.
 */
public class PhotoPickerFragment extends Fragment {

    /**
     * Keys for the options newInstance writes into the arguments. The arguments survive
     * recreation, so onCreateView reads the same options after a rotation.
     */
    private static final String ARG_SHOW_CAMERA = "show_camera";
    private static final String ARG_SHOW_GIF = "show_gif";
    private static final String ARG_SHOW_VIDEO = "show_video";
    private static final String ARG_COLUMN = "column";

    /**
     * Told when a media scan requested for a file has finished.
     */
    public interface OnImageScannerListener {
        void onFinish();
    }

    /**
     * A single thread runs the loads one after another. onDestroy shuts it down with shutdownNow,
     * which interrupts a query still running.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted here because views may only be changed on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PhotoGridAdapter mAdapter;
    private TextView mDirectoryButton;
    private ListPopupWindow mDirectoryPopup;
    /**
     * Directory name to its photos, in the order first met (newest first); the first entry holds
     * every photo.
     */
    private final Map<String, List<Photo>> mDirectories = new LinkedHashMap<>();
    /**
     * Also the key of the first directory entry, so it differs between image-only and
     * image-and-video mode.
     */
    private String mAllDirectoryName;

    private OnItemCheckListener mOnItemCheckListener;
    private OnPhotoClickListener mOnPhotoClickListener;

    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean showVideo, int column) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_SHOW_GIF, showGif);
        args.putBoolean(ARG_SHOW_VIDEO, showVideo);
        args.putInt(ARG_COLUMN, column);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.mOnItemCheckListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.mOnPhotoClickListener = listener;
    }

    public Selectable getSelection() {
        return mAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, every option takes its default: no camera, no GIF, no video and 3
        // columns.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Context context = requireContext();
        mAllDirectoryName = args.getBoolean(ARG_SHOW_VIDEO) ? "图片和视频" : "所有图片";

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        RecyclerView recyclerView = new RecyclerView(context);
        // A column count of 0 or less becomes 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, args.getInt(ARG_COLUMN, 3))));
        mAdapter = new PhotoGridAdapter(args.getBoolean(ARG_SHOW_CAMERA));
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        FrameLayout bottomBar = new FrameLayout(context);
        bottomBar.setBackgroundColor(Color.parseColor("#CC000000"));
        mDirectoryButton = new TextView(context);
        mDirectoryButton.setTextColor(Color.WHITE);
        mDirectoryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mDirectoryButton.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        mDirectoryButton.setPadding(padding, 0, padding, 0);
        mDirectoryButton.setText(mAllDirectoryName);
        mDirectoryButton.setOnClickListener(v -> showDirectoryPopup());
        bottomBar.addView(mDirectoryButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // The background job gets the application context, so it does not hold the Activity.
        loadPhotos(context.getApplicationContext(), args.getBoolean(ARG_SHOW_GIF), args.getBoolean(ARG_SHOW_VIDEO));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is anchored to mDirectoryButton, which goes away with this view, so a showing
        // popup is closed here.
        if (mDirectoryPopup != null && mDirectoryPopup.isShowing()) {
            mDirectoryPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExecutor.shutdownNow();
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen. At a density of 2.0, dp(12) gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Reads the media store off the main thread, newest first, and shows the result.
     */
    private void loadPhotos(Context context, boolean showGif, boolean showVideo) {
        mExecutor.execute(() -> {
            // The three lists are kept index-aligned: the photo, its directory name and its date
            // added share a position.
            List<Photo> photos = new ArrayList<>();
            List<String> buckets = new ArrayList<>();
            List<Long> dates = new ArrayList<>();
            queryMedia(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, showGif, photos, buckets, dates);
            if (showVideo) {
                List<Photo> videos = new ArrayList<>();
                List<String> videoBuckets = new ArrayList<>();
                List<Long> videoDates = new ArrayList<>();
                queryMedia(context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, true, videos, videoBuckets, videoDates);
                // Both queries return newest first, so the videos are merged in by date. i walks
                // past every list entry at least as new as the video, and the video is inserted
                // there. With image dates 50, 30, 10 and video dates 40, 10, the 40 goes in at
                // index 1 and the 10 at the end, after the image with the same date, giving 50,
                // 40, 30, 10, 10.
                int i = 0;
                for (int v = 0; v < videos.size(); v++) {
                    while (i < dates.size() && dates.get(i) >= videoDates.get(v)) {
                        i++;
                    }
                    photos.add(i, videos.get(v));
                    buckets.add(i, videoBuckets.get(v));
                    dates.add(i, videoDates.get(v));
                    // i also skips the inserted video, so the next video, which is no newer, lands
                    // after it.
                    i++;
                }
            }
            mMainHandler.post(() -> onPhotosLoaded(photos, buckets));
        });
    }

    private static void queryMedia(ContentResolver resolver, Uri uri, boolean video, boolean showGif,
                                   List<Photo> photos, List<String> buckets, List<Long> dates) {
        // Column order matters: the loop reads the path at index 1, the bucket at 3 and the date
        // at 4.
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
        };
        String selection = null;
        String[] selectionArgs = null;
        // GIFs are filtered out in the query only for images. Video queries always pass showGif
        // true, so no MIME filter applies to them.
        if (!video && !showGif) {
            selection = MediaStore.MediaColumns.MIME_TYPE + " != ?";
            selectionArgs = new String[]{"image/gif"};
        }
        try (Cursor cursor = resolver.query(uri, projection, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with no path, or whose file no longer exists at query time, are skipped.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                photos.add(new Photo(path, video));
                String bucket = cursor.getString(3);
                // When the store gives no bucket name, the name of the folder holding the file is
                // used instead.
                buckets.add(TextUtils.isEmpty(bucket) ? new File(path).getParentFile().getName() : bucket);
                dates.add(cursor.getLong(4));
            }
        } catch (RuntimeException e) {
            // no media store, or no permission to read it
            e.printStackTrace();
        }
    }

    private void onPhotosLoaded(List<Photo> photos, List<String> buckets) {
        // The result can arrive after the view was destroyed or the fragment detached. It is then
        // dropped.
        if (mAdapter == null || !isAdded()) {
            return;
        }
        mDirectories.clear();
        // The all-photos entry goes in first, so it heads the popup. It is the same list object
        // that addTakenPhoto inserts into later.
        mDirectories.put(mAllDirectoryName, photos);
        // Each photo is also added to its bucket's list, which is created the first time that name
        // appears. Directories therefore follow the order of their newest photo.
        for (int i = 0; i < photos.size(); i++) {
            List<Photo> list = mDirectories.get(buckets.get(i));
            if (list == null) {
                list = new ArrayList<>();
                mDirectories.put(buckets.get(i), list);
            }
            list.add(photos.get(i));
        }
        // setPhotos copies the list, so the grid's list stays separate from the directory lists.
        mAdapter.setPhotos(photos);
    }

    private void showDirectoryPopup() {
        if (mDirectories.isEmpty()) {
            return;
        }
        // The names are copied once, so popup positions match this list while it is open.
        final List<String> names = new ArrayList<>(mDirectories.keySet());
        mDirectoryPopup = new ListPopupWindow(requireContext());
        mDirectoryPopup.setAnchorView(mDirectoryButton);
        mDirectoryPopup.setWidth(getResources().getDisplayMetrics().widthPixels);
        mDirectoryPopup.setModal(true);
        mDirectoryPopup.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return names.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                PickerItemDirectoryBinding binding = convertView == null
                        ? PickerItemDirectoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                        : PickerItemDirectoryBinding.bind(convertView);
                List<Photo> photos = mDirectories.get(names.get(position));
                binding.tvDirName.setText(names.get(position));
                // Shows the directory size, for example 12张, and uses the first photo, the newest,
                // as the cover.
                binding.tvDirCount.setText(photos.size() + "张");
                if (!photos.isEmpty()) {
                    Glide.with(PhotoPickerFragment.this).load(photos.get(0).getPath()).centerCrop().into(binding.ivDirCover);
                }
                return binding.getRoot();
            }
        });
        mDirectoryPopup.setOnItemClickListener((parent, view, position, id) -> {
            mDirectoryButton.setText(names.get(position));
            // Only the shown photos change. mSelected is kept, so photos checked in other
            // directories stay selected.
            mAdapter.setPhotos(mDirectories.get(names.get(position)));
            mDirectoryPopup.dismiss();
        });
        mDirectoryPopup.show();
    }

    /**
     * The photo grid; keeps the selection across directories.
     */
    private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {

        private static final int TYPE_CAMERA = 1;
        private static final int TYPE_PHOTO = 2;

        private final boolean mShowCamera;
        /**
         * The photos shown now, not counting the camera tile.
         */
        private final List<Photo> mPhotos = new ArrayList<>();
        /**
         * Kept in the order checked. As a list, contains and remove work through Photo.equals on
         * the path.
         */
        private final List<Photo> mSelected = new ArrayList<>();

        PhotoGridAdapter(boolean showCamera) {
            this.mShowCamera = showCamera;
        }

        void setPhotos(List<Photo> photos) {
            mPhotos.clear();
            if (photos != null) {
                mPhotos.addAll(photos);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // With the camera tile on, position 0 is the camera and position p shows mPhotos at p
            // - 1.
            return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
        }

        @Override
        public int getItemCount() {
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both tile types share one layout. The camera tile just hides the selection and video
            // overlays.
            PickerItemPhotoBinding binding = PickerItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PickerItemPhotoBinding binding = PickerItemPhotoBinding.bind(holder.itemView);
            if (getItemViewType(position) == TYPE_CAMERA) {
                // A recycled holder may still have a Glide load pending from a photo. Clearing it
                // stops that load from later replacing the camera icon.
                Glide.with(PhotoPickerFragment.this).clear(binding.ivPhoto);
                binding.ivPhoto.setScaleType(android.widget.ImageView.ScaleType.CENTER);
                binding.ivPhoto.setImageResource(android.R.drawable.ic_menu_camera);
                binding.vSelected.setVisibility(View.GONE);
                binding.vVideo.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (mOnPhotoClickListener != null) {
                        // The camera tile reports its adapter position, 0, with showCamera true.
                        mOnPhotoClickListener.onClick(v, holder.getAdapterPosition(), true);
                    }
                });
                return;
            }
            Photo photo = mPhotos.get(position - (mShowCamera ? 1 : 0));
            binding.ivPhoto.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            Glide.with(PhotoPickerFragment.this).load(photo.getPath()).centerCrop().into(binding.ivPhoto);
            binding.vVideo.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
            binding.vSelected.setVisibility(View.VISIBLE);
            binding.vSelected.setSelected(isSelected(photo));
            binding.ivPhoto.setOnClickListener(v -> {
                if (mOnPhotoClickListener != null) {
                    // The position is given without the camera tile, so the host can pass it
                    // straight to getPhoto.
                    mOnPhotoClickListener.onClick(v, holder.getAdapterPosition() - (mShowCamera ? 1 : 0), false);
                }
            });
            binding.vSelected.setOnClickListener(v -> {
                // Read at click time, since the holder may have moved since it was bound.
                int adapterPosition = holder.getAdapterPosition();
                boolean checked = isSelected(photo);
                // The listener gets the new checked state and the count after the change. With 2
                // selected, checking a third reports true and 3, and unchecking one reports false
                // and 1. The change happens only if there is no listener or it returns true.
                boolean allowed = mOnItemCheckListener == null || mOnItemCheckListener.OnItemCheck(
                        adapterPosition, photo, !checked, getSelectedItemCount() + (checked ? -1 : 1));
                if (allowed) {
                    toggleSelection(photo);
                    notifyItemChanged(adapterPosition);
                }
            });
        }

        @Override
        public void clearSelection() {
            mSelected.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean isSelected(Photo photo) {
            return mSelected.contains(photo);
        }

        @Override
        public void toggleSelection(Photo photo) {
            // remove returns false when the photo was not selected, so this one call both unchecks
            // and checks.
            if (!mSelected.remove(photo)) {
                mSelected.add(photo);
            }
        }

        @Override
        public int getSelectedItemCount() {
            return mSelected.size();
        }

        @Override
        public List<Photo> getSelectedPhotos() {
            // Returns the live list rather than a copy.
            return mSelected;
        }

        /**
         * The photo at a position given to OnPhotoClickListener for a photo tile.
         */
        Photo getPhoto(int photoPosition) {
            return mPhotos.get(photoPosition);
        }
    }

    /**
     * The photo behind a tile position reported through OnPhotoClickListener (camera tile not
     * counted).
     */
    public Photo getPhoto(int photoPosition) {
        return mAdapter.getPhoto(photoPosition);
    }

    /**
     * Adds a newly taken photo at the top of the grid, selected.
     */
    public void addTakenPhoto(String path) {
        Photo photo = new Photo(path, false);
        // The entry is missing before the first load has finished, and then only the grid gets the
        // photo.
        List<Photo> all = mDirectories.get(mAllDirectoryName);
        if (all != null) {
            all.add(0, photo);
        }
        // The photo goes to the front of whichever directory is shown, and it is selected.
        // getSelectedItemCount therefore rises by one, which is why the activity checks its limit
        // before calling this.
        mAdapter.mPhotos.add(0, photo);
        mAdapter.toggleSelection(photo);
        // Refreshes the whole grid, since every tile after the insert shifts by one.
        mAdapter.notifyDataSetChanged();
    }
}
