/*
 * Computes the next epoch-millisecond time at which a schedule rule fires, or -1 when there is
 * none. A one-off rule sets its given fields on the current date and time, and the result is kept
 * only if it is not before the start time. A repeating rule requires a second and pins the set
 * fields onto the start time. It then steps forward one unset unit at a time (minute, hour, day or
 * week, month, year) until the target falls after the start.
 */
package com.alritra.growsdk.third.localpush;

import com.alritra.pushbase.util.LogUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeRule {
    /** 秒 */
    public int second = -1;
    /** 分钟 */
    public int minute = -1;
    /** 小时 */
    public int hour = -1;
    /** 星期: 1~7：周一~周日 */
    public int dayOfWeek = -1;
    /** 月份中的第几天：1~31 */
    public int dayOfMonth = -1;
    /** 月份 */
    public int month = -1;
    /** 年 */
    public int year = -1;
    /** 是否是重复事件 */
    public boolean isRepeat = false;


    /**
     * Every field starts at -1, so a new rule has nothing set and is not repeating.
     */
    public TimeRule() {

    }

    /**
     * 获取当前的下一个执行时间
     */
    public long getTriggerTime(){
        Date curDate = new Date();
        // The 5 s margin treats anything due within 5 s as already past. Example: a repeating rule
        // with second=30 evaluated at 12:00:27 gets start 12:00:32, so 12:00:30 is rejected and
        // the minute step returns 12:01:30.
        long timeMillis = curDate.getTime() + 5000;
        return getTriggerTime(timeMillis);
    }

    /**
     * 获取指定时间的时间戳后的下一个执行时间
     * @param startTime 起始时间
     */
    public long getTriggerTime(long startTime){
        // A one-off rule applies every field that is set; unset fields and the milliseconds keep
        // the current value from getInstance.
        if (!isRepeat) {
            // 计算具体时间
            Calendar calendar = Calendar.getInstance();
            //设置通知时间
            if (year > -1) calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, so rule months 1 to 12 become 0 to 11.
            if (month > -1) calendar.set(Calendar.MONTH, month - 1);
            if (dayOfMonth > -1) calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (hour > -1) calendar.set(Calendar.HOUR_OF_DAY, hour);
            if (minute > -1) calendar.set(Calendar.MINUTE, minute);
            if (second > -1) calendar.set(Calendar.SECOND, second);
            // The calendar starts from the real current time, not startTime. For example, hour=9,
            // minute=0, second=0 evaluated at 10:00 gives 09:00 today, which is earlier, so the
            // result is -1 rather than tomorrow.
            long targetTime = calendar.getTimeInMillis();

            // 早于当前时间，不设置闹钟
            if (targetTime < startTime) {
                return -1;
            }
            return targetTime;
        }else{
            // 获取今天的日期
            Calendar todayCal = Calendar.getInstance();
            // todayCal is the start time, and the target must be strictly after it.
            todayCal.setTimeInMillis(startTime);

            Calendar targetCal = Calendar.getInstance();
            // Fields left unset, milliseconds included, keep the start time's values.
            targetCal.setTime(todayCal.getTime());

            // 秒必须有值如果没值，返回-1
            if(second < 0){
                return -1;
            }

            // 不能同时设置星期和年、月、月份中的第几天
            if((dayOfWeek > -1) && ((dayOfMonth > -1) || (month > -1) || (year > -1))){
                return -1;
            }

            // 设置年
            if(year > -1){
                targetCal.set(Calendar.YEAR, year);
            }
            // 设置月
            if(month > -1){
                targetCal.set(Calendar.MONTH, month - 1);
            }
            // 如果设置了固定星期
            if(dayOfWeek > -1){
                // Maps 1 to 7 (Monday to Sunday) onto Calendar's Sunday=1 to Saturday=7 numbering:
                // 1 becomes 2 (MONDAY) and 7 becomes 1 (SUNDAY).
                int curDayOfWeek = (dayOfWeek % 7) + 1;
                targetCal.set(Calendar.DAY_OF_WEEK, curDayOfWeek);
            }
            // 设置当前月份中的第几天
            if(dayOfMonth > -1){
                targetCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
            // 设置小时
            if(hour > -1){
                targetCal.set(Calendar.HOUR_OF_DAY, hour);
            }
            // 设置分钟
            if(minute > -1){
                targetCal.set(Calendar.MINUTE, minute);
            }
            // 设置秒
            targetCal.set(Calendar.SECOND, second);

            // 当前目标时间超过当前时间
            if(targetCal.after(todayCal)){
                return targetCal.getTimeInMillis();
            }

            // 否则，向后顺延分钟
            if(minute == -1){
                // 往后顺延分钟
                targetCal.add(Calendar.MINUTE, 1);
                // 如果目标时间小于等于当前时间(分钟)
                if(!targetCal.after(todayCal)){
                    // A step that still doesn't pass the start is undone, so the next larger unit
                    // advances from the pinned values. Example: second=0, hour=8, start 09:30:00.
                    // The target is 08:30:00, because the unset minute keeps 30. The minute step
                    // gives 08:31 and is undone, the hour is fixed, and the day step returns
                    // 08:30:00 tomorrow.
                    targetCal.add(Calendar.MINUTE, -1);
                }
            }

            // 当前目标时间超过当前时间
            if(targetCal.after(todayCal)){
                return targetCal.getTimeInMillis();
            }

            // 否则，向后顺延小时
            if(hour == -1){
                // 往后顺延小时
                targetCal.add(Calendar.HOUR_OF_DAY, 1);
                // 如果目标时间小于等于当前时间(小时)
                if(!targetCal.after(todayCal)){
                    targetCal.add(Calendar.HOUR_OF_DAY, -1);
                }
            }

            // 当前目标时间超过当前时间
            if(targetCal.after(todayCal)){
                return targetCal.getTimeInMillis();
            }

            // 否则，向后顺延天
            if(dayOfMonth == -1 && dayOfWeek == -1){
                // 往后顺延天
                targetCal.add(Calendar.DAY_OF_MONTH, 1);
                // 如果目标时间小于等于当前时间(日)
                if(!targetCal.after(todayCal)){
                    targetCal.add(Calendar.DAY_OF_MONTH, -1);
                }
            }
            // 顺延周
            else if(dayOfMonth == -1 && dayOfWeek > -1){
                // 往后顺延周
                targetCal.add(Calendar.WEEK_OF_MONTH, 1);
                // 如果目标时间小于等于当前时间(周)
                if(!targetCal.after(todayCal)){
                    // Adding one WEEK_OF_MONTH moves the target by seven days, keeping the chosen
                    // weekday.
                    targetCal.add(Calendar.WEEK_OF_MONTH, -1);
                }
            }

            // 当前目标时间超过当前时间
            if(targetCal.after(todayCal)){
                return targetCal.getTimeInMillis();
            }

            // 否则，向后顺延月
            if(month == -1){
                // 往后顺延月
                targetCal.add(Calendar.MONTH, 1);
                // 如果目标时间小于等于当前时间(月)
                if(!targetCal.after(todayCal)){
                    // Only an unset month advances here, so a rule with a fixed dayOfMonth moves
                    // to the same day next month.
                    targetCal.add(Calendar.MONTH, -1);
                }
            }

            // 当前目标时间超过当前时间
            if(targetCal.after(todayCal)){
                return targetCal.getTimeInMillis();
            }

            // 否则，向后顺延年
            if(year == -1){
                // 往后顺延年
                targetCal.add(Calendar.YEAR, 1);
                // 如果目标时间小于等于当前时间(年)
                if(!targetCal.after(todayCal)){
                    targetCal.add(Calendar.YEAR, -1);
                }
            }
            // Logs whether the final target passes the start, plus both calendars, before the last
            // check.
            LogUtils.d("LocalPush", "target after now?:" + targetCal.after(todayCal));
            LogUtils.d("LocalPush", "target?:" + targetCal);
            LogUtils.d("LocalPush", "now?:" + todayCal);
            // 目标时间仍不晚于当前时间
            if (!targetCal.after(todayCal)) {
                // This is reached when fixed fields block every step, for example a set year that
                // is already past.
                return -1;
            }

            return targetCal.getTimeInMillis();
        }

    }

}
