package com.alsavia.rankplus.Room;

import b.v.g_2;

import app.client.core.db.AppDatabase;

/**
 * The subclass implements getExamDao and returns one shared instance per database object.
 */
abstract public class RoomDB extends g_2 {
    abstract public AppDatabase getExamDao();
}
