/*
 * Photo-edit screen that adds nothing of its own and defers all setup to its parent.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import com.melvidex.everyenjoy.library.localimage.fragment.PhotoEditFragment;

public class PhotoEditByVideoFragment extends PhotoEditFragment {
    @Override
    protected void initView() {
        super.initView();
    }

}
