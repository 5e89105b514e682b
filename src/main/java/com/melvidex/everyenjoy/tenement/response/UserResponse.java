/*
 * Holds the whole login answer in one object. The staff record is the nested SelfBean, and the
 * gardens list and the flags are read through getters. setGardens, setPassword and setAvatarUri
 * let the app change the cached copy after login. The int flags use 1 for yes, so any other value,
 * including a field left at 0, reads as no.
 */
package com.melvidex.everyenjoy.tenement.response;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenBean;

import java.util.List;

/**
 * The logged-in staff member, as answered by the login (POST /aapi/staff/auths) and cached by
 * ACacheUtil: the staff record (self), the gardens the staff member works in, the file-server
 * token and the account's flags (1 = yes).
 */
public class UserResponse extends EmptyResult {

    private SelfBean self;
    private List<GardenBean> gardens;
    private String fsToken;
    private int isFirstLogin;       // 1: the password must be changed
    private int isDispatch;         // 1: may hand repairs to others
    /**
     * Stays 0, meaning no, when the answer omits it.
     */
    private int supplyVideoAuthority;

    public SelfBean getSelf() {
        return self;
    }

    public List<GardenBean> getGardens() {
        return gardens;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here as well.
     */
    public void setGardens(List<GardenBean> gardens) {
        this.gardens = gardens;
    }

    public String getFsToken() {
        return fsToken;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getIsDispatch() {
        return isDispatch;
    }

    public int getSupplyVideoAuthority() {
        return supplyVideoAuthority;
    }

    /**
     * The staff record: userName is the login name, idNo the name shown, mobile the phone number.
     * The password is the one the staff member logged in with, kept for the automatic login.
     */
    public static class SelfBean {

        private int id;
        private String userName;
        private String password;
        private String idNo;
        private String mobile;
        private String avatarUri;
        /**
         * type, review and recFlag are raw ints passed on unchanged; nothing in this class gives
         * them a meaning.
         */
        private int type;
        private int review;
        private int recFlag;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Writes into the same SelfBean that getSelf returns, so every holder of this response
         * sees the new value.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        /**
         * Overwrites the stored avatar address in place; readers of this object see the new one at
         * once.
         */
        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public int getType() {
            return type;
        }

        public int getReview() {
            return review;
        }

        public int getRecFlag() {
            return recFlag;
        }
    }
}
