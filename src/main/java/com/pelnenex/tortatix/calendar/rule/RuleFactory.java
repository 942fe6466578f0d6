/*
 * Turns an integer repeat type into a new rule object: 0 NeverRuleImpl, 1 DailyRuleImpl, 2
 * WeeklyRuleImpl, 3 TwoWeeklyRuleImpl, 4 WeekDaysRuleImpl, 5 MonthlyRuleImpl, 6 YearlyRuleImpl,
 * with a fresh instance on each call.
 */
package com.pelnenex.tortatix.calendar.rule;

import com.pelnenex.tortatix.calendar.rule.impl.BaseRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.DailyRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.MonthlyRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.NeverRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.TwoWeeklyRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.WeekDaysRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.WeeklyRuleImpl;
import com.pelnenex.tortatix.calendar.rule.impl.YearlyRuleImpl;

public class RuleFactory {
    public Rule createRepeatRule(int repeatType) {
        BaseRuleImpl rule = null;
        switch (repeatType) {
            case 0:
                rule = new NeverRuleImpl();
                break;
            case 1:
                rule = new DailyRuleImpl();
                break;
            case 2:
                rule = new WeeklyRuleImpl();
                break;
            case 3:
                rule = new TwoWeeklyRuleImpl();
                break;
            case 4:
                rule = new WeekDaysRuleImpl();
                break;
            case 5:
                rule = new MonthlyRuleImpl();
                break;
            case 6:
                rule = new YearlyRuleImpl();
                break;
        }
        // There is no default branch, so any other value, such as 7 or -1, returns null and
        // callers must check for it.
        return rule;
    }
}
