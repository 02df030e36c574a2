/*
 * Holds only the listener contract that the list callbacks use to report a reply or an error.
 */
package app.schedule;

import com.alsavia.rankplus.Model.ClassResponse;

public class ClassListRepository {


    public interface ClassListListener {
        void onError(String message);

        void onSuccess(ClassResponse response);
    }

}
