package app.shared.common.ui.physicalexam.scan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alsavia.rankplus.Home.TodayExam.PhysicalExam.PhysicalOMRPage;

import com.alsavia.rankplus.R;

/**
 * Asks where the answer sheet's photo comes from: the camera or the gallery. The listener must be
 * the paper exam page, which then checks the storage permission and opens the picker.
 */
public class ScanDialog extends Dialog {
    public interface ScanListener {
        void requestStoragePermission();
    }

    public final Context context;
    public final ScanListener listener;

    public ScanDialog(Context context, ScanListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_dialog);
        findViewById(R.id.camera).setOnClickListener(v -> choose(true));
        findViewById(R.id.gallery).setOnClickListener(v -> choose(false));
    }

    /** The camera needs its permission first (request 21, answered by the page); then storage. */
    private void choose(boolean camera) {
        dismiss();
        PhysicalOMRPage page = (PhysicalOMRPage) listener;
        page.useCamera = camera;
        if (camera && ContextCompat.checkSelfPermission(page, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(page, new String[]{Manifest.permission.CAMERA}, 21);
        } else {
            listener.requestStoragePermission();
        }
    }
}
