/*
 * Base for each step's listener in the repair cache chain: subclasses supply onSuccess, and by
 * default a failure asks the owning RepairStorage, if set, to discard this repair's offline data.
 */
package com.melvidex.everyenjoy.tenement.util.storage.repair.cache;

public abstract class RepairCallbackListener {
    private RepairStorage repairStorage;

    public RepairCallbackListener(RepairStorage repairStorage) {
        this.repairStorage = repairStorage;
    }

    abstract void onSuccess(String response);

    public void onFailed() {
        if (repairStorage != null) {
            repairStorage.onOfflineFailed();
        }
    }
}
