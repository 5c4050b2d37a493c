/*
 * Tests VersionCompareUtil's three jobs: whether an offered version is newer, whether the update
 * dialog should show given the time and version of the last one shown, and firmware number
 * formatting. The last shown time and version live in AccountManager, so each test starts from
 * time 0 and an empty version.
 */
package com.belvirex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.common.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-update check (newer version, how often to ask) and the firmware version shown. */
@RunWith(RobolectricTestRunner.class)
public class VersionCompareUtilTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void nothingShownYet() {
        AccountManager.saveLastUpWindowTime(0);
        AccountManager.saveLastUpWindowVersion("");
    }

    @Test
    public void theOfferedVersionIsNewerSegmentBySegment() {
        // compare(current, offered) compares segments as numbers, so 1.10 beats 1.9. An extra
        // segment counts only on the offered side (1.2 to 1.2.1), and an equal or empty current
        // version is never beaten.
        assertTrue(VersionCompareUtil.compare("1.9", "1.10"));
        assertFalse(VersionCompareUtil.compare("1.10", "1.9"));
        assertTrue(VersionCompareUtil.compare("1.2", "1.2.1"));
        assertFalse(VersionCompareUtil.compare("1.2.0", "1.2"));
        assertFalse(VersionCompareUtil.compare("1.2.1", "1.2"));
        assertFalse(VersionCompareUtil.compare("3.0.1", "3.0.1"));
        assertFalse(VersionCompareUtil.compare("", "3.0.1"));
    }

    @Test
    public void theUpdateDialogFollowsTheRemindPolicy() {
        // The pair (1, 1) shows on two calls in a row, (3, 0) and (2, 0) show, and (0, 0) does
        // not.
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 1, 1));
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 1, 1));
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 3, 0));
        assertFalse(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 0, 0));
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 0));

        // Daily: once, then not again until a day has passed.
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 1));
        // The first daily call saved the current time, so the next call is refused; setting that
        // time more than a day back allows it again.
        assertFalse(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 1));
        AccountManager.saveLastUpWindowTime(System.currentTimeMillis() - DAY - 1000);
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 1));

        // Weekly: three days are not enough.
        AccountManager.saveLastUpWindowTime(System.currentTimeMillis() - 3 * DAY);
        // Eight days back passes the weekly check; three do not.
        assertFalse(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 2));
        AccountManager.saveLastUpWindowTime(System.currentTimeMillis() - 8 * DAY);
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 2));

        // Once per offered version.
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 3));
        // The version shown is saved, so the same version is refused while a different one shows.
        assertFalse(VersionCompareUtil.isNeedPopUpWindow("3.1.0", 2, 3));
        assertTrue(VersionCompareUtil.isNeedPopUpWindow("3.2.0", 2, 3));
    }

    @Test
    public void theFirmwareNumberReadsAsFourBytes() {
        // Each byte prints as two decimal digits: 0x0E, 0x07, 0x55 and 0x0B give 14, 07, 85 and
        // 11. versionFormatInt packs the dotted form back, and a string that is not a number gives
        // "0".
        assertEquals("14.07.85.11", VersionCompareUtil.versionFormat(0x0E07550B));
        assertEquals("14.07.85.11", VersionCompareUtil.versionFormat(String.valueOf(VersionCompareUtil.versionFormatInt("14.07.85.11"))));
        assertEquals("0", VersionCompareUtil.versionFormat("V1.2"));
    }
}
