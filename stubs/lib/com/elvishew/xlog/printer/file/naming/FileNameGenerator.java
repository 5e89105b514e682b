// Stand-in for xLog's FileNameGenerator: the name of the log file a message goes to.
package com.elvishew.xlog.printer.file.naming;

public interface FileNameGenerator {
    String generateFileName(int logLevel, long timestamp);
}
