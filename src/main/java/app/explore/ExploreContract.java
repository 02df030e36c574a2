/*
 * Declares an empty view interface that ExploreCallback casts to the ExploreList activity.
 */
package app.explore;

public class ExploreContract {

    public interface ExploreView {
    }

}
