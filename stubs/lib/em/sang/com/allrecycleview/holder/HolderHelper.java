// Stand-in for the allrecycleview library's view helper of a holder: finds the row's views by id
// (remembering them) and sets their text, colours, images and visibility.
package em.sang.com.allrecycleview.holder;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** The views of one row, found once by id. */
public class HolderHelper {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public HolderHelper(View convertView) {
        this.convertView = convertView;
    }

    /** The row's own view. */
    public View getConvertView() {
        return convertView;
    }

    /** The row's view with this id, or null where the row has none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null && convertView != null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    /** Sets the text from a string resource. */
    public void setText(int viewId, int textRes) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(textRes);
        }
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public void setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    public void setImageResource(int viewId, int imageRes) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(imageRes);
        }
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public void setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }
}
