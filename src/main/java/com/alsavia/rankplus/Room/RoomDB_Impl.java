package com.alsavia.rankplus.Room;

import android.content.Context;
import android.database.Cursor;

import app.client.core.db.ExamDao;
import app.client.core.db.ExamDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public final class RoomDB_Impl extends RoomDB {
  /**
   * Null until the first getExamDao call and then never replaced.
   */
  public volatile ExamDao cachedExamDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views; only
    // changes to Exam reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Exam");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version this delegate describes, and RoomOpenHelper calls the delegate
    // methods below when it creates, opens or checks the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Creates the tables
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast needs the framework helper factory; any other SupportSQLiteDatabase makes it
        // throw ClassCastException.
        final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
        // Every INTEGER column and examId are NOT NULL, while result, examNewId, examName and
        // student_id allow null; onValidateSchema must list the same names, types, nullability and
        // key position or opening fails.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Exam` (`user_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `attend_qs` INTEGER NOT NULL, `miss_qs` INTEGER NOT NULL, `correct_ans` INTEGER NOT NULL, `wrong_ans` INTEGER NOT NULL, `result` TEXT, `type` INTEGER NOT NULL, `examId` TEXT NOT NULL, `examNewId` TEXT, `examName` TEXT, `districtId` INTEGER NOT NULL, `instituteId` INTEGER NOT NULL, `is_physical` INTEGER NOT NULL, `student_id` TEXT, PRIMARY KEY(`examId`))");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must equal the first hash passed to RoomOpenHelper
        // at the end of this call; INSERT OR REPLACE keeps a single row.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8043f6f7f77c303592c2b0ef50216b6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only Exam is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `Exam`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the inherited handle and is set before the invalidation tracker starts,
        // since the tracker works on that database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Compares the expected Exam table with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Last argument 1: column declared by the entity
        final HashMap<String, TableInfo.Column> _columnsExam = new HashMap<String, TableInfo.Column>(15);
        // Arguments: name, type, NOT NULL flag, position in the primary key (0 when not part of
        // it) and default value, here always null.
        _columnsExam.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsExam.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsExam.put("attend_qs", new TableInfo.Column("attend_qs", "INTEGER", true, 0, null, 1));
        _columnsExam.put("miss_qs", new TableInfo.Column("miss_qs", "INTEGER", true, 0, null, 1));
        _columnsExam.put("correct_ans", new TableInfo.Column("correct_ans", "INTEGER", true, 0, null, 1));
        _columnsExam.put("wrong_ans", new TableInfo.Column("wrong_ans", "INTEGER", true, 0, null, 1));
        _columnsExam.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
        _columnsExam.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        // Position 1 makes examId the first and only primary key column, matching PRIMARY
        // KEY(`examId`).
        _columnsExam.put("examId", new TableInfo.Column("examId", "TEXT", true, 1, null, 1));
        _columnsExam.put("examNewId", new TableInfo.Column("examNewId", "TEXT", false, 0, null, 1));
        _columnsExam.put("examName", new TableInfo.Column("examName", "TEXT", false, 0, null, 1));
        _columnsExam.put("districtId", new TableInfo.Column("districtId", "INTEGER", true, 0, null, 1));
        _columnsExam.put("instituteId", new TableInfo.Column("instituteId", "INTEGER", true, 0, null, 1));
        _columnsExam.put("is_physical", new TableInfo.Column("is_physical", "INTEGER", true, 0, null, 1));
        _columnsExam.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExam = new TableInfo("Exam", _columnsExam, _foreignKeysExam, _indicesExam);
        final TableInfo _existingExam = readExamTable(_db);
        if (! _infoExam.equals(_existingExam)) {
          // A false result makes RoomOpenHelper reject the database with this text, which prints
          // both table descriptions.
          return new RoomOpenHelper.ValidationResult(false, "Exam(com.alsavia.rankplus.Model.Exam).\n"
                  + " Expected:\n" + _infoExam + "\n"
                  + " Found:\n" + _existingExam);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Reads columns, foreign keys and indices of the Exam table as stored in the database
      private TableInfo readExamTable(SupportSQLiteDatabase _db) {
        // Same framework-database cast as in createAllTables.
        final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;

        final Cursor _columnsCursor = _frameworkDb.query("PRAGMA table_info(`Exam`)");
        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
        try {
          // With no result columns the map stays empty, which never equals the 15 expected
          // columns, so validation fails.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              // SQLite reports notnull as 0 or 1.
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              // pk is 0 for columns outside the primary key and the 1-based key position
              // otherwise, so examId gives 1.
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              // Last argument 2: column read from the database
              _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
        final Cursor _foreignKeysCursor = _frameworkDb.query("PRAGMA foreign_key_list(`Exam`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          // This consumes the cursor to its end, which is why the loop below repositions with
          // moveToPosition instead of moveToNext.
          final List<TableInfo.ForeignKeyWithSequence> _mappings = readForeignKeyFieldMappings(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeysCursor.moveToPosition(_position);
            // Only the first row of each foreign key describes it
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              // A key with id 0 and rows seq 0 a→x and seq 1 b→y yields from [a, b] and to [x, y],
              // in seq order because the mappings are sorted.
              for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
                if (_mapping.getId() == _id) {
                  _fromColumns.add(_mapping.getFrom());
                  _toColumns.add(_mapping.getTo());
                }
              }
              _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                      _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Stays null when the index list cannot be read completely
        HashSet<TableInfo.Index> _existingIndices = null;
        final Cursor _indicesCursor = _frameworkDb.query("PRAGMA index_list(`Exam`)");
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices created with CREATE INDEX
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final TableInfo.Index _index = readIndex(_frameworkDb, _indicesCursor.getString(_nameIndex),
                      _indicesCursor.getInt(_uniqueIndex) == 1);
              // One unreadable index discards the whole set instead of keeping a partial one.
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indicesCursor.close();
        }

        // Columns and foreign keys are always non-null here; indices may be null.
        return new TableInfo("Exam", _existingColumns, _existingForeignKeys, _existingIndices);
      }
    }, "c8043f6f7f77c303592c2b0ef50216b6", "4a465aa039315000fbebd82d47603ab8");
    // A null name is passed on as is; SQLite open helpers treat a null name as an in-memory
    // database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked only after the delegate is built, and a missing one stops the open
    // with an exception.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration builds the real helper, and the delegate's create, open
    // and validation steps run when that helper opens the database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public ExamDao getExamDao() {
    // Double-checked locking. The volatile field lets readers skip the lock once it is set, and
    // the second null check inside makes only one ExamDao_Impl.
    if (cachedExamDao != null) {
      return cachedExamDao;
    } else {
      synchronized(this) {
        if(cachedExamDao == null) {
          cachedExamDao = new ExamDao_Impl(this);
        }
        return cachedExamDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through Room's own transaction methods lets the invalidation tracker see the delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Exam`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Placed in finally, so it runs even when the delete throws; a FULL checkpoint copies the
      // write-ahead log into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The foreign-key rows of one table, in (id, seq) order
  private static List<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
    final List<TableInfo.ForeignKeyWithSequence> _result = new ArrayList<TableInfo.ForeignKeyWithSequence>();
    final int _idIndex = cursor.getColumnIndex("id");
    final int _seqIndex = cursor.getColumnIndex("seq");
    final int _fromIndex = cursor.getColumnIndex("from");
    final int _toIndex = cursor.getColumnIndex("to");
    // Reads from the cursor's current position to the end, so the caller must pass it unread.
    while (cursor.moveToNext()) {
      _result.add(new TableInfo.ForeignKeyWithSequence(cursor.getInt(_idIndex), cursor.getInt(_seqIndex),
              cursor.getString(_fromIndex), cursor.getString(_toIndex)));
    }
    // Sorting by id, then seq keeps each key's from and to lists in column order when
    // readExamTable groups them by id.
    Collections.sort(_result);
    return _result;
  }

  // One index with its columns and orders in key order, or null when its columns cannot be read
  private static TableInfo.Index readIndex(SupportSQLiteDatabase _db, String name, boolean unique) {
    // index_xinfo lists the key columns and the extra entries SQLite keeps in the index.
    final Cursor _cursor = _db.query("PRAGMA index_xinfo(`" + name + "`)");
    try {
      final int _seqnoIndex = _cursor.getColumnIndex("seqno");
      final int _cidIndex = _cursor.getColumnIndex("cid");
      final int _nameIndex = _cursor.getColumnIndex("name");
      final int _descIndex = _cursor.getColumnIndex("desc");
      // Any missing result column gives null, which makes readExamTable leave the index set null.
      if (_seqnoIndex == -1 || _cidIndex == -1 || _nameIndex == -1 || _descIndex == -1) {
        return null;
      }
      final TreeMap<Integer, String> _columns = new TreeMap<Integer, String>();
      final TreeMap<Integer, String> _orders = new TreeMap<Integer, String>();
      while (_cursor.moveToNext()) {
        // A negative cid marks the rowid or an expression rather than a table column, so those
        // entries are skipped.
        if (_cursor.getInt(_cidIndex) < 0) {
          continue;
        }
        final int _seqno = _cursor.getInt(_seqnoIndex);
        // Keyed by seqno, so the TreeMap returns columns in key order whatever the row order:
        // seqno 1→"b" read before 0→"a" gives [a, b].
        _columns.put(_seqno, _cursor.getString(_nameIndex));
        // desc is 1 for descending key columns, so any positive value maps to "DESC".
        _orders.put(_seqno, _cursor.getInt(_descIndex) > 0 ? "DESC" : "ASC");
      }
      return new TableInfo.Index(name, unique, new ArrayList<String>(_columns.values()), new ArrayList<String>(_orders.values()));
    } finally {
      _cursor.close();
    }
  }
}
