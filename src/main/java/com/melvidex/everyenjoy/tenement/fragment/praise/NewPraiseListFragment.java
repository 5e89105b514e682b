/*
 * Variant of the repairs list fragment: newInstance stores the page index under KEY.INDEX with a
 * fixed KEY.TYPE.INDEX of -2, and getParams keeps every parameter the parent builds while adding
 * complainFlagType=1.
 */
package com.melvidex.everyenjoy.tenement.fragment.praise;

import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.fragment.RepairsFragment;

import java.util.Map;

public class NewPraiseListFragment extends RepairsFragment {


    public static NewPraiseListFragment newInstance(int index) {
        NewPraiseListFragment fragment = new NewPraiseListFragment();
        Bundle args = new Bundle();
        args.putInt("KEY.INDEX", index);
        args.putInt("KEY.TYPE.INDEX", -2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> params = super.getParams();
        params.put("complainFlagType", "1");
        return params;
    }
}
