// Stand-in for xLog's FileLastModifiedCleanStrategy: deletes log files not written for longer
// than a given time.
package com.elvishew.xlog.printer.file.clean;

import java.io.File;

public class FileLastModifiedCleanStrategy implements CleanStrategy {
    private final long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    @Override
    public boolean shouldClean(File file) {
        return System.currentTimeMillis() - file.lastModified() > maxTimeMillis;
    }
}
