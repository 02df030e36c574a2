/*
 * Robolectric tests of the paper-exam answer sheet page. Each test opens exam 3 through its
 * instructions screen, feeds the page a sheet image and checks what the page reads from it and
 * what happens on submit. A drawn PNG of a filled sheet goes through the page's gallery or camera
 * pick, then a crop-screen result built by hand, then the page's own reading. The shadow class
 * lets the page decode that file into real pixels, and the tests read the backend's stored rows to
 * see what the server recorded.
 */
package com.alsavia.rankplus.Home.TodayExam.PhysicalExam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;


import com.alsavia.rankplus.Home.TodayExam.ExamTestBase;
import com.alsavia.rankplus.Home.TodayExam.TodayExamSummary;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.OMR.object.OMRSheet;
import com.alsavia.rankplus.R;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Native graphics mode makes Canvas drawing and BitmapFactory decoding work on real pixels, which
 * the sheet reader needs in order to find the filled bubbles.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhysicalOMRPageTest.DecodingMedia.class)
public class PhysicalOMRPageTest extends ExamTestBase {

    /** MediaStore's getBitmap as the framework does it (Robolectric's own answers a blank image). */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Registered for every test in the class through the Config shadows entry, so each
         * getBitmap call the page makes returns the decoded file contents.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Try-with-resources closes the stream, and BitmapFactory returns null rather than
            // throwing when the bytes are not an image.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void studentIdAsHomeStoresIt() {
        // The page shows this id as the expected one and refuses a sheet carrying another, as the
        // ST1001 and ST1002 tests show.
        context().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit().putString("student_id", "ST1001").commit();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Exam 3 chosen offline: its instructions, then the sheet page with its questions loaded. */
    private PhysicalOMRPage openPaperExam() {
        PhysicalExamInstructions instructions = open(PhysicalExamInstructions.class, examExtras(3));
        instructions.findViewById(R.id.proceed).performClick();
        PhysicalOMRPage page = follow(instructions, PhysicalOMRPage.class);
        // The progress bar goes away once the questions have loaded, and photoOfSheet reads their
        // right options from page.questions, so it must not run earlier.
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        return page;
    }

    /**
     * A photo of a filled sheet at twice the reader's size: the id's characters, and for the five
     * questions the right option, a wrong one, the right one and another, the right one, nothing.
     */
    private static Uri photoOfSheet(PhysicalOMRPage page, String studentId) throws IOException {
        // The layout gives bubble centres at the reader's size, and fill doubles them to match the
        // 1440 by 1470 photo.
        OMRSheet layout = new OMRSheet(100, 0, 0);
        Bitmap photo = Bitmap.createBitmap(1440, 1470, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.rgb(30, 30, 60));
        // The position of each id character in ID_CHARACTERS picks which bubble of column p is
        // filled.
        for (int p = 0; p < studentId.length(); p++) fill(canvas, ink, layout.idBubble(p, OMRSheet.ID_CHARACTERS.indexOf(studentId.charAt(p))));
        int[] right = new int[5];
        // Right options are numbered from 1 in the questions but bubbles from 0, hence the minus
        // one.
        for (int q = 0; q < 5; q++) right[q] = page.questions.get(q).getRight_option() - 1;
        fill(canvas, ink, layout.answerBubble(0, right[0]));
        // Shifting by one modulo four always lands on another of the four options, e.g. right
        // index 3 gives bubble 0, so question 2 is answered wrongly.
        fill(canvas, ink, layout.answerBubble(1, (right[1] + 1) % 4));
        fill(canvas, ink, layout.answerBubble(2, right[2]));
        // A second bubble two places on leaves question 3 doubly marked, the row the invalid
        // filter later shows. Question 4 then gets its right bubble and question 5 none, so
        // attended is 3 and correct is 2.
        fill(canvas, ink, layout.answerBubble(2, (right[2] + 2) % 4));
        fill(canvas, ink, layout.answerBubble(3, right[3]));
        File file = new File(context().getCacheDir(), "sheet.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the reader decodes exactly the drawn circles.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void fill(Canvas canvas, Paint ink, int[] centre) {
        canvas.drawCircle(centre[0] * 2, centre[1] * 2, 14, ink);
    }

    /** Scan, gallery, the photo picked, then the crop screen's result for it. */
    private static void scan(PhysicalOMRPage page, Uri photo) {
        // Scan opens a chooser dialog, and its gallery button starts a pick activity for result,
        // which the shadow records instead of launching.
        page.findViewById(R.id.scan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // Answering the pick with the photo's Uri makes the page start the crop screen next.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        // The crop result is rebuilt from a parcel holding only the photo's Uri, so the page gets
        // the uncropped photo back as the cropped one. The data position must be reset to 0 before
        // reading, or the creator would read past the written bytes.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(photo, 0);
        parcel.setDataPosition(0);
        CropImage.ActivityResult cropped = CropImage.ActivityResult.CREATOR.createFromParcel(parcel);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped));
        // The result layout appears once the page has read the sheet, and only then is omrData
        // checked.
        waitUntil(() -> page.resultLyt.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aScannedSheetIsReadAndItsSubmitScoredByTheServer() throws IOException {
        PhysicalOMRPage page = openPaperExam();
        // The expected id shown at the top comes from the shared preference set in the @Before
        // method.
        assertEquals("ST1001", text(page.getWindow().getDecorView(), R.id.studentIdTop));
        scan(page, photoOfSheet(page, "ST1001"));

        assertEquals("ST1001", page.omrData.getStudentId());
        assertEquals(3, page.omrData.getAttendCount());
        assertEquals(2, page.omrData.getCorrectCount());
        assertEquals(5, page.omrAdapter.getItemCount());
        // The filters narrow the adapter from all five rows to the one doubly marked question,
        // then to the one left blank.
        page.onClickOMRFilterInvalid(null);
        assertEquals(1, page.omrAdapter.getItemCount());
        page.onClickOMRFilterSkipped(null);
        assertEquals(1, page.omrAdapter.getItemCount());

        page.findViewById(R.id.submit).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        TodayExamSummary summary = follow(page, TodayExamSummary.class);
        assertTrue(summary.isPhysical);
        waitUntil(() -> summary.progressBar.getVisibility() == View.GONE);
        assertEquals("1.75", text(summary.getWindow().getDecorView(), R.id.yourScore));
        // Exactly one omr result row is recorded on the server, holding the two correct answers
        // read from the photo.
        assertEquals(1, backend.store.where("results", "kind", "omr").size());
        assertEquals(2, backend.store.first("results", "kind", "omr").get("correct").getAsInt());
    }

    @Test
    public void aCameraPhotoIsCroppedEvenWhenTheScreenWasRecreatedMeanwhile() throws ReflectiveOperationException {
        forgetEarlierFileProviderFolders();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        PhysicalExamInstructions instructions = open(PhysicalExamInstructions.class, examExtras(3));
        instructions.findViewById(R.id.proceed).performClick();
        // The activity is built through a controller rather than followed, so that it can be
        // recreated later with the intent the instructions screen started.
        ActivityController<PhysicalOMRPage> screen = Robolectric.buildActivity(PhysicalOMRPage.class, started(instructions, PhysicalOMRPage.class)).setup();
        waitUntil(() -> screen.get().progressBar.getVisibility() == View.GONE);
        screen.get().findViewById(R.id.scan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The camera intent carries the Uri the page chose for the photo, which is kept to compare
        // with the crop source after recreation.
        Uri photo = shadowOf(screen.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        PhysicalOMRPage page = screen.recreate().get();
        // The result reaches the new instance with null data, so the page can only know the
        // photo's Uri from state that survived the recreation.
        page.onActivityResult(15, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(page).getNextStartedActivityForResult().intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void aSheetWithAnotherStudentsIdIsRefused() throws IOException {
        PhysicalOMRPage page = openPaperExam();
        scan(page, photoOfSheet(page, "ST1002"));
        // The sheet is read normally, and the wrong id is refused only on submit, leaving the page
        // open and the server's results empty.
        assertEquals("ST1002", page.omrData.getStudentId());
        page.findViewById(R.id.submit).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Invalid student id".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertTrue(backend.store.where("results", "kind", "omr").isEmpty());
    }

    @Test
    public void aSheetWhoseUploadFailsIsStoredAsAPaperExamOfTheStudent() throws IOException {
        PhysicalOMRPage page = openPaperExam();
        scan(page, photoOfSheet(page, "ST1001"));
        // With the server down the upload fails, and the summary screen finishes once the attempt
        // is stored locally under exam id 3.
        serverDown(true);
        page.findViewById(R.id.submit).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        TodayExamSummary summary = follow(page, TodayExamSummary.class);
        waitUntil(() -> summary.isFinishing() && stored("3") != null);
        Exam exam = stored("3");
        assertTrue(exam.isPhysical());
        assertEquals("ST1001", exam.getStudentId());
        assertEquals(3, exam.getAttend_qs());
        assertEquals(2, exam.getCorrect_ans());
    }

    @Test
    public void afterTheWindowTheQuestionsAreHiddenButTheSheetCanStillBeScanned() {
        // Moving date_time2 five minutes into the past puts the exam after its window before the
        // page opens.
        backend.store.first("exams", "id", 3).addProperty("date_time2",
                LocalDateTime.now().minusMinutes(5).format(DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss")));
        PhysicalOMRPage page = openPaperExam();
        assertEquals(View.GONE, page.practiceRV.getVisibility());
        assertEquals(View.VISIBLE, page.timeEndTV.getVisibility());
        // The questions are still loaded for reading the sheet even though their list is hidden,
        // and no service is started.
        assertEquals(5, page.questions.size());
        assertNull(shadowOf(page).getNextStartedService());
    }
}
