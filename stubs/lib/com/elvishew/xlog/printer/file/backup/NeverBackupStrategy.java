// Stand-in for xLog's NeverBackupStrategy: log files grow without being put aside.
package com.elvishew.xlog.printer.file.backup;

import java.io.File;

public class NeverBackupStrategy implements BackupStrategy {
    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
