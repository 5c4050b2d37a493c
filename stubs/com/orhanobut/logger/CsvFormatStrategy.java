/*
 * Stands in for com.orhanobut.logger.CsvFormatStrategy as the app's logger build had it: the served
 * logger 2.2.0 lacks Builder.setContext, which puts the CSV log files in the app's own files folder
 * (no storage permission) instead of the external storage root. Replaces the served class.
 */
package com.orhanobut.logger;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CsvFormatStrategy implements FormatStrategy {

    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String SEPARATOR = ",";
    private static final int MAX_BYTES = 500 * 1024;

    private final Date date = new Date();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
    private final LogStrategy logStrategy;
    private final String tag;

    private CsvFormatStrategy(Builder builder) {
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String tag = Utils.isEmpty(onceOnlyTag) || Utils.equals(this.tag, onceOnlyTag)
                ? this.tag : this.tag + "-" + onceOnlyTag;
        date.setTime(System.currentTimeMillis());
        if (message.contains(NEW_LINE)) {
            message = message.replaceAll(NEW_LINE, NEW_LINE_REPLACEMENT);
        }
        String line = date.getTime() + SEPARATOR + dateFormat.format(date) + SEPARATOR
                + Utils.logLevel(priority) + SEPARATOR + tag + SEPARATOR + message + NEW_LINE;
        logStrategy.log(priority, tag, line);
    }

    public static final class Builder {
        private Context context;
        private LogStrategy logStrategy;
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        /**
         * The log folder becomes "logger" under the context's external files folder (its files
         * folder when there is none).
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Every call starts a new HandlerThread and a new DiskLogStrategy. In logger 2.2.0 the
         * Builder also takes logStrategy, date and dateFormat, and build() makes the disk strategy
         * only when no strategy was given; this Builder has none of those setters.
         */
        public CsvFormatStrategy build() {
            File base;
            if (context == null) {
                base = Environment.getExternalStorageDirectory();
            } else {
                base = context.getExternalFilesDir(null);
                if (base == null) {
                    base = context.getFilesDir();
                }
            }
            String folder = base.getAbsolutePath() + File.separatorChar + "logger";
            HandlerThread ht = new HandlerThread("AndroidFileLogger." + folder);
            ht.start();
            logStrategy = new DiskLogStrategy(new DiskLogStrategy.WriteHandler(ht.getLooper(), folder, MAX_BYTES));
            return new CsvFormatStrategy(this);
        }
    }
}
