// Stand-in for xLog's LogConfiguration: which messages are logged.
package com.elvishew.xlog;

public class LogConfiguration {
    final int logLevel;

    private LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
    }

    public static class Builder {
        private int logLevel = LogLevel.ALL;

        /** Messages below this level are dropped. */
        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
