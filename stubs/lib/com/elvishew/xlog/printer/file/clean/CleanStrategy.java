// Stand-in for xLog's CleanStrategy: which old log files are deleted.
package com.elvishew.xlog.printer.file.clean;

import java.io.File;

public interface CleanStrategy {
    boolean shouldClean(File file);
}
