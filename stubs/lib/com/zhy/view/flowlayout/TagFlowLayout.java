// Stand-in for the FlowLayout library's TagFlowLayout: a FlowLayout of tags from a TagAdapter; a
// tap selects or deselects a tag (its view's selected state shows it).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::rebuild);
        selected.clear();
        rebuild();
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        selected.removeIf(p -> p >= adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            tag.setDuplicateParentStateEnabled(false);
            tag.setClickable(true);
            // A tap toggles the tag with no limit on how many are selected and tells no listener;
            // the library's TagFlowLayout also honours a max_select limit and reports the
            // selection to its listeners.
            tag.setOnClickListener(v -> {
                if (!selected.remove(position)) {
                    selected.add(position);
                }
                v.setSelected(selected.contains(position));
            });
            addView(tag);
        }
    }
}
