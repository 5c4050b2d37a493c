/*
 * All parsing goes through entries(), which reads a raw packet into {start, end, type} triples.
 * The three list builders shift each entry to seconds from dayStart, clamp it into one day and
 * append beans to the caller's list, so the packets of one day can be fed in one after another.
 * The TimePart converters, the sorters and the merger then shape those beans for the time ruler.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Environment;
import android.os.StatFs;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers of the players: free space for recordings, and the SD-card record lists the camera sends
 * (replies 66329, 327697, 805306374) turned into day-relative entries and time-ruler parts.
 * <p>
 * Record list packet: int channel @0, int total @4, byte packet index @8, byte end flag @9 (1 = last),
 * byte count @10, 5 reserved, then count entries of 12 bytes: uint32 start @0, uint32 end @4 (epoch
 * seconds, device time), byte type @8, 3 reserved. Detection events (805306374) come a packet per event
 * type: byte all-types end flag @11, byte event type @16, 3 reserved, entries from @20.
 */
public class PlayerUtil {

    static final int HEADER = 16;
    static final int DETECT_HEADER = 20;
    static final int ENTRY = 12;
    /**
     * Length of one day on the time ruler, in seconds; every day-relative time is clamped to
     * 0..DAY.
     */
    static final int DAY = NewTimeRuleView.DAY_SECONDS;

    /** Free space, in MB, where recordings are written. */
    public static long getAvailableSize() {
        String root = PathConfig.PATH_ROOT;
        File dir = root != null ? new File(root) : Environment.getExternalStorageDirectory();
        // StatFs needs an existing path, so a recordings folder not made yet is measured by its
        // nearest existing parent.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            // If no ancestor exists at all, the result is 0 MB, as if the storage were full.
            return 0;
        }
        try {
            StatFs fs = new StatFs(dir.getPath());
            // Whole MB, rounded down: 1.5 MB free reports 1.
            return fs.getAvailableBytes() / (1024 * 1024);
        } catch (IllegalArgumentException e) {
            // The fallback when StatFs rejects the path.
            return dir.getUsableSpace() / (1024 * 1024);
        }
    }

    /** Entries of a record list packet: {start, end, type} in epoch seconds. */
    static List<long[]> entries(byte[] data) {
        return entries(data, HEADER);
    }

    static List<long[]> entries(byte[] data, int header) {
        List<long[]> out = new ArrayList<>();
        if (data == null || data.length < header) {
            return out;
        }
        // The count byte is read unsigned, so a packet can list up to 255 entries.
        int count = data[10] & 0xff;
        // The loop stops at the last whole entry the packet holds. With header 16, count 3 and
        // length 40 it reads two entries, ending at 28 and 40, because a third would end at 52.
        for (int i = 0; i < count && header + (i + 1) * ENTRY <= data.length; i++) {
            int off = header + i * ENTRY;
            // Masking keeps the unsigned 32-bit value: bytes FF FF FF FF become 4294967295, not
            // -1.
            long start = P2PPacket.byteArrayToInt_Little(data, off) & 0xffffffffL;
            long end = P2PPacket.byteArrayToInt_Little(data, off + 4) & 0xffffffffL;
            out.add(new long[]{start, end, data[off + 8] & 0xff});
        }
        return out;
    }

    private static long clampDay(long sec) {
        return Math.max(0, Math.min(DAY, sec));
    }

    /** Adds the recordings of a 66329 packet to list (made if null), relative to dayStart (s). */
    public static List<PlaybackBean> getPlayBackVideo(List<PlaybackBean> list, byte[] data, long dayStart) {
        if (list == null) {
            list = new ArrayList<>();
        }
        for (long[] e : entries(data)) {
            // Example: a recording from 100 s before dayStart to 60 s after it becomes 0..60.
            long start = clampDay(e[0] - dayStart);
            long end = clampDay(e[1] - dayStart);
            // Recordings wholly outside the day collapse to equal ends (0..0 or DAY..DAY) and are
            // dropped here.
            if (end > start) {
                list.add(new PlaybackBean(start, end, (int) e[2]));
            }
        }
        return list;
    }

    /** Adds the alarm times of a 327697 packet to list, relative to dayStart (s). */
    public static List<AlarmRecordTimeBean> getAlarmRecordList(List<AlarmRecordTimeBean> list, byte[] data,
                                                               long dayStart, String date) {
        if (list == null) {
            list = new ArrayList<>();
        }
        for (long[] e : entries(data)) {
            long start = clampDay(e[0] - dayStart);
            long end = clampDay(e[1] - dayStart);
            if (end >= start) {
                // Unlike a recording, a zero-length alarm is kept and widened to one second.
                list.add(new AlarmRecordTimeBean(start, Math.max(end, start + 1), (int) e[2], date));
            }
        }
        return list;
    }

    /**
     * Adds the detection events of an 805306374 packet to list, relative to dayStart (s). With
     * withEndTime false (or no end given) an event lasts addTime seconds from its start.
     */
    public static List<AlarmRecordTimeBean> getDetectEventsList(List<AlarmRecordTimeBean> list, byte[] data,
                                                                long dayStart, String date, long addTime,
                                                                boolean withEndTime) {
        if (list == null) {
            list = new ArrayList<>();
        }
        for (long[] e : entries(data, DETECT_HEADER)) {
            long start = clampDay(e[0] - dayStart);
            // The device's end is used only when withEndTime is set and the end is later than the
            // start. Otherwise the end is start + addTime, clamped: start 100 with addTime 30
            // gives 100..130.
            long end = withEndTime && e[1] > e[0] ? clampDay(e[1] - dayStart) : clampDay(start + addTime);
            // No entry is dropped here, and every event lasts at least one second.
            list.add(new AlarmRecordTimeBean(start, Math.max(end, start + 1), (int) e[2], date));
        }
        return list;
    }

    public static void sort(List<PlaybackBean> list) {
        if (list != null) {
            // Collections.sort is stable, so beans with the same start keep their order.
            Collections.sort(list, Comparator.comparingLong(b -> b.startTime));
        }
    }

    public static void sortAlarmRecordBeanList(List<AlarmRecordTimeBean> list) {
        if (list != null) {
            Collections.sort(list, Comparator.comparingLong(b -> b.startTime));
        }
    }

    public static void sortTimePartList(List<NewTimeRuleView.TimePart> list) {
        if (list != null) {
            Collections.sort(list, Comparator.comparingInt(p -> p.startTime));
        }
    }

    public static List<NewTimeRuleView.TimePart> getTimePartListByPlayBackVideoNew(List<PlaybackBean> list) {
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        if (list != null) {
            for (PlaybackBean b : new ArrayList<>(list)) {
                // Seconds are cast to int; the day-relative values from the builders above lie
                // within 0..DAY+1.
                parts.add(new NewTimeRuleView.TimePart((int) b.startTime, (int) b.endTime));
            }
        }
        return parts;
    }

    public static List<NewTimeRuleView.TimePart> getTimePartListRedByAlarmRecordListNew(
            List<AlarmRecordTimeBean> list) {
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        if (list != null) {
            for (AlarmRecordTimeBean b : new ArrayList<>(list)) {
                parts.add(new NewTimeRuleView.TimePart((int) b.startTime, (int) b.endTime));
            }
        }
        return parts;
    }

    /** Sorted copy with overlapping or touching parts joined. */
    public static List<NewTimeRuleView.TimePart> getTimePartListMergeNew(List<? extends NewTimeRuleView.TimePart> list) {
        List<NewTimeRuleView.TimePart> sorted = new ArrayList<>();
        if (list == null) {
            return sorted;
        }
        for (NewTimeRuleView.TimePart p : list) {
            // Parts are copied first because the merge below changes the endTime of kept parts,
            // and this leaves the caller's parts unchanged.
            sorted.add(new NewTimeRuleView.TimePart(p.startTime, p.endTime));
        }
        sortTimePartList(sorted);
        List<NewTimeRuleView.TimePart> merged = new ArrayList<>();
        for (NewTimeRuleView.TimePart p : sorted) {
            NewTimeRuleView.TimePart last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            // Example: 0..10, 10..20 and 30..40 give 0..20 and 30..40; a part starting exactly
            // where the last one ends is joined to it.
            if (last != null && p.startTime <= last.endTime) {
                last.endTime = Math.max(last.endTime, p.endTime);
            } else {
                merged.add(p);
            }
        }
        return merged;
    }
}
