package app.common.util.message;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

/** The exam screens' helpers for a server message and for clearing the folder of sheet photos. */
public class FileUtil {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Deletes the folder with everything in it. */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        dir.delete();
    }
}
