/*
 * Holds the push payload with read-only values whose names keep the payload's underscore style,
 * such as msg_id and n_extras. The app's own data sits in the nested NExtrasBean.
 */
package com.melvidex.everyenjoy.tenement.model.jpush;

/**
 * A push notification opened through a phone vendor's channel, as handed over by the push
 * service ("JMessageExtra"): msg_id and rom_type identify it for the open report, n_content is
 * its text and n_extras the app's own data.
 */
public class VendorChannelData {

    private String msg_id;
    /**
     * Held in a byte, so only values from -128 to 127 fit.
     */
    private byte rom_type;
    private String n_content;
    private NExtrasBean n_extras;

    public String getMsg_id() {
        return msg_id;
    }

    public byte getRom_type() {
        return rom_type;
    }

    public String getN_content() {
        return n_content;
    }

    public NExtrasBean getN_extras() {
        return n_extras;
    }

    /**
     * The app's data of a notification: the repair order (maintainId, as text), the kind of
     * notification (type, flag), the sound to ring (ringType) and a page to open (webUrl).
     */
    public static class NExtrasBean {

        /**
         * Text, not an int, so it must be parsed before use as an order id.
         */
        private String maintainId;
        private int ringType;
        private int type;
        private int flag;
        private String webUrl;

        public String getMaintainId() {
            return maintainId;
        }

        public int getRingType() {
            return ringType;
        }

        public int getType() {
            return type;
        }

        public int getFlag() {
            return flag;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
