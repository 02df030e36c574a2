package com.alsavia.rankplus.Room;

import android.content.Context;
import android.database.Cursor;

import app.client.core.db.AppDatabase;
import app.client.core.db.ExamDao;

import b.v.f_2;
import b.v.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Declares the single Exam table, creates it, checks an opened file against it, and lazily makes
 * the DAO.
 */
public final class RoomDB_Impl extends RoomDB {
  public volatile AppDatabase cachedExamDao;

  @Override
  public f_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Exam is the only table passed. There are no shadow tables or views.
    return new f_2(this, _shadowTablesMap, _viewTables, "Exam");
  }

  @Override
  public b.x.a.c_2 d(b.v.a_2 configuration) {
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(5) {
      // Creates the tables
      @Override
      public void a(b.x.a.b_2 _db) {
        final b.x.a.f.a_2 _frameworkDb = (b.x.a.f.a_2) _db;
        // examId is the text primary key. Each column here must reappear with the same type,
        // nullability and key position in the expected map below, or the check fails.
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `Exam` (`user_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `attend_qs` INTEGER NOT NULL, `miss_qs` INTEGER NOT NULL, `correct_ans` INTEGER NOT NULL, `wrong_ans` INTEGER NOT NULL, `result` TEXT, `type` INTEGER NOT NULL, `examId` TEXT NOT NULL, `examNewId` TEXT, `examName` TEXT, `districtId` INTEGER NOT NULL, `instituteId` INTEGER NOT NULL, `is_physical` INTEGER NOT NULL, `student_id` TEXT, PRIMARY KEY(`examId`))");
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed with this callback.
        _frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8043f6f7f77c303592c2b0ef50216b6')");
      }

      // Compares the expected Exam table with the one found in the database
      @Override
      public h_2.b_2 b(b.x.a.b_2 _db) {
        // Last argument 1: column declared by the entity
        final HashMap<String, b.v.m.c_2.a_2> _columnsExam = new HashMap<String, b.v.m.c_2.a_2>(15);
        // Fifteen entries, one per CREATE column. true marks NOT NULL, and 1 in the fourth place
        // marks examId as the first key column.
        _columnsExam.put("user_id", new b.v.m.c_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsExam.put("time", new b.v.m.c_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsExam.put("attend_qs", new b.v.m.c_2.a_2("attend_qs", "INTEGER", true, 0, null, 1));
        _columnsExam.put("miss_qs", new b.v.m.c_2.a_2("miss_qs", "INTEGER", true, 0, null, 1));
        _columnsExam.put("correct_ans", new b.v.m.c_2.a_2("correct_ans", "INTEGER", true, 0, null, 1));
        _columnsExam.put("wrong_ans", new b.v.m.c_2.a_2("wrong_ans", "INTEGER", true, 0, null, 1));
        _columnsExam.put("result", new b.v.m.c_2.a_2("result", "TEXT", false, 0, null, 1));
        _columnsExam.put("type", new b.v.m.c_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsExam.put("examId", new b.v.m.c_2.a_2("examId", "TEXT", true, 1, null, 1));
        _columnsExam.put("examNewId", new b.v.m.c_2.a_2("examNewId", "TEXT", false, 0, null, 1));
        _columnsExam.put("examName", new b.v.m.c_2.a_2("examName", "TEXT", false, 0, null, 1));
        _columnsExam.put("districtId", new b.v.m.c_2.a_2("districtId", "INTEGER", true, 0, null, 1));
        _columnsExam.put("instituteId", new b.v.m.c_2.a_2("instituteId", "INTEGER", true, 0, null, 1));
        _columnsExam.put("is_physical", new b.v.m.c_2.a_2("is_physical", "INTEGER", true, 0, null, 1));
        _columnsExam.put("student_id", new b.v.m.c_2.a_2("student_id", "TEXT", false, 0, null, 1));
        // No foreign keys or CREATE INDEX indices are expected. The examId key index has origin
        // "pk" and is skipped when reading.
        final HashSet<b.v.m.c_2.b_2> _foreignKeysExam = new HashSet<b.v.m.c_2.b_2>(0);
        final HashSet<b.v.m.c_2.d_2> _indicesExam = new HashSet<b.v.m.c_2.d_2>(0);
        final b.v.m.c_2 _infoExam = new b.v.m.c_2("Exam", _columnsExam, _foreignKeysExam, _indicesExam);
        final b.v.m.c_2 _existingExam = readExamTable(_db);
        // A mismatch returns false with the expected and found descriptions for diagnosis.
        if (! _infoExam.equals(_existingExam)) {
          return new h_2.b_2(false, "Exam(com.alsavia.rankplus.Model.Exam).\n"
                  + " Expected:\n" + _infoExam + "\n"
                  + " Found:\n" + _existingExam);
        }
        return new h_2.b_2(true, null);
      }

      // Reads columns, foreign keys and indices of the Exam table as stored in the database
      private b.v.m.c_2 readExamTable(b.x.a.b_2 _db) {
        final b.x.a.f.a_2 _frameworkDb = (b.x.a.f.a_2) _db;

        final Cursor _columnsCursor = _frameworkDb.c(new b.x.a.a_2("PRAGMA table_info(`Exam`)"));
        final HashMap<String, b.v.m.c_2.a_2> _existingColumns = new HashMap<String, b.v.m.c_2.a_2>();
        try {
          // With no result columns the map stays empty and cannot equal the expected one.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              // notnull is 0 or 1. pk is 0 for non-key columns, otherwise the 1-based position
              // within the key.
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              // Last argument 2: column read from the database
              _existingColumns.put(_name, new b.v.m.c_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        final HashSet<b.v.m.c_2.b_2> _existingForeignKeys = new HashSet<b.v.m.c_2.b_2>();
        final Cursor _foreignKeysCursor = _frameworkDb.c(new b.x.a.a_2("PRAGMA foreign_key_list(`Exam`)"));
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          final List<b.v.m.c_2.c_3> _mappings = b.v.m.c_2.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          // Absolute positioning, so the loop does not depend on where reading the mappings left
          // the cursor.
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeysCursor.moveToPosition(_position);
            // Only the first row of each foreign key describes it
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              // Columns come from every mapping that matches this key's id, so a two-column key
              // yields two from/to pairs in order.
              for (b.v.m.c_2.c_3 _mapping : _mappings) {
                if (_mapping.b == _id) {
                  _fromColumns.add(_mapping.d);
                  _toColumns.add(_mapping.e);
                }
              }
              _existingForeignKeys.add(new b.v.m.c_2.b_2(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                      _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Stays null when the index list cannot be read completely
        HashSet<b.v.m.c_2.d_2> _existingIndices = null;
        final Cursor _indicesCursor = _frameworkDb.c(new b.x.a.a_2("PRAGMA index_list(`Exam`)"));
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<b.v.m.c_2.d_2> _indices = new HashSet<b.v.m.c_2.d_2>();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices created with CREATE INDEX
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final b.v.m.c_2.d_2 _index = b.v.m.c_2.b(_frameworkDb, _indicesCursor.getString(_nameIndex),
                      _indicesCursor.getInt(_uniqueIndex) == 1);
              // One unreadable index makes the whole set unknown instead of partial.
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

        return new b.v.m.c_2("Exam", _existingColumns, _existingForeignKeys, _existingIndices);
      }
    }, "c8043f6f7f77c303592c2b0ef50216b6", "4a465aa039315000fbebd82d47603ab8");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Checked before building the helper config. A null context throws here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.x.a.c_2.b_2 _sqliteConfig = new b.x.a.c_2.b_2(_context, _name, _openCallback);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public AppDatabase getExamDao() {
    // Double-checked locking. The volatile field lets readers skip the lock once it is set, and
    // the second null check inside makes only one ExamDao.
    if (cachedExamDao != null) {
      return cachedExamDao;
    } else {
      synchronized(this) {
        if(cachedExamDao == null) {
          cachedExamDao = new ExamDao(this);
        }
        return cachedExamDao;
      }
    }
  }
}
