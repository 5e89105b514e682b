// Stand-in for FastBle's BleScanRuleConfig: which devices a scan reports, and for how long it runs.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private final String[] deviceNames;
    private final boolean fuzzy;
    private final long scanTimeOut;

    private BleScanRuleConfig(Builder builder) {
        deviceNames = builder.deviceNames;
        fuzzy = builder.fuzzy;
        scanTimeOut = builder.scanTimeOut;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    /** How long a scan runs, in milliseconds. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private String[] deviceNames;
        private boolean fuzzy;
        private long scanTimeOut = 10000;

        /** Only devices of these names; fuzzy: names containing one of them. */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            this.fuzzy = fuzzy;
            this.deviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }
}
