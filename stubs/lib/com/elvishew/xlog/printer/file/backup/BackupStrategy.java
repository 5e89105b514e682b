// Stand-in for xLog's BackupStrategy: when a log file is put aside and a new one begun.
package com.elvishew.xlog.printer.file.backup;

import java.io.File;

public interface BackupStrategy {
    boolean shouldBackup(File file);
}
