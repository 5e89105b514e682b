// Stand-in for the ACP runtime-permission library's AcpOptions: which permissions to ask for and
// the texts shown around the request.
package com.acp;

/** Built with AcpOptions.Builder. */
public class AcpOptions {
    final String[] permissions;
    final String rationalMessage;
    final String deniedMessage;
    final String deniedCloseBtn;
    final boolean showApplyDialog;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
        rationalMessage = builder.rationalMessage;
        deniedMessage = builder.deniedMessage;
        deniedCloseBtn = builder.deniedCloseBtn;
        showApplyDialog = builder.showApplyDialog;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String rationalMessage;
        private String deniedMessage;
        private String deniedCloseBtn = "Close";
        private boolean showApplyDialog;

        /** The permissions to ask for (Manifest.permission names). */
        public Builder setPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        /** Said before the system asks, where showApplyDialog is set. */
        public Builder setRationalMessage(String rationalMessage) {
            this.rationalMessage = rationalMessage;
            return this;
        }

        /** Said when permissions were refused. */
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        /** The text of the button that closes the refusal message. */
        public Builder setDeniedCloseBtn(String deniedCloseBtn) {
            this.deniedCloseBtn = deniedCloseBtn;
            return this;
        }

        /** Whether the rational message is shown before the system asks. */
        public Builder setShowApplyDialog(boolean showApplyDialog) {
            this.showApplyDialog = showApplyDialog;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
