/*
 * checkAuth is called with each found key and answers through AuthUtil's listener rather than by a
 * return value; the final parameter lets both callbacks report under the key that was asked about.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import com.dorvator.ble.door.operate.DoorManager;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;

/**
 * The rights check DoorManager asks for each door it finds: a door in the stored door rights
 * (AuthUtil) may be opened until its end date, any other is refused with "权限不足".
 */
public class DoorAuthChecker extends DoorManager.OnGLAuthListener {
    @Override
    protected void checkAuth(final String deviceKey) {
        AuthUtil.checkDoor(deviceKey, new AuthUtil.DoorAuthListener() {
            @Override
            public void onComplete(DoorModel doorModel) {
                setDoorName(deviceKey, doorModel.getDoorName());
                addBleModel(doorModel.getEndDate(), deviceKey);
            }

            @Override
            public void onFailed(String des) {
                // The failure's own description is not used; every refusal gives the same reason
                // text.
                removeBleModel("权限不足", deviceKey);
            }
        });
    }
}
