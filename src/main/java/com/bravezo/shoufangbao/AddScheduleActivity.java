/*
 * Backs a screen for creating or editing one Schedule record, keeping a Calendar and the Schedule
 * in step as the shared state that every path reads. onCreate fills both, either from a
 * Serializable schedule passed in for editing or from a fresh record timed by an optional passed
 * Calendar; onActivityResult replaces time and warn type, and refreshDisplay redraws the two title
 * lines. saveSchedule writes through the greenDAO ScheduleDao, sets an alarm ahead of the event
 * and posts the record on the event bus. updateSchedule writes an edited record and swaps its
 * alarm only when time or warn type changed. parseReminderText reads relative or clock expressions
 * from free text, in digits or Chinese numerals, and asks the user to confirm the resulting time.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.event.EventBusHelper;
import com.bravezo.shoufangbao.greendao.ScheduleDao;
import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The three listener fields are constructed with this activity while the instance is created,
 * before onCreate runs, so at that moment calendar, schedule and every view field are still null.
 */
public class AddScheduleActivity extends BaseActivity {

    /**
     * True only when the starting Intent carries editMode=true; onCreate uses it to decide whether
     * schedule comes from the Intent or is built new.
     */
    boolean editMode;
    ImageView alarmView;
    ImageView alarmTipView;
    EditText contentEditText;
    /**
     * Holds the event time in milliseconds; saveSchedule and updateSchedule move it back to the
     * warning instant before setting an alarm, so after either call it no longer holds the event
     * time.
     */
    Calendar calendar;
    TextView titleView;
    TextView viceTitleView;
    ImageView voiceButton;
    /**
     * The record being built or edited; its updateTime is kept in seconds (calendar millis /
     * 1000), and readers multiply by 1000 to get back to milliseconds.
     */
    Schedule schedule;
    /**
     * A separate Schedule built field by field from the incoming record in edit mode; it stays
     * null when creating, so updateSchedule may only run in edit mode.
     */
    Schedule originalSchedule;

    private View.OnClickListener timeClickListener = new AddScheduleTimeClickListener(this);
    private View.OnClickListener doneClickListener = new AddScheduleDoneClickListener(this);
    private View.OnClickListener voiceClickListener = new AddScheduleVoiceClickListener(this);

    /**
     * Maps warn types 0 to 3 to their display labels; any other value, including negative ones,
     * falls back to the same label as type 0.
     */
    private String getWarnTypeLabel(int i) {
        switch (i) {
            case 0:
                return "无提醒";
            case 1:
                return "正点提醒";
            case 2:
                return "提前5分钟提醒";
            case 3:
                return "提前30分钟提醒";
        }

        return "无提醒";
    }

    /**
     * Persists a new or existing record and returns to the caller with RESULT_OK. A non-null
     * positive id selects an update and keeps that id; otherwise the row is inserted and the id
     * returned by insert is written back, so the posted object carries its row id.
     */
    final void saveSchedule() {
        // Reset to -1 before writing, whichever branch follows.
        schedule.setSchid(-1);
        ScheduleDao scheduleDao = ShoufangbaoApplication.getDaoSession(this).getScheduleDao();
        long ret = 0;
        if (schedule.getId() != null && schedule.getId() > 0) {
            ret = schedule.getId();
            scheduleDao.update(schedule);
        } else {
            ret = scheduleDao.insert(schedule);
        }

        // ret stays 0 or below only if insert returned such a value; then the id is left as it
        // was.
        if (ret > 0) {
            schedule.setId(ret);
        }

        // The alarm fires getWarnAheadMillis(warntype) before the event. Example: an event at
        // 10:00 with an ahead time of 5 minutes gives 9:55; if 9:55 has already passed, no alarm
        // is set at all.
        if (schedule.getWarntype() > 0) {
            long warningmillis = calendar.getTimeInMillis() - CommonUtils.getWarnAheadMillis(schedule.getWarntype());
            if (warningmillis > System.currentTimeMillis()) {
                // Moves the shared calendar itself to the warning time, so the event time held in
                // calendar is lost from here on; finish follows right after.
                calendar.setTimeInMillis(warningmillis);
                CommonUtils.setAlarm(getApplicationContext(), calendar, schedule.getContent(), 0);
            }
        }
        schedule.dataaction = 0;
        EventBusHelper.getDefault().post(schedule);
        // An empty Intent is returned, so the caller gets only the result code; the record itself
        // travels through the event bus post above.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * The title shows the formatted date of the given calendar; the second line joins the weekday
     * name for DAY_OF_WEEK and the warn label of schedule, so schedule must already be set.
     */
    void refreshDisplay(Calendar calendar) {

        titleView.setText(CommonUtils.formatDate(calendar.getTimeInMillis()));
        StringBuffer buffer = new StringBuffer();
        buffer.append(CommonUtils.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
        buffer.append(" ").append(getWarnTypeLabel(schedule.getWarntype()));
        viceTitleView.setText(buffer.toString());
    }

    /**
     * Returns -1 for anything Integer.parseInt rejects, so a literal "-1" and a failed parse look
     * the same; "0" returns 0, which is why callers test > 0 for hours and >= 0 for minutes.
     */
    private int parseIntSafe(String str) {
        int num = -1;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {
            num = -1;
        }
        return num;
    }

    /**
     * Writes the edited record, then swaps its alarm: the old one is cancelled from
     * originalSchedule's time, warn type and content, and a new one is set from calendar. Requires
     * originalSchedule, which only edit mode assigns. Unlike saveSchedule, nothing is posted to
     * the event bus here.
     */
    final void updateSchedule() {
        ScheduleDao scheduleDao = ShoufangbaoApplication.getDaoSession(this).getScheduleDao();
        scheduleDao.update(schedule);
        // Boxed values are compared with equals; a change in content alone leaves both alarms
        // untouched.
        if (schedule.getUpdateTime().equals(originalSchedule.getUpdateTime()) == false ||
                schedule.getWarntype().equals(originalSchedule.getWarntype()) == false) {
            //提醒时间变化了

            if (originalSchedule.getWarntype() > 0) {
                //取消之前的提醒
                Long warningmillis = originalSchedule.getUpdateTime() * 1000 - CommonUtils.getWarnAheadMillis(originalSchedule.getWarntype());
                // The old warning time is rebuilt as updateTime * 1000 minus the ahead time of the
                // old warn type; only a still-future one is cancelled, using a fresh Calendar so
                // the shared calendar is untouched.
                if (warningmillis > System.currentTimeMillis()) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(warningmillis);
                    CommonUtils.cancelAlarm(getApplicationContext(), c, originalSchedule.getContent());
                }
            }

            // Same computation as in saveSchedule: calendar is moved to the new warning time
            // before setAlarm, and a warning time already past sets nothing.
            if (schedule.getWarntype() > 0) {
                Long warningmillis = calendar.getTimeInMillis() - CommonUtils.getWarnAheadMillis(schedule.getWarntype());
                if (warningmillis > System.currentTimeMillis()) {
                    calendar.setTimeInMillis(warningmillis);
                    CommonUtils.setAlarm(getApplicationContext(), calendar, schedule.getContent(), 0);
                }
            }
        }


        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Reads an hour count from up to two characters taken before 小时 or 点. Digits go through
     * parseIntSafe; otherwise Chinese numerals are read, 两 and 二 both meaning 2, and 半 returns the
     * sentinel 300 that parseReminderText turns into thirty minutes. Unmatched text yields 0.
     */
    private int parseChineseHour(String hours) {
        int num = 2;
        int value = 0;
        // The initial 2 in num is overwritten here; a positive integer string ends parsing, while
        // 0 or a failed parse falls through to the numeral checks.
        num = parseIntSafe(hours);
        if (num > 0) {
            value = num;
        } else if (hours.length() == 1) {
            if (hours.equals("十")) {
                value = 10;
            } else if (hours.equals("九")) {
                value = 9;
            } else if (hours.equals("八")) {
                value = 8;
            } else if (hours.equals("七")) {
                value = 7;
            } else if (hours.equals("六")) {
                value = 6;
            } else if (hours.equals("五")) {
                value = 5;
            } else if (hours.equals("四")) {
                value = 4;
            } else if (hours.equals("三")) {
                value = 3;
            } else if (hours.equals("两") || hours.equals("二")) {
                value = 2;
            } else if (hours.equals("一")) {
                value = 1;
            } else if (hours.equals("半")) {
                value = 300;
            }
        } else {
            // second is everything after the first character; callers pass two characters, so it
            // is a single character unless this method is handed longer text.
            String first = hours.substring(0, 1);
            String second = hours.substring(1);
            int secondValue = 0;
            // 个 marks the -1 case handled below; 十 counts as 0 so that a leading numeral becomes
            // the tens digit.
            if (second.equals("个")) {
                secondValue = -1;
            } else if (second.equals("十")) {
                secondValue = 0;
            } else if (second.equals("九")) {
                secondValue = 9;
            } else if (second.equals("八")) {
                secondValue = 8;
            } else if (second.equals("七")) {
                secondValue = 7;
            } else if (second.equals("六")) {
                secondValue = 6;
            } else if (second.equals("五")) {
                secondValue = 5;
            } else if (second.equals("四")) {
                secondValue = 4;
            } else if (second.equals("三")) {
                secondValue = 3;
            } else if (second.equals("两")) {
                secondValue = 2;
            } else if (second.equals("二")) {
                secondValue = 2;
            } else if (second.equals("一")) {
                secondValue = 1;
            }

            if (first.equals("十")) {
                value = 10;
            } else if (first.equals("九")) {
                value = 9;
            } else if (first.equals("八")) {
                value = 8;
            } else if (first.equals("七")) {
                value = 7;
            } else if (first.equals("六")) {
                value = 6;
            } else if (first.equals("五")) {
                value = 5;
            } else if (first.equals("四")) {
                value = 4;
            } else if (first.equals("三")) {
                value = 3;
            } else if (first.equals("两") || first.equals("二")) {
                value = 2;
            } else if (first.equals("一")) {
                value = 1;
            } else if (first.equals("半")) {
                value = 300;
            }

            // "个" as second character means the first character alone is the value
            if (secondValue != -1) {
                // Examples: 十二 gives 10 + 2 = 12; 二十 gives 2 * 10 + 0 = 20; 两个 keeps 2 because 个
                // skips this block; 上八 gives 0 * 10 + 8 = 8.
                if (value == 10) {
                    value += secondValue;
                } else {
                    value *= 10;
                    value += secondValue;
                }
            }
        }

        // A first character that is no numeral, e.g. "月3" or "我明", leaves the second one read alone.
        if (value == 0 && hours.length() == 2) { value = parseChineseHour(hours.substring(1)); }
        // Example of the fallback above: 过十 first gives 0 * 10 + 0 = 0, so 十 is reread alone as
        // 10; 今日 stays 0 even after the reread, which callers treat as no hours found.
        return value;
    }

    /**
     * Reads a day count from up to two characters before 天 or 日后. Beyond the numerals, 明 gives 1,
     * 后 gives 2 and the pair 大后 gives 3. In two-character input the first character is the tens
     * digit, 十 counting as 1, so 十五 gives 1 * 10 + 5 = 15 and 二十 gives 2 * 10 + 0 = 20.
     */
    private int parseChineseDayOffset(String days) {
        int num = 2;
        int value = 0;
        num = parseIntSafe(days);
        if (num > 0) {
            value = num;
        } else if (days.length() == 1) {
            if (days.equals("十")) {
                value = 10;
            } else if (days.equals("九")) {
                value = 9;
            } else if (days.equals("八")) {
                value = 8;
            } else if (days.equals("七")) {
                value = 7;
            } else if (days.equals("六")) {
                value = 6;
            } else if (days.equals("五")) {
                value = 5;
            } else if (days.equals("四")) {
                value = 4;
            } else if (days.equals("三")) {
                value = 3;
            } else if (days.equals("两") || days.equals("二")) {
                value = 2;
            } else if (days.equals("一")) {
                value = 1;
            } else if (days.equals("明")) {
                value = 1;
            } else if (days.equals("后")) {
                value = 2;
            }
        } else {

            // Checked before the digit split because neither 大 in the tens table nor 后 in the
            // units table would match.
            if (days.equals("大后")) {
                return 3;
            }
            String first = days.substring(0, 1);
            String second = days.substring(1);
            int firstValue = 0;
            if (first.equals("十")) {
                firstValue = 1;
            } else if (first.equals("九")) {
                firstValue = 9;
            } else if (first.equals("八")) {
                firstValue = 8;
            } else if (first.equals("七")) {
                firstValue = 7;
            } else if (first.equals("六")) {
                firstValue = 6;
            } else if (first.equals("五")) {
                firstValue = 5;
            } else if (first.equals("四")) {
                firstValue = 4;
            } else if (first.equals("三")) {
                firstValue = 3;
            } else if (first.equals("两") || first.equals("二")) {
                firstValue = 2;
            } else if (first.equals("一")) {
                firstValue = 1;
            } else {
                firstValue = 0;
            }

            int secondValue = 0;
            if (second.equals("十")) {
                secondValue = 0;
            } else if (second.equals("九")) {
                secondValue = 9;
            } else if (second.equals("八")) {
                secondValue = 8;
            } else if (second.equals("七")) {
                secondValue = 7;
            } else if (second.equals("六")) {
                secondValue = 6;
            } else if (second.equals("五")) {
                secondValue = 5;
            } else if (second.equals("四")) {
                secondValue = 4;
            } else if (second.equals("三")) {
                secondValue = 3;
            } else if (second.equals("两") || second.equals("二")) {
                secondValue = 2;
            } else if (second.equals("一")) {
                secondValue = 1;
            }

            value = firstValue * 10 + secondValue;
        }

        // Example: 过十 computes 0 * 10 + 0 = 0, so 十 is reread alone as 10; 的后 also gives 0 and its
        // 后 is reread as 2. A single 今 gives 0 with no reread, meaning no day offset.
        if (value == 0 && days.length() == 2) { value = parseChineseDayOffset(days.substring(1)); }
        return value;
    }

    /**
     * Reads a day of month, month, minute count or an hour after 上午/下午/晚上, from up to two
     * characters. Works like parseChineseDayOffset without the 明, 后, 大后 words; unmatched text
     * yields 0. Example: in 3月5日 the text before 日 is 月5, which fails parseInt and the numeral
     * tables, so the fallback reads 5 alone.
     */
    private int parseChineseNumber(String text) {
        int num = 2;
        int value = 0;
        num = parseIntSafe(text);
        if (num > 0) {
            value = num;
        } else if (text.length() == 1) {
            if (text.equals("十")) {
                value = 10;
            } else if (text.equals("九")) {
                value = 9;
            } else if (text.equals("八")) {
                value = 8;
            } else if (text.equals("七")) {
                value = 7;
            } else if (text.equals("六")) {
                value = 6;
            } else if (text.equals("五")) {
                value = 5;
            } else if (text.equals("四")) {
                value = 4;
            } else if (text.equals("三")) {
                value = 3;
            } else if (text.equals("两") || text.equals("二")) {
                value = 2;
            } else if (text.equals("一")) {
                value = 1;
            }
        } else {
            String first = text.substring(0, 1);
            String second = text.substring(1);
            int firstValue = 0;
            if (first.equals("十")) {
                firstValue = 1;
            } else if (first.equals("九")) {
                firstValue = 9;
            } else if (first.equals("八")) {
                firstValue = 8;
            } else if (first.equals("七")) {
                firstValue = 7;
            } else if (first.equals("六")) {
                firstValue = 6;
            } else if (first.equals("五")) {
                firstValue = 5;
            } else if (first.equals("四")) {
                firstValue = 4;
            } else if (first.equals("三")) {
                firstValue = 3;
            } else if (first.equals("两") || first.equals("二")) {
                firstValue = 2;
            } else if (first.equals("一")) {
                firstValue = 1;
            } else {
                firstValue = 0;
            }

            int secondValue = 0;
            if (second.equals("十")) {
                secondValue = 0;
            } else if (second.equals("九")) {
                secondValue = 9;
            } else if (second.equals("八")) {
                secondValue = 8;
            } else if (second.equals("七")) {
                secondValue = 7;
            } else if (second.equals("六")) {
                secondValue = 6;
            } else if (second.equals("五")) {
                secondValue = 5;
            } else if (second.equals("四")) {
                secondValue = 4;
            } else if (second.equals("三")) {
                secondValue = 3;
            } else if (second.equals("两") || second.equals("二")) {
                secondValue = 2;
            } else if (second.equals("一")) {
                secondValue = 1;
            }

            // Tens and units: 十二 gives 1 * 10 + 2 = 12, 三十 gives 3 * 10 + 0 = 30; a lone numeral
            // after a non-numeral, as in 第五, gives 0 * 10 + 5 = 5 directly.
            value = firstValue * 10 + secondValue;
        }

        if (value == 0 && text.length() == 2) { value = parseChineseNumber(text.substring(1)); }
        return value;
    }

    /**
     * Turns free text into a reminder time and, if it lies in the future, asks the user to confirm
     * it; the schedule is not changed here, the dialog's confirm listener receives the Calendar.
     * Relative amounts (days, hours, minutes from now) win over absolute ones (month, day of
     * month, clock time), except that a clock time is laid over a relative day. Each number is
     * read from at most the two characters just before its unit word.
     */
    public void parseReminderText(String text) {
        if (CommonUtils.isEmpty(text) == true) {
            return;
        }

        // Texts of four characters or fewer are ignored outright, so 明天八点 never produces a
        // reminder.
        if (text.length() <= 4) {
            return;
        }

        // test is reused as the index of every unit word below; a unit at index 0 is skipped
        // because no character precedes it.
        int test = text.indexOf("天");
        int day_d = 0;
        int month_d = 0;
        int dayOfMonth = 0;
        int minute_d = 0;
        int hour_d = 0;
        int hour = 0;
        int minute = 0;

        // Takes the two characters before the unit when available, else the single one: in
        // 明天下午3:30开会, 天 is at index 1, so only 明 is read, giving day_d = 1.
        if (test > 0) {
            if (test >= 2) {
                day_d = parseChineseDayOffset(text.substring(test - 2, test));
            } else {
                day_d = parseChineseDayOffset(text.substring(test - 1, test));
            }
        }

        // The other day words are tried only while no offset was found; a 0 result, as from 今天,
        // lets the next pattern try.
        if (day_d == 0) {
            test = text.indexOf("日后");
            if (test > 0) {
                if (test >= 2) {
                    day_d = parseChineseDayOffset(text.substring(test - 2, test));
                } else {
                    day_d = parseChineseDayOffset(text.substring(test - 1, test));
                }
            }
        }

        if (day_d == 0) {
            test = text.indexOf("日以后");
            if (test > 0) {
                if (test >= 2) {
                    day_d = parseChineseDayOffset(text.substring(test - 2, test));
                } else {
                    day_d = parseChineseDayOffset(text.substring(test - 1, test));
                }
            }
        }

        if (day_d == 0) {
            test = text.indexOf("天以后");
            if (test > 0) {
                if (test >= 2) {
                    day_d = parseChineseDayOffset(text.substring(test - 2, test));
                } else {
                    day_d = parseChineseDayOffset(text.substring(test - 1, test));
                }
            }
        }

        // Only without a relative day does 日 mean a calendar day: 5月12日 reads 12 before 日, then 5
        // before 月 as month_d. A month is looked for only after a positive day of month.
        if (day_d == 0) {
            test = text.indexOf("日");
            if (test > 0) {
                if (test >= 2) {
                    dayOfMonth = parseChineseNumber(text.substring(test - 2, test));
                } else {
                    dayOfMonth = parseChineseNumber(text.substring(test - 1, test));
                }
                if (dayOfMonth > 0) {
                    test = text.indexOf("月");
                    if (test > 0) {
                        if (test >= 2) {
                            month_d = parseChineseNumber(text.substring(test - 2, test));
                        } else {
                            month_d = parseChineseNumber(text.substring(test - 1, test));
                        }
                    }
                }
            }
        }

        // Minutes from now; a non-zero minute_d also disables the clock-time parsing below.
        test = text.indexOf("分钟");
        if (test > 0) {
            if (test >= 2) {
                minute_d = parseChineseNumber(text.substring(test - 2, test));
            } else {
                minute_d = parseChineseNumber(text.substring(test - 1, test));
            }
        }

        // Hours from now; for example 两个小时 reads 两个, where 个 leaves 2.
        test = text.indexOf("小时");
        if (test > 0) {
            if (test >= 2) {
                hour_d = parseChineseHour(text.substring(test - 2, test));
            } else {
                hour_d = parseChineseHour(text.substring(test - 1, test));
            }

            // "半小时" means thirty minutes
            if (hour_d == 300) {
                // The 300 sentinel from 半 replaces any minute count with 30 and clears the hour
                // count, as in 半小时后提醒我.
                hour_d = 0;
                minute_d = 30;
            }
        }

        // A clock time is parsed only when no minute offset exists, first around a colon,
        // otherwise before 点.
        if (minute_d == 0) {
            // The literal matches only the ASCII colon, not the full-width one.
            test = text.indexOf(":");
            if (test > 0) {
                // Two characters before the colon are preferred; if they don't form a positive
                // number, as with 午3, the single character before it is used.
                if (test >= 2) {
                    String a_hour = text.substring(test - 2, test);
                    if (parseIntSafe(a_hour) > 0) {
                        hour = parseIntSafe(a_hour);
                    } else {
                        a_hour = text.substring(test - 1, test);
                        if (parseIntSafe(a_hour) > 0) {
                            hour = parseIntSafe(a_hour);
                        }
                    }

                    // An hour from 1 to 11 becomes afternoon when 下午 or 晚上 appears anywhere in the
                    // text, turning the 3 of the example above into 15. This shift is made only
                    // when the colon has at least two characters before it.
                    if (hour > 0 && hour < 12) {
                        int afternoonIndex = text.indexOf("下午");
                        int eveningIndex = text.indexOf("晚上");

                        if (afternoonIndex >= 0 || eveningIndex >= 0) {
                            hour += 12;
                        }
                    }

                } else {
                    String a_hour = text.substring(test - 1, test);
                    if (parseIntSafe(a_hour) > 0) {
                        hour = parseIntSafe(a_hour);
                    }
                }

                // Minutes after the colon: two characters when at least two follow, else one; 3:30
                // gives 30 and 8:05 gives 5. A failed two-character read, as with 5点, falls back
                // to its first character.
                if (hour > 0) {
                    int nextIndex = test + 1;
                    int afterNext = nextIndex + 1;
                    if (text.length() - test >= 3) {
                        String a_minute = text.substring(test + 1, test + 3);
                        if (parseIntSafe(a_minute) >= 0) {
                            minute = parseIntSafe(a_minute);
                        } else {
                            a_minute = text.substring(test + 1, test + 2);
                            if (parseIntSafe(a_minute) >= 0) {
                                minute = parseIntSafe(a_minute);
                            }
                        }
                    } else if (afterNext <= text.length()) {
                        String a_minute = text.substring(nextIndex, afterNext);
                        if (parseIntSafe(a_minute) >= 0) {
                            minute = parseIntSafe(a_minute);
                        }
                    }
                }

            } else {
                // Without a colon the hour comes from before 点 and minute stays 0. The first of
                // 上午, 下午, 晚上 found, checked in that order, decides the reading; the numeral must
                // sit in the one or two characters between that word and 点, otherwise hour is 0.
                test = text.indexOf("点");
                if (test > 0) {
                    int lastPos = -1;
                    lastPos = text.indexOf("上午");
                    if (lastPos >= 0) {
                        lastPos += 2;
                        // offset counts the characters between the end of the word and 点; 0 or
                        // less means 点 does not come after the word.
                        int offset = test - lastPos;
                        if (offset > 2 || offset <= 0) {
                            hour = 0;
                        } else {
                            hour = parseChineseNumber(text.substring(lastPos, test));
                        }
                    } else {
                        lastPos = text.indexOf("下午");
                        if (lastPos >= 0) {
                            lastPos += 2;
                            // Example: 下午三点开会 has 下午 at 0, so lastPos is 2 and 点 at 3 gives offset
                            // 1; 三 is read and 12 added, giving 15.
                            int offset = test - lastPos;
                            if (offset > 2 || offset <= 0) {
                                hour = 0;
                            } else {
                                hour = parseChineseNumber(text.substring(lastPos, test)) + 12;
                            }
                        } else {
                            lastPos = text.indexOf("晚上");
                            if (lastPos >= 0) {
                                lastPos += 2;

                                int offset = test - lastPos;
                                if (offset > 2 || offset <= 0) {
                                    hour = 0;
                                } else {
                                    hour = parseChineseNumber(text.substring(lastPos, test)) + 12;
                                }
                            } else {
                                // With no period word, up to two characters before 点 go through
                                // parseChineseHour, so 早上八点 reads 上八 as 8.
                                if (test >= 2) {
                                    hour = parseChineseHour(text.substring(test - 2, test));
                                } else {
                                    hour = parseChineseHour(text.substring(test - 1, test));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Out-of-range values are zeroed rather than rejected; hour 24 and minute 60 still pass,
        // and a lenient Calendar rolls them into the next day or hour.
        if (hour > 24) {
            hour = 0;
        }

        if (minute > 60) {
            minute = 0;
        }

        if (dayOfMonth > 31) {
            dayOfMonth = 0;
        }

        Calendar c = null;

        // Absolute branch, taken when no relative amount was found; it returns with no dialog if
        // no absolute value was found either.
        if ((day_d > 0 || hour_d > 0 || minute_d > 0) == false) {
            if (minute <= 0 && dayOfMonth <= 0 && hour <= 0) {
                return;
            }

            // Starts from now; every field not set below, including seconds and milliseconds,
            // keeps its current value.
            c = Calendar.getInstance();
            if (month_d > 0) {
                // Calendar.MONTH is zero-based, so month_d 5 is stored as 4.
                c.set(Calendar.MONTH, month_d - 1);
            }

            if (dayOfMonth > 0) {
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }

            if (hour > 0) {
                c.set(Calendar.HOUR_OF_DAY, hour);
                if (minute > 0) {
                    c.set(Calendar.MINUTE, minute);
                } else {
                    c.set(Calendar.MINUTE, 0);
                }
            } else if (minute == 0) {
                // A date with no clock time, such as 5月12日开会, defaults to 9:00 that day.
                c.set(Calendar.HOUR_OF_DAY, 9);
                c.set(Calendar.MINUTE, 0);
            } else {
                if (minute > 0) {
                    c.set(Calendar.MINUTE, minute);
                }
            }

        } else {
            Date date = new Date();

            c = Calendar.getInstance();

            // Offsets are summed in seconds as int and only then widened by 1000L; each count
            // comes from at most two characters, so even 99 days is 8,553,600 seconds, far inside
            // int range. Example: 半小时后 gives 30 * 60 * 1000 = 1,800,000 ms from now.
            long ts = date.getTime() + (day_d * 24 * 60 * 60 + hour_d * 60 * 60 + minute_d * 60) * 1000L;
            c.setTimeInMillis(ts);
            // A clock time replaces hour and minute on the shifted date: 明天下午3:30 lands on
            // tomorrow at 15:30, keeping the current seconds.
            if (hour > 0) {
                c.set(Calendar.HOUR_OF_DAY, hour);
                if (minute > 0) {
                    c.set(Calendar.MINUTE, minute);
                } else {
                    c.set(Calendar.MINUTE, 0);
                }
            }
        }

        Calendar now_c = Calendar.getInstance();

        if (c != null) {
            // Only times strictly after now offer the dialog; a past result, such as an earlier
            // hour today, is dropped silently.
            if (now_c.before(c) == true) {
                StringBuffer sb = new StringBuffer();
                sb.append("是否添加时间为 ").append(CommonUtils.formatReminderTime(c.getTimeInMillis())).append(" 的提醒");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(sb.toString());
                // The confirm listener receives this activity and the computed Calendar; the
                // negative button has no listener and only dismisses the dialog.
                builder.setPositiveButton("确定", new AddScheduleConfirmListener(this , c));

                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled; it carries the warn type under
        // "warntype" and the chosen time in milliseconds under "canlendardata".
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Bundle bundle = data.getExtras();
                int warnType = bundle.getInt("warntype");
                long millis = bundle.getLong("canlendardata");
                calendar.setTimeInMillis(millis);
                //update display
                schedule.setWarntype(warnType);
                // updateTime keeps seconds and drops the milliseconds, while calendar keeps the
                // full value.
                schedule.setUpdateTime(millis / 1000);
                schedule.setDatetime(CommonUtils.formatDatetime(millis));
                refreshDisplay(calendar);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_addschedule);
        editMode = false;
        // Without an Intent or the extra, the screen starts in create mode.
        if (getIntent() != null) {
            editMode = getIntent().getBooleanExtra("editMode", false);
        }

        TextView navTitleView = (TextView) findViewById(R.id.navbar_title);

        ImageView leftIcon = (ImageView) findViewById(R.id.navbar_image_left);
        leftIcon.setImageResource(R.drawable.icon_back);
        leftIcon.setOnClickListener(new FinishListener(this));

        ImageView rightIcon = (ImageView) findViewById(R.id.navbar_image_right);
        rightIcon.setImageResource(R.drawable.icon_done);
        rightIcon.setOnClickListener(doneClickListener);

        RelativeLayout timeLayout = (RelativeLayout) findViewById(R.id.addschedule_timelayout);
        timeLayout.setOnClickListener(timeClickListener);

        voiceButton = (ImageView) findViewById(R.id.voice_button);
        contentEditText = (EditText) findViewById(R.id.addschedule_edittext);
        viceTitleView = (TextView) findViewById(R.id.addschedule_vicetitle);
        titleView = (TextView) findViewById(R.id.addschedule_title);
        alarmTipView = (ImageView) findViewById(R.id.addschedule_alarmtip);
        alarmView = (ImageView) findViewById(R.id.addschedule_alarm);

        voiceButton.setOnClickListener(voiceClickListener);
        if (editMode) {

            navTitleView.setText("编辑日程");

            // Edit mode expects a Schedule under "schdata"; the lines below dereference it
            // directly.
            schedule = (Schedule) getIntent().getSerializableExtra("schdata");

            // The copy is taken before any edits, so updateSchedule can compare time and warn type
            // against it and cancel the old alarm.
            originalSchedule = new Schedule(schedule.getId(), schedule.getSchid(), schedule.getUid(), schedule.getTitle(), schedule.getContent(), schedule.getDatetime(), schedule.getUpdateTime(), schedule.getWarntype(), schedule.getWarnTime(), schedule.getIssys());

            contentEditText.setText(schedule.getContent());

            calendar = Calendar.getInstance();
            // updateTime holds seconds, so it is scaled back to milliseconds for the calendar.
            calendar.setTimeInMillis(schedule.getUpdateTime() * 1000);
            refreshDisplay(calendar);
        } else {
            navTitleView.setText("新建日程");

            calendar = Calendar.getInstance();
            if (getIntent() != null) {
                // An optional Calendar extra presets the time; otherwise the current moment is
                // used.
                if (getIntent().getSerializableExtra("calendar") != null) {
                    calendar = (Calendar) getIntent().getSerializableExtra("calendar");
                }
            }

            schedule = new Schedule();
            // New records default to warn type 1 and carry no id, so saveSchedule inserts them.
            schedule.setWarntype(1);

            schedule.setUid(User.currentUser().uid);
            schedule.setTitle("");
            // Stored in seconds, matching the scaling used by onActivityResult and the edit path.
            schedule.setUpdateTime(calendar.getTimeInMillis() / 1000);
            schedule.setWarnTime(0l);
            schedule.setIssys(1);
            schedule.setDatetime(CommonUtils.formatDatetime(calendar.getTimeInMillis()));

            refreshDisplay(calendar);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // StatsAgent is told of each pause and resume of this screen.
        StatsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onResume(this);
    }
}
