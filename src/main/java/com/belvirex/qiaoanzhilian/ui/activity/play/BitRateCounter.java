/*
 * Keeps one process-wide window, shared through getInstance(), of at most SAMPLES readings;
 * averaging() adds a reading, drops the oldest past five and formats the window, and reset()
 * empties it for the next stream.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import java.util.ArrayDeque;
import java.util.Locale;

/**
 * Smooths the stream's bit rate for display: averages the last SAMPLES readings (kbit/s) and gives
 * the result in KB/s with one decimal, or "" until the first reading.
 */
public class BitRateCounter {

    static final int SAMPLES = 5;
    private static final BitRateCounter INSTANCE = new BitRateCounter();

    private final ArrayDeque<Long> readings = new ArrayDeque<>();

    public static BitRateCounter getInstance() {
        return INSTANCE;
    }

    public synchronized String averaging(long kbps) {
        if (kbps < 0) {
            // A negative reading is not stored; it only repeats the current average.
            return readings.isEmpty() ? "" : format();
        }
        readings.addLast(kbps);
        while (readings.size() > SAMPLES) {
            readings.removeFirst();
        }
        return format();
    }

    private String format() {
        long sum = 0;
        for (long r : readings) {
            sum += r;
        }
        // Kilobits to kilobytes: readings 800 and 1600 average 1200 kbit/s, and dividing by 8
        // gives "150.0".
        return String.format(Locale.ENGLISH, "%.1f", sum / (double) readings.size() / 8.0);
    }

    public synchronized void reset() {
        readings.clear();
    }
}
