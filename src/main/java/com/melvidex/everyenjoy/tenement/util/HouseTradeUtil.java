/*
 * Builds the extra input form for house and parking-space trade requests and checks whether a
 * chosen request type needs that form. The level-3 type ids in level3Array select, by their index,
 * one row from each of the parallel tables of labels, hints and units. createInputView looks up
 * that row, and createItem then adds one horizontal line per label to the parent: a caption, a
 * weighted input box and an optional unit caption. The class keeps no state between calls beyond
 * these constant tables.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;

import java.util.Arrays;

/**
 * Description: 房源交易的util
 */
public class HouseTradeUtil {
    //房源交易的三级类型
    private static final String[] level3Array = {
            "59",//房源出租
            "60",//房源出售
            "61",//车位出租
            "62"//车位出售
    };
    //标签
    private static final String[][] labelsArray = {
            {
                "园区：",
                "房号：",
                "面积：",
                "朝向：",
                "楼层：",
                "装修：",
                "户型：",
                "租金：",
                "钥匙：",
                "目前是否空置：",
                "是否有抵押贷款：",
                "业主姓名：",
                "业主电话：",
                "报盘人员：",
                "报盘岗位："
        },
        {
                "园区：",
                "房号：",
                "面积：",
                "朝向：",
                "楼层：",
                "装修：",
                "户型：",
                "售价：",
                "钥匙：",
                "目前是否空置：",
                "是否有抵押贷款：",
                "业主姓名：",
                "业主电话：",
                "报盘人员：",
                "报盘岗位："
        },
        {
                "园区：",
                "车位（库）号：",
                "靠近几号楼：",
                "租金：",
                "业主是否承担管理费：",
                "车位状态：",
                "业主姓名：",
                "业主电话：",
                "报盘人员：",
                "报盘岗位："
        },
        {
                "园区：",
                "车位（库）号：",
                "靠近几号楼：",
                "售价：",
                "业主是否承担管理费：",
                "车位状态：",
                "业主姓名：",
                "业主电话：",
                "报盘人员：",
                "报盘岗位："
        }
    };
    //输入框提示
    private static final String[][] tipsArray = {
            {"","","","","第X层共X层","清水/简装/精装/豪装","X室X厅X卫X厨X阳","","未收/已收","在租/自住/空置","有抵押/无抵押","","","",""},
            {"","","","","第X层共X层","清水/简装/精装/豪装","X室X厅X卫X厨X阳","","未收/已收","在租/自住/空置","有抵押/无抵押","","","",""},
            {"","","","","是/否","在租/自用/空置","","","",""},
            {"","","","","是/否","在租/自用/空置","","","",""}
    };
    //单位标题
    private static final String[][] unitsArray = {
            {"","","","","","","","元/月","","","","","","",""},
            {"","","","","","","","万元","","","","","","",""},
            {"","","","元/月","","","","","",""},
            {"","","","万元","","","","","",""}
    };

    /**
     * 判断条件
     *
     * @param maintainTypeId 报修级别2
     * @param maintainTypeId3 报修级别3
     */
    public static boolean checkConditions(int maintainTypeId, int maintainTypeId3) {
        // A non-trade level 2 passes with any level 3. A trade level 2 passes only with one of the
        // four trade level-3 ids. For example, a trade level 2 with level 3 = 60 gives true, and
        // with 70 gives false.
        return !isHouseTradeLevel2(maintainTypeId) || isHouseTradeLevel3(maintainTypeId3);
    }

    /**
     * 判断level3_id是否属于房源交易
     *
     * @param maintainTypeId
     */
    public static boolean isHouseTradeLevel3(int maintainTypeId) {
        // The int is turned into its decimal string before the lookup, so 61 matches "61".
        return Arrays.asList(level3Array).contains(String.valueOf(maintainTypeId));
    }

    /**
     * 判断level2_id是否属于房源交易
     *
     * @param maintainTypeId
     */
    public static boolean isHouseTradeLevel2(int maintainTypeId) {
        // The constant entry is parsed on every call and must hold a decimal integer, or parseInt
        // throws NumberFormatException.
        return maintainTypeId == Integer.parseInt(AppConstant.repairTypes2[4]);
    }

    /**
     * 创建带输入框的view
     * @param maintainTypeId3
     */
    public static void createInputView(int maintainTypeId3, ViewGroup parent, Context context) {
        // The index found here is reused for labelsArray, tipsArray and unitsArray, so all four
        // tables must keep the same order. Rows 0 and 1 hold 15 entries each and rows 2 and 3 hold
        // 10. An id with no match adds no views.
        for (int i = 0; i < level3Array.length; i++) {
            if (level3Array[i].equals(String.valueOf(maintainTypeId3))) {
                createItem(parent, context, labelsArray[i], tipsArray[i], unitsArray[i]);
                break;
            }
        }
    }

    /**
     * 创建选项
     * @param parent
     * @param context
     * @param labels
     * @param tips
     */
    private static void createItem(ViewGroup parent, Context context, String[] labels,
                                   String[] tips, String[] units) {
        // tips and units are read with the labels index, so each must be at least as long as
        // labels or an ArrayIndexOutOfBoundsException follows.
        for (int i = 0; i < labels.length; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams linLayParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The first row gets no top margin, so the spacing only falls between rows and not
            // above the form.
            if (i > 0) {
                linLayParams.topMargin = parent.getResources().getDimensionPixelSize(R.dimen.qb_px_14);
            }
            //标题
            createLabel(context, layout, labels[i]);
            //文本输入框
            createEditText(context, layout, tips[i]);
            //单位标签
            if (!StringUtils.isEmpty(units[i])) {
                createUnit(context, layout, units[i]);
            }
            // Rows are appended after whatever the parent already holds, so calling
            // createInputView twice on the same parent duplicates the form.
            parent.addView(layout, linLayParams);
        }
    }

    /**
     * 创建标签
     * @param context
     * @param parent
     * @param label
     */
    private static void createLabel(Context context, ViewGroup parent, String label) {
        TextView tvLabel = new TextView(context);
        // getDimensionPixelSize already returns pixels, so the size is set in PX units to avoid a
        // second scaling.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        tvLabel.setText(label);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        parent.addView(tvLabel, params);
    }

    /**
     * 创建单位
     * @param context
     * @param parent
     * @param unit
     */
    private static void createUnit(Context context, ViewGroup parent, String unit) {
        TextView tvUnit = new TextView(context);
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        tvUnit.setText(unit);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The left margin keeps the unit caption apart from the input box before it.
        params.leftMargin = parent.getResources().getDimensionPixelSize(R.dimen.qb_px_14);
        parent.addView(tvUnit, params);
    }

    /**
     * 创建文本输入框
     * @param context
     * @param parent
     * @param tip
     */
    private static void createEditText(Context context, ViewGroup parent, String tip) {
        EditText edittext = new EditText(context);
        edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_36));
        // A hint is set only for fields whose tip is non-empty. Rows such as the floor, fit-out
        // and layout rows get their format hint this way.
        if (!StringUtils.isEmpty(tip)) {
            edittext.setHint(tip);
        }
        edittext.setBackgroundResource(R.drawable.bg_white_bolder_gray_radius);
        // The horizontal padding uses the 28px dimension and the vertical padding the 14px one,
        // inside the bordered background.
        edittext.setPadding(
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_28),
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_14),
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_28),
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_14)
        );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // With a wrap_content width and weight 1, the input box takes the row width left over
        // after the caption and the unit.
        params.weight = 1;
        parent.addView(edittext, params);
    }
}
