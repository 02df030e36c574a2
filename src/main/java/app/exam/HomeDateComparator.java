/*
 * Orders current-affair items newest first by comparing their date strings in reverse; the Home
 * argument is not kept.
 */
package app.exam;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.HomeCurrentAffairResult;

import java.util.Comparator;

public class HomeDateComparator implements Comparator {
    
    public HomeDateComparator(Home home) {}

    @Override
    public int compare(Object o1, Object o2) {
        String date1 = ((HomeCurrentAffairResult) o1).getDate();
        String date2 = ((HomeCurrentAffairResult) o2).getDate();
        // Plain string comparison sorts correctly only for dates written year first with
        // fixed-width fields.
        return date2.compareTo(date1);
    }
}
