// Stand-in for xLog's DateFileNameGenerator: one log file a day, named by its date.
package com.elvishew.xlog.printer.file.naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFileNameGenerator implements FileNameGenerator {
    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
    }
}
