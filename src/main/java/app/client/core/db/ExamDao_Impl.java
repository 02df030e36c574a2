/*
 * Implements ExamDao over Room's helper classes. insert writes all fifteen columns with INSERT OR
 * REPLACE, delete removes rows by examId, and both run inside a transaction. The two lookups share
 * query, which maps each cursor row to an Exam by column name. Each method first asserts it is not
 * inside a suspending transaction, so these are plain blocking calls.
 */
package app.client.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavia.rankplus.Model.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * The Exam table's DAO as Room would generate it: the fifteen columns of RoomDB_Impl's table
 * mapped to Model.Exam's constructor and getters.
 */
public final class ExamDao_Impl implements ExamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Exam> __insertionAdapterOfExam;

  private final EntityDeletionOrUpdateAdapter<Exam> __deletionAdapterOfExam;

  public ExamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExam = new EntityInsertionAdapter<Exam>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indexes 1 to 15 below. The REPLACE clause
        // makes an insert with a conflicting key overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `Exam` (`user_id`,`time`,`attend_qs`,`miss_qs`,`correct_ans`,`wrong_ans`,`result`,`type`,`examId`,`examNewId`,`examName`,`districtId`,`instituteId`,`is_physical`,`student_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exam value) {
        // The user_id column is filled from getId and read back into the same constructor slot in
        // query, so the two mappings must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getAttend_qs());
        stmt.bindLong(4, value.getMiss_qs());
        stmt.bindLong(5, value.getCorrect_ans());
        stmt.bindLong(6, value.getWrong_ans());
        bindText(stmt, 7, value.getResult());
        stmt.bindLong(8, value.getType());
        bindText(stmt, 9, value.getExamId());
        bindText(stmt, 10, value.getExamNewId());
        bindText(stmt, 11, value.getExamName());
        stmt.bindLong(12, value.getDistrictId());
        stmt.bindLong(13, value.getInstituteId());
        // SQLite has no boolean type, so isPhysical is stored as 1 or 0, and query reads any
        // nonzero value back as true.
        stmt.bindLong(14, value.isPhysical() ? 1 : 0);
        bindText(stmt, 15, value.getStudentId());
      }
    };
    this.__deletionAdapterOfExam = new EntityDeletionOrUpdateAdapter<Exam>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on examId alone, so every stored row with that examId is removed,
        // whatever its other fields hold.
        return "DELETE FROM `Exam` WHERE `examId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exam value) {
        bindText(stmt, 1, value.getExamId());
      }
    };
  }

  /**
   * A null string must go through bindNull, because bindString rejects null; each text column
   * therefore goes through this helper.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final Exam exam) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful before endTransaction commits the write; if the adapter throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExam.insert(exam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Exam exam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExam.handle(exam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Exam getExamById(final String examId) {
    // The query is acquired with one argument slot. A null examId binds SQL NULL, and since = NULL
    // never matches, the result is then empty and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Exam` WHERE `examId` = ?", 1);
    if (examId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, examId);
    }
    List<Exam> _result = query(_statement);
    // When several rows match, only the first one is returned.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Exam> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM `Exam`", 0));
  }

  private List<Exam> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Columns are looked up by name rather than by position, so SELECT * works whatever the
    // table's column order, and a missing column throws at once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfAttendQs = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_qs");
      final int _cursorIndexOfMissQs = CursorUtil.getColumnIndexOrThrow(_cursor, "miss_qs");
      final int _cursorIndexOfCorrectAns = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_ans");
      final int _cursorIndexOfWrongAns = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_ans");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "examId");
      final int _cursorIndexOfExamNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "examNewId");
      final int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(_cursor, "examName");
      final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "districtId");
      final int _cursorIndexOfInstituteId = CursorUtil.getColumnIndexOrThrow(_cursor, "instituteId");
      final int _cursorIndexOfIsPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "is_physical");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<Exam> _result = new ArrayList<Exam>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Exam(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfTime),
            _cursor.getInt(_cursorIndexOfAttendQs), _cursor.getInt(_cursorIndexOfMissQs),
            _cursor.getInt(_cursorIndexOfCorrectAns), _cursor.getInt(_cursorIndexOfWrongAns),
            _cursor.getString(_cursorIndexOfResult), _cursor.getInt(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfExamId), _cursor.getString(_cursorIndexOfExamNewId),
            _cursor.getString(_cursorIndexOfExamName), _cursor.getInt(_cursorIndexOfDistrictId),
            _cursor.getInt(_cursorIndexOfInstituteId), _cursor.getInt(_cursorIndexOfIsPhysical) != 0,
            _cursor.getString(_cursorIndexOfStudentId)));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
