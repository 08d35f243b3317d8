/*
 * Implements ReminderDao on a RoomDatabase. insert and delete each run one prepared statement
 * inside a transaction; queryAll wraps a cursor read in an RxJava Single; query reads at most one
 * row synchronously. Both reads map the id, time and weekDays columns onto a new Reminder per row,
 * turning a NULL weekDays into null. The two statement adapters are built once in the constructor
 * and reused for every call.
 */
package uk.co.telnetro.fiveMinPilates.api.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;

public final class ReminderDao_Impl implements ReminderDao {
  private final RoomDatabase db;

  /**
   * Holds the insert-or-replace statement, reused for every insert.
   */
  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

  private final EntityDeletionOrUpdateAdapter<Reminder> __deletionAdapterOfReminder;

  public ReminderDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement id,
        // while a nonzero id, e.g. 5, replaces row 5 or creates it.
        return "INSERT OR REPLACE INTO `reminders` (`id`,`time`,`weekDays`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        // weekDays is the only nullable column, so it needs an explicit NULL bind.
        if (value.getWeekDays() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWeekDays());
        }
      }
    };
    this.__deletionAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the time and weekDays of the passed Reminder are not
        // checked.
        return "DELETE FROM `reminders` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insert(final Reminder reminder) {
    // Fails fast if the current thread is inside a suspending (coroutine) transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned, which for this table equals the reminder id.
      long _result = __insertionAdapterOfReminder.insertAndReturnId(reminder);
      // Marks the transaction for commit; if the insert throws, this line is skipped and
      // endTransaction rolls back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final Reminder reminder) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A Reminder whose id has no row deletes nothing and raises no error.
      __deletionAdapterOfReminder.handle(reminder);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Single<List<Reminder>> queryAll() {
    final String _sql = "SELECT * FROM reminders";
    // Acquired once with no arguments and shared by every subscription of the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs each time the Single is subscribed, not when queryAll is called; an empty
    // table yields an empty list.
    return RxRoom.createSingle(new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Looking columns up by name throws if a column is missing, rather than reading the
          // wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDays");
          // Sized to the row count so the list does not grow while it fills.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reminder _item;
            _item = new Reminder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpWeekDays;
            if (_cursor.isNull(_cursorIndexOfWeekDays)) {
              _tmpWeekDays = null;
            } else {
              _tmpWeekDays = _cursor.getString(_cursorIndexOfWeekDays);
            }
            _item.setWeekDays(_tmpWeekDays);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected, because
      // later subscriptions still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Reminder query(final int id) {
    final String _sql = "SELECT * FROM reminders WHERE id = ? LIMIT 1";
    // One placeholder, bound to the requested id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDays");
      final Reminder _result;
      // No matching row leaves the result null; LIMIT 1 means at most one row is read.
      if(_cursor.moveToFirst()) {
        _result = new Reminder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpWeekDays;
        if (_cursor.isNull(_cursorIndexOfWeekDays)) {
          _tmpWeekDays = null;
        } else {
          _tmpWeekDays = _cursor.getString(_cursorIndexOfWeekDays);
        }
        _result.setWeekDays(_tmpWeekDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike queryAll, the statement is used once and released right after the cursor closes.
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed, as every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();}
}
