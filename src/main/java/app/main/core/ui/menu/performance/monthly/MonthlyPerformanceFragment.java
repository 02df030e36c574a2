package app.main.core.ui.menu.performance.monthly;

import app.main.core.ui.menu.performance.weekly.WeeklyPerformanceFragment;

/**
 * The stored student's performance in every kind over the last month.
 */
public class MonthlyPerformanceFragment extends WeeklyPerformanceFragment {
    public MonthlyPerformanceFragment() {
        period = 3;
    }
}
