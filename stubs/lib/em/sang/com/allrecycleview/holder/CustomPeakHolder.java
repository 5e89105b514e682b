// Stand-in for the allrecycleview library's CustomPeakHolder: a fixed row (top, header, footer or
// bottom) of a DefaultAdapter, filled by initView(position, context).
package em.sang.com.allrecycleview.holder;

import android.content.Context;
import android.view.View;

import java.util.List;

public class CustomPeakHolder<T> extends CustomHolder<T> {

    public CustomPeakHolder(View itemView) {
        super(itemView);
    }

    public CustomPeakHolder(List<T> data, View itemView) {
        super(data, itemView);
    }

    public CustomPeakHolder(Context context, List<T> data, int itemID) {
        super(context, data, itemID);
    }

    /** Fills the row; position is the row's index within its own section. */
    public void initView(int position, Context context) {
    }
}
