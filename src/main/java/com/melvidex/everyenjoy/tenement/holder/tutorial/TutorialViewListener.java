/*
 * Creates the body holders for a tutorial list: each one is a TutorialHolder wired to the single
 * click listener given at construction, so every row reports clicks to the same callback.
 */
package com.melvidex.everyenjoy.tenement.holder.tutorial;

import android.content.Context;

import com.melvidex.everyenjoy.tenement.model.tutorial.Tutorial;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class TutorialViewListener extends DefaultAdapterViewListener<Tutorial> {

    private OnToolsItemClickListener<Tutorial> listener;

    public TutorialViewListener(OnToolsItemClickListener<Tutorial> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Tutorial> list, int id) {
        TutorialHolder holder = new TutorialHolder(context, list, id);
        // Without this call the holder's listener stays null, and its click handler then does
        // nothing.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
