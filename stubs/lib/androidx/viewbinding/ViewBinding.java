// Stand-in for AndroidX's view binding runtime (androidx.databinding:viewbinding), which the
// registry does not serve: the interface that the *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class: it holds the views of one layout and hands out its root view. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
