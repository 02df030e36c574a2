/*
 * Room database whose only data accessor is getExamDao.
 */
package com.alsavia.rankplus.Room;

import androidx.room.RoomDatabase;

import app.client.core.db.ExamDao;

abstract public class RoomDB extends RoomDatabase {
    abstract public ExamDao getExamDao();
}
