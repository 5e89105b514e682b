// Stand-in for xLog's FilePrinter: appends log lines ("time level/tag: message") to files in a
// folder, on a background thread; old files are cleaned as the clean strategy says.
package com.elvishew.xlog.printer.file;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilePrinter implements Printer {
    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;
    private final BackupStrategy backupStrategy;
    private final CleanStrategy cleanStrategy;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "FilePrinter");
        t.setDaemon(true);
        return t;
    });
    private boolean cleaned;

    private FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        fileNameGenerator = builder.fileNameGenerator;
        backupStrategy = builder.backupStrategy;
        cleanStrategy = builder.cleanStrategy;
    }

    @Override
    public void println(final int logLevel, final String tag, final String msg) {
        final long time = System.currentTimeMillis();
        writer.execute(() -> write(time, logLevel, tag, msg));
    }

    private void write(long time, int logLevel, String tag, String msg) {
        if (folderPath == null) {
            return;
        }
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        if (!cleaned && cleanStrategy != null) {
            cleaned = true;
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (cleanStrategy.shouldClean(f)) {
                        f.delete();
                    }
                }
            }
        }
        File file = new File(folder, fileNameGenerator.generateFileName(logLevel, time));
        if (backupStrategy.shouldBackup(file)) {
            file.renameTo(new File(folder, file.getName() + ".bak"));
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time))
                + " " + LogLevel.getShortLevelName(logLevel) + "/" + tag + ": " + msg + "\n";
        try (Writer w = new FileWriter(file, true)) {
            w.write(line);
        } catch (IOException ignored) {
            // the log folder can't be written: drop the line
        }
    }

    public static class Builder {
        private final String folderPath;
        private FileNameGenerator fileNameGenerator = new DateFileNameGenerator();
        private BackupStrategy backupStrategy = new NeverBackupStrategy();
        private CleanStrategy cleanStrategy;

        /** folderPath: where the log files go (made when needed). */
        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder backupStrategy(BackupStrategy strategy) {
            backupStrategy = strategy;
            return this;
        }

        public Builder cleanStrategy(CleanStrategy strategy) {
            cleanStrategy = strategy;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
