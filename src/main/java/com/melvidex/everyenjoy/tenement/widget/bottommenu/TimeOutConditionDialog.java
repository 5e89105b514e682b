/*
 * Shows a bottom-sheet dialog of query condition groups as chips, loads the groups from the
 * server, tracks the tag ids picked in each group and reports them to a listener. The constructor
 * runs init, which builds the list through initList and then calls requestData. A successful
 * response goes to addData, and setData flattens each group into a header item followed by its
 * tags. setData also records header positions in rows and creates one TimeOutConditionPost per
 * group in conditions, keyed by group id. Holders read selection through getCheckState and send
 * clicks to onItemClick; Clear rebuilds from parentList, and Confirm passes getChooseList to the
 * listener and dismisses.
 */
package com.melvidex.everyenjoy.tenement.widget.bottommenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.dialog.BottomDialog;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.databinding.DialogTimeOutConditionBinding;
import com.melvidex.everyenjoy.tenement.holder.timeout.TimeOutConditionGroupHolder;
import com.melvidex.everyenjoy.tenement.holder.timeout.TimeOutConditionHolder;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionBase;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionGroup;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionPost;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionResult;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionTag;
import com.melvidex.everyenjoy.tenement.model.timeout.TimeOutConditionTagParent;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TimeOutConditionDialog extends BottomDialog implements View.OnClickListener {

    /**
     * Callback for the owner of the dialog; both methods receive the same per-group post objects
     * that the dialog keeps editing, filtered by getChooseList.
     */
    public interface TimeOutDialogListener {
        void onConfirm(List<TimeOutConditionPost> conditionList);//点击确定
        void onInitFinish(List<TimeOutConditionPost> conditionList);//初始化完成
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer by adding 0.5 before truncating,
     * e.g. density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, so 21.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private RecyclerView content;

    /**
     * Keyed by group id (the tags' pid); each value's tags list holds the selected tag ids of that
     * group and is what gets posted.
     */
    private SparseArray<TimeOutConditionPost> conditions;//记录查询条件
    /**
     * Last group list from the server; Clear rebuilds from it and getChooseList reads group names
     * from it by index.
     */
    private List<TimeOutConditionTagParent> parentList;

    /**
     * Flat adapter list shared with the adapter by reference, so setData edits it in place and
     * never replaces it.
     */
    private List<TimeOutConditionBase> data;//数据集
    private DefaultAdapter<TimeOutConditionBase> adapter;
    private TimeOutDialogListener listener;

    private BottomSheetBehavior<FrameLayout> behavior;

    private DialogTimeOutConditionBinding binding;
    /**
     * Index in data of each group header; entries past the number of non-empty groups stay 0.
     */
    private int[] rows;//记录组条目的位置

    public TimeOutConditionDialog(Context context, TimeOutDialogListener listener) {
        super(context, R.style.BottomDialogStyle);
        this.listener = listener;
        // Posted so that it runs after the sheet view exists; the peek height is then set to the
        // parent height read through reflection, which makes the sheet open fully expanded, and a
        // missing or inaccessible field only prints the stack trace and leaves the peek height as
        // it was.
        contentView.post(() -> {
            behavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            try {
                @SuppressLint("SoonBlockedPrivateApi") Field field = BottomSheetBehavior.class.getDeclaredField("parentHeight");
                field.setAccessible(true);
                int height = (int) field.get(behavior);
                behavior.setPeekHeight(height);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
        // Owner activity is set before init because requestData passes getOwnerActivity to the
        // callback.
        if (context instanceof Activity) {
            setOwnerActivity(((Activity) context));
        }
        init();
    }

    /**
     * Overrides the base dialog's flip behaviour to always report false.
     */
    @Override
    public boolean canFlip() {
        return false;
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        binding = DialogTimeOutConditionBinding.inflate(getLayoutInflater());
        setCustomView(binding.getRoot());
        // Pushes the content down by a fixed dimension resource so the sheet does not cover the
        // whole screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.findViewById(R.id.content_view).getLayoutParams();
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_800);

        content = binding.dialogTimeOutConditionBtnContent;
        //清除
        binding.dialogTimeOutConditionBtnClear.setOnClickListener(new ClickProxy(this));
        //确认
        binding.dialogTimeOutConditionBtnConfirm.setOnClickListener(new ClickProxy(this));

        // initList must run before requestData, because addData and setData use data and adapter,
        // which initList creates.
        initList();
        requestData();
    }


    /**
     * Parses an inline JSON result and feeds its list through addData, the same path a server
     * response takes.
     */
    private void testData() {
        TimeOutConditionResult conditionResult = GsonUtils.gsonToBean("{\n" +
                "    \"errCode\": 0,\n" +
                "    \"errMsg\": \"执行成功\",\n" +
                "    \"list\": [\n" +
                "        {\n" +
                "            \"isRequired\": 1,\n" +
                "            \"name\": \"查询范围\",\n" +
                "            \"isOdd\": 1,\n" +
                "            \"id\": 1,\n" +
                "            \"tags\": [\n" +
                "                {\n" +
                "                    \"name\": \"我的\",\n" +
                "                    \"pid\": 1,\n" +
                "                    \"id\": 1\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"全部\",\n" +
                "                    \"pid\": 1,\n" +
                "                    \"id\": 2\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"isRequired\": 0,\n" +
                "            \"name\": \"接单状态\",\n" +
                "            \"isOdd\": 0,\n" +
                "            \"id\": 2,\n" +
                "            \"tags\": [\n" +
                "                {\n" +
                "                    \"name\": \"超时\",\n" +
                "                    \"pid\": 2,\n" +
                "                    \"id\": 3\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"isRequired\": 0,\n" +
                "            \"name\": \"评价结果\",\n" +
                "            \"isOdd\": 0,\n" +
                "            \"id\": 4,\n" +
                "            \"tags\": [\n" +
                "                {\n" +
                "                    \"name\": \"不满意\",\n" +
                "                    \"pid\": 4,\n" +
                "                    \"id\": 9\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"isRequired\": 0,\n" +
                "            \"name\": \"工单处理时长\",\n" +
                "            \"isOdd\": 0,\n" +
                "            \"id\": 3,\n" +
                "            \"tags\": [\n" +
                "                {\n" +
                "                    \"name\": \"0~24小时\",\n" +
                "                    \"pid\": 3,\n" +
                "                    \"id\": 4\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"1～3天\",\n" +
                "                    \"pid\": 3,\n" +
                "                    \"id\": 5\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"4～7天\",\n" +
                "                    \"pid\": 3,\n" +
                "                    \"id\": 6\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"8～15天\",\n" +
                "                    \"pid\": 3,\n" +
                "                    \"id\": 7\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"16～30天\",\n" +
                "                    \"pid\": 3,\n" +
                "                    \"id\": 8\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"isRequired\": 0,\n" +
                "            \"name\": \"抽审结果\",\n" +
                "            \"isOdd\": 0,\n" +
                "            \"id\": 5,\n" +
                "            \"tags\": [\n" +
                "                {\n" +
                "                    \"name\": \"不合格\",\n" +
                "                    \"pid\": 5,\n" +
                "                    \"id\": 10\n" +
                "                }\n" +
                "            ]\n" +
                "        }\n" +
                "    ]\n" +
                "}", TimeOutConditionResult.class);
        addData(conditionResult.list);
    }
    /**
     * 获取查询条件数据
     */
    private void requestData() {
        // Tagged with this dialog so onDetachedFromWindow can cancel the request; only the success
        // case is handled here.
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/getMaintainQueryCategory")
                .addParams("sceneId", "1")
                .build()
                .execute(new BaseCallback<TimeOutConditionResult>(getContext(), (BaseView) getOwnerActivity()) {
                    @Override
                    public void onSuccess(TimeOutConditionResult result, int id) {
                        addData(result.list);
                    }


                });
    }

    /**
     * Entry point for fresh group data; a null list is ignored, leaving the previous state
     * untouched.
     */
    private void addData(List<TimeOutConditionTagParent> list) {
        if (list == null) return;
        // Created only once; later calls reuse the map and setData overwrites its entries per
        // group id.
        if (conditions == null) {
            conditions = new SparseArray<>();
        }
        setData(list);
        adapter.notifyDataSetChanged();
        // Reports the initial selection, which for required groups already holds their first tag.
        listener.onInitFinish(getChooseList());
    }

    /**
     * Rebuilds the flat list and resets every group's selection, so it serves both first load and
     * Clear. Example: group A with one tag and group B with two gives data [A, a1, B, b1, b2] and
     * rows {0, 2}.
     */
    private void setData(List<TimeOutConditionTagParent> list) {
        data.clear();
        rows = new int[list.size()];
        parentList = list;
        int index = 0;
        for (TimeOutConditionTagParent tagParent : list) {
            // Groups without tags get no header, no post and no row entry, so they never appear in
            // the list or in the result.
            if (tagParent.tags == null || tagParent.tags.size() == 0) continue;
            TimeOutConditionGroup group = new TimeOutConditionGroup();
            group.groupName = tagParent.name;

            TimeOutConditionPost post = new TimeOutConditionPost();
            post.id = tagParent.id;
            post.isOdd = tagParent.isOdd;
            post.isRequired = tagParent.isRequired;
            post.tags = new ArrayList<>();
            // Required groups start with their first tag selected, so a required group is never
            // empty after a reset.
            if (post.isRequired == 1) {//必选，默认选择第一个
                if (tagParent.tags != null && tagParent.tags.size() > 0) {
                    post.tags.add(tagParent.tags.get(0).id);
                }
            }
            // Replaces any previous post for this id, which discards the user's earlier picks on
            // Clear.
            conditions.put(tagParent.id, post);

            // Header position is the size of data before the header is added, so it equals the
            // header's index in data.
            rows[index++] = data.size();
            data.add(group);
            data.addAll(tagParent.tags);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels pending requests tagged with this dialog so a late response does not reach a
        // detached dialog.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDetachedFromWindow();
    }

    private void initList() {
        content.setLayoutManager(ChipsLayoutManager.newBuilder(getContext())
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowBreaker(new IRowBreaker() {
                    @Override
                    public boolean isItemBreakRow(int position) {
                        // 组标题独占一行：组标题前后都换行
                        boolean isBreak = false;
                        // Returns true for position 0, for every header index and for the item
                        // just before each header. With rows {0, 2}, positions 0, 1 and 2 break
                        // and 3 and 4 do not. Unused zero entries in rows match only position 0,
                        // which already breaks.
                        for (int row : rows) {
                            if (position == 0 || row == position || row - 1 == position) {
                                isBreak = true;
                                break;
                            }
                        }
                        return isBreak;
                    }
                })
                .build());


        data = new ArrayList<>();
        adapter = new DefaultAdapter<TimeOutConditionBase>(getContext(), data, R.layout.item_time_out_condition, new DefaultAdapterViewListener<TimeOutConditionBase>() {
            @Override
            public CustomHolder<TimeOutConditionBase> getBodyHolder(Context context, List<TimeOutConditionBase> data, int itemResId) {
                TimeOutConditionHolder holder = new TimeOutConditionHolder(context, data, itemResId);
                // Holders do not store selection; they ask the dialog by position on each bind,
                // which is why onItemClick refreshes the whole adapter.
                holder.setGetter(position -> getCheckState(position));
                holder.setOnTOnToolsItemClickListener((position, bean) -> onItemClick(position, bean));
                return holder;
            }
        }) {
            // Extra view type for group headers, returned in place of the base type.
            private final int GROUP = 99999;

            @Override
            public int getItemViewType(int position) {
                int viewType = super.getItemViewType(position);
                // Only items whose base type equals 100000 and that report isGroup are switched to
                // the header type; the rest keep the base type.
                return viewType == 100000 && TimeOutConditionDialog.this.data.get(position).isGroup() ? GROUP : viewType;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Headers get their own holder and layout; every other type is created by the base
                // adapter through getBodyHolder.
                return viewType == GROUP ? new TimeOutConditionGroupHolder(context, TimeOutConditionDialog.this.data, R.layout.item_time_out_condition_group) : super.onCreateViewHolder(parent, viewType);
            }
        };

        content.setAdapter(adapter);
    }


    /**
     * A tag is checked when its id is in the post of its parent group, found through the tag's
     * pid; headers are never checked. Requires conditions to already hold a post for every shown
     * pid.
     */
    private boolean getCheckState(int position) {
        if (data.get(position) instanceof TimeOutConditionTag) {
            TimeOutConditionTag tag = (TimeOutConditionTag) data.get(position);
            return conditions.get(tag.pid).tags.contains(tag.id);
        }
        return false;
    }

    /**
     * Toggles a tag. Unchecked: in a single-select group (isOdd 1) the old pick is cleared first,
     * so with [2] selected, clicking tag 3 leaves [3]; in a multi-select group the id is appended.
     */
    private void onItemClick(int position, TimeOutConditionBase bean) {
        if (bean instanceof TimeOutConditionTag) {
            TimeOutConditionPost post = conditions.get(((TimeOutConditionTag) bean).pid);
            if (!getCheckState(position)) {
                if (post.isOdd == 1) {//单选,先清空再选择
                    post.tags.clear();
                }
                post.tags.add(((TimeOutConditionTag) bean).id);
            } else {
                int index = post.tags.indexOf(((TimeOutConditionTag) bean).id);
                // Removal is refused only when the group is required and this is its last pick,
                // e.g. required with [4] selected and 4 clicked again leaves [4].
                if (index >= 0 && (post.tags.size() > 1 || post.isRequired != 1)) {//如果是必填，且当前只有一个选中，此次操作为取消选择，不接受该操作
                    post.tags.remove(index);
                }
            }
        }
        // Runs for headers too, although they change nothing.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_time_out_condition_btn_clear) {
            if (parentList != null) {
                // Clear resets to the defaults from setData instead of emptying everything, so
                // required groups keep their first tag.
                setData(parentList);
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.dialog_time_out_condition_btn_confirm) {
            List<TimeOutConditionPost> conditions = getChooseList();
            // A null result means nothing has loaded yet or a required group is empty; then the
            // dialog stays open and the listener is not called.
            if (listener != null && conditions != null) {
                listener.onConfirm(getChooseList());
                dismiss();
            }
        }
    }

    /**
     * 获取选择结果
     */
    public List<TimeOutConditionPost> getChooseList() {
        // Walks the posts in the map's key order and keeps those with at least one tag, so the
        // result can be empty when nothing is picked and no group is required.
        if (conditions == null || conditions.size() == 0) return null;
        List<TimeOutConditionPost> list = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.valueAt(i).tags.size() > 0) {
                list.add(conditions.valueAt(i));
            } else if (conditions.valueAt(i).isRequired == 1) {
                // The group name shown in the prompt is taken from parentList at the same index i
                // as the post in the map.
                ToastUtils.showToastGravityCenter("请选择" + parentList.get(i).name);
                return null;
            }
        }
        return list;
    }
}
