/*
 * Picks a garden from the cached user's garden list and reports it through GardenChooseListener.
 * With no user or no gardens it reports failure. With one garden it picks that garden at once.
 * With several it shows a single-choice dialog and reports the tapped row. The last chosen id is
 * kept so the next dialog pre-checks that garden.
 */
package com.melvidex.everyenjoy.tenement.widget.garden;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import java.util.ArrayList;
import java.util.List;

public class GardenChoose {

    private Context context;
    private GardenChooseListener listener;
    /**
     * Id of the last chosen garden; 0 means none has been chosen yet.
     */
    private int gardenId;

    public GardenChoose(GardenChooseListener listener, Context context) {
        this.context = context;
        this.listener = listener;
    }

    public void chooseGarden(){
        Trace.e("gardenId : " + gardenId);

        UserResponse user = ACacheUtil.getUser();
        // A null user, a null list and an empty list all end in getGardenFailed, with nothing
        // chosen.
        if(null == user || null == user.getGardens() || user.getGardens().size() == 0){
            if(null != listener) {
                listener.getGardenFailed();
            }
            return;
        }
        final List<GardenBean> gardens = user.getGardens();
        // A single garden is picked without a dialog, and isSingleGarden(true) follows onChoose.
        if(gardens.size() == 1){
            if(null != listener) {
                listener.onChoose(gardens.get(0).getName(), gardens.get(0).getId());
                listener.isSingleGarden(true);
            }
            gardenId = gardens.get(0).getId();
            return;
        }
        // Must run before the builder reads checkedItemPosition, since this call sets that field.
        final List<String> list = getGardenNames(user.getGardens());
        new AlertDialog.Builder(context)
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSingleChoiceItems(list.toArray(new String[]{""}),
                checkedItemPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and it matches the gardens list because
                        // the names were built in the same order.
                        if(null != listener){
                            listener.onChoose(gardens.get(which).getName(), gardens.get(which).getId());
                        }
                        gardenId = gardens.get(which).getId();
                        if(null != listener){
                            listener.isSingleGarden(false);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Row to pre-check in the dialog; -1 leaves every row unchecked. It changes only when a name
     * list is built and a garden matches gardenId.
     */
    private int checkedItemPosition = -1;


    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            GardenBean gardenBean = gardens.get(i);
            list.add(gardenBean.getName());
            // If several gardens share the id, the last match wins.
            if(gardenId != 0 && gardenBean.getId() == gardenId){
                checkedItemPosition = i;
            }
        }
        return list;
    }

    public interface GardenChooseListener{
        void onChoose(String gardenName, int gardenId);
        void getGardenFailed();
        void isSingleGarden(boolean isSingle);
    }
}
