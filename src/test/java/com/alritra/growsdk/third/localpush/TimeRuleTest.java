/*
 * Checks TimeRule.getTriggerTime against a fixed clock by comparing its epoch millis with times
 * built by at. Unset rule fields are -1, and a result of -1 means the rule cannot fire.
 */
package com.alritra.growsdk.third.localpush;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The next time that fits a rule, from Tuesday 2026-03-10 10:30:45.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRuleTest {
    /**
     * NOW is 10:30:45 local time on a Tuesday; every roll-over below counts from it.
     */
    private static final long NOW = at(2026, 3, 10, 10, 30, 45);

    /**
     * Calendar months are zero-based, hence month - 1; clear() zeroes the milliseconds, so the
     * results are whole seconds in the default time zone.
     */
    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Fields go in the order second, minute, hour, dayOfWeek, dayOfMonth, month, year; those not
     * given stay -1, so rule(true, 0, 15) sets only second 0 and minute 15.
     */
    private static TimeRule rule(boolean repeat, int... fields) {
        TimeRule rule = new TimeRule();
        rule.isRepeat = repeat;
        int[] values = new int[7];
        java.util.Arrays.fill(values, -1);
        System.arraycopy(fields, 0, values, 0, fields.length);
        rule.second = values[0];
        rule.minute = values[1];
        rule.hour = values[2];
        rule.dayOfWeek = values[3];
        rule.dayOfMonth = values[4];
        rule.month = values[5];
        rule.year = values[6];
        return rule;
    }

    @Test
    public void rulesThatCannotTrigger() {
        // A one-off rule in the past.
        assertEquals(-1, rule(false, 0, 0, 9, -1, 10, 3, 2026).getTriggerTime(NOW));
        // A repeating rule without seconds.
        assertEquals(-1, rule(true, -1, 0, 9).getTriggerTime(NOW));
        // A day of the week together with a month.
        assertEquals(-1, rule(true, 0, 0, 9, 1, -1, 4).getTriggerTime(NOW));
    }

    @Test
    public void oneOffRuleInTheFuture() {
        // Compared in whole seconds, so any milliseconds in the one-off result do not matter.
        assertEquals(at(2026, 3, 10, 11, 0, 0) / 1000, rule(false, 0, 0, 11, -1, 10, 3, 2026).getTriggerTime(NOW) / 1000);
    }

    @Test
    public void repeatingRulesRollOver() {
        // Later today, with no roll-over.
        assertEquals(at(2026, 3, 10, 11, 0, 0), rule(true, 0, 0, 11).getTriggerTime(NOW));
        // Only second 30 is set: 10:30:30 has passed, so the minute rolls on to 10:31:30.
        assertEquals(at(2026, 3, 10, 10, 31, 30), rule(true, 30).getTriggerTime(NOW));
        // Minute 15 at second 0 has passed this hour, so the hour rolls on to 11:15:00.
        assertEquals(at(2026, 3, 10, 11, 15, 0), rule(true, 0, 15).getTriggerTime(NOW));
        assertEquals(at(2026, 3, 11, 9, 0, 0), rule(true, 0, 0, 9).getTriggerTime(NOW));
        // Monday 9:00 has passed this week.
        assertEquals(at(2026, 3, 16, 9, 0, 0), rule(true, 0, 0, 9, 1).getTriggerTime(NOW));
        // Day 5 at 9:00 has passed this month, so the trigger moves to day 5 of the next month;
        // adding month 1 moves it to the next year instead.
        assertEquals(at(2026, 4, 5, 9, 0, 0), rule(true, 0, 0, 9, -1, 5).getTriggerTime(NOW));
        assertEquals(at(2027, 1, 5, 9, 0, 0), rule(true, 0, 0, 9, -1, 5, 1).getTriggerTime(NOW));
    }
}
