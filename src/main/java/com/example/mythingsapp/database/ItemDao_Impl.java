/*
 * Stores and reads Item rows in the SQLite table items through Room, behind the ItemDao interface.
 * A write either hands a whole Item to one of three entity adapters or fills one of three reusable
 * single-purpose statements. The adapters bind the Item's 36 fields to fixed parameter positions.
 * Every write runs in its own transaction on Room's transaction executor. Reads map each cursor
 * row back into an Item column by column, decoding the two enum columns through the shared
 * Converters instance and integer flags into booleans. Soft deletion uses the deleted and
 * deletedAt columns: the list queries filter on deleted, restoreItem clears both, and deleteItem
 * and permanentlyDeleteItem remove the row outright.
 */
package com.example.mythingsapp.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.mythingsapp.data.Item;
import com.example.mythingsapp.data.ItemStatus;
import com.example.mythingsapp.data.PricingMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method works on the single database passed to the constructor. The adapter and statement
 * fields are built once, in the constructor, and then reused by each call. A shared statement is
 * taken with acquire for the length of one call and handed back with release, so repeated calls
 * reuse the same statement object instead of building a new one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDao_Impl implements ItemDao {
  // Database handle used to run every query and every adapter and shared statement, and to supply
  // beginTransaction, setTransactionSuccessful and endTransaction for each write.
  private final RoomDatabase __db;

  // Writes a full Item with INSERT OR REPLACE; only insertItem uses it.
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  // Removes the row whose id matches an Item; only deleteItem uses it.
  private final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  // Rewrites all 36 columns of the row whose id matches an Item; only updateItem uses it.
  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  // Reusable statement that clears the soft-delete flag and its timestamp for one id; restoreItem
  // uses it.
  private final SharedSQLiteStatement __preparedStmtOfRestoreItem;

  // Reusable statement that removes one row by id, whatever its deleted flag holds;
  // permanentlyDeleteItem uses it.
  private final SharedSQLiteStatement __preparedStmtOfPermanentlyDeleteItem;

  // Reusable statement that moves every row from one category text to another; updateCategoryName
  // uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCategoryName;

  // A single Converters instance serves both directions. The binders use it to turn PricingMode
  // and ItemStatus into strings, and the readers use it to turn those strings back. Both
  // directions must stay paired, or rows already stored will no longer read back as the same enum
  // value.
  private final Converters __converters = new Converters();

  // Only builds the adapter and statement objects and ties each one to the given database; no
  // statement is executed here. Each object supplies its SQL text through its own createQuery.
  public ItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // This adapter pairs createQuery with bind. The column list in the SQL decides which parameter
    // index holds which field, and bind must fill indexes 1 to 36 in exactly that order.
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column; any other id is
        // stored as given. Example: an Item with id 0 is inserted with id NULL, while an Item with
        // id 7 keeps 7. Because of OR REPLACE, an existing row that conflicts with the new one,
        // such as an earlier row 7, is deleted and replaced by the new 36 values instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `items` (`id`,`name`,`category`,`totalPrice`,`pricingMode`,`purchaseDate`,`totalCount`,`imageUri`,`parentItemId`,`status`,`soldPrice`,`soldDate`,`soldPlatform`,`brandOrStore`,`purchasePlatform`,`quantity`,`itemSource`,`payer`,`warehouse`,`note`,`expiryDate`,`startUsingDate`,`finishedDate`,`sizeText`,`shoeSize`,`clothesLength`,`pantsLength`,`waist`,`skirtLength`,`hasWarranty`,`warrantyEndDate`,`showAdditionalCostModule`,`showCostLinkModule`,`showReminderModule`,`deleted`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Item into the insert statement. Name, category and the two converted enum
      // strings go through bindString with no null check, so the code relies on those values being
      // non-null. id, totalPrice, purchaseDate, quantity and the flags are primitives and are
      // bound directly. Every nullable field is checked first and written as SQL NULL when absent.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Item entity) {
        // Index 1 feeds the nullif in the SQL, so an id of 0 here asks for a new id rather than a
        // row whose id is 0.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getCategory());
        statement.bindDouble(4, entity.getTotalPrice());
        // The enum passes through fromPricingMode and is stored as the resulting string. The
        // readers decode the same column with toPricingMode, so changing one converter without the
        // other breaks rows that are already stored.
        final String _tmp = __converters.fromPricingMode(entity.getPricingMode());
        statement.bindString(5, _tmp);
        statement.bindLong(6, entity.getPurchaseDate());
        // The same pattern covers every nullable field below. A null boxed value is written as SQL
        // NULL; otherwise it is unboxed and passed to the binder for its type. Unboxing without
        // this check would throw a NullPointerException.
        if (entity.getTotalCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalCount());
        }
        if (entity.getImageUri() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImageUri());
        }
        if (entity.getParentItemId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getParentItemId());
        }
        // status is converted the same way as pricingMode and, like it, is bound without a null
        // check.
        final String _tmp_1 = __converters.fromItemStatus(entity.getStatus());
        statement.bindString(10, _tmp_1);
        if (entity.getSoldPrice() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSoldPrice());
        }
        if (entity.getSoldDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSoldDate());
        }
        if (entity.getSoldPlatform() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSoldPlatform());
        }
        if (entity.getBrandOrStore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBrandOrStore());
        }
        if (entity.getPurchasePlatform() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPurchasePlatform());
        }
        // quantity is an int, and bindLong widens it without loss; the readers take it back with
        // getInt.
        statement.bindLong(16, entity.getQuantity());
        if (entity.getItemSource() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getItemSource());
        }
        if (entity.getPayer() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPayer());
        }
        if (entity.getWarehouse() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWarehouse());
        }
        if (entity.getNote() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getNote());
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getExpiryDate());
        }
        if (entity.getStartUsingDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getStartUsingDate());
        }
        if (entity.getFinishedDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getFinishedDate());
        }
        if (entity.getSizeText() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSizeText());
        }
        if (entity.getShoeSize() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getShoeSize());
        }
        if (entity.getClothesLength() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getClothesLength());
        }
        if (entity.getPantsLength() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPantsLength());
        }
        if (entity.getWaist() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getWaist());
        }
        if (entity.getSkirtLength() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSkirtLength());
        }
        // Booleans are stored as integers, true as 1 and false as 0. The readers treat any
        // non-zero value as true, so a flag written here always reads back with the same value.
        final int _tmp_2 = entity.getHasWarranty() ? 1 : 0;
        statement.bindLong(30, _tmp_2);
        if (entity.getWarrantyEndDate() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getWarrantyEndDate());
        }
        final int _tmp_3 = entity.getShowAdditionalCostModule() ? 1 : 0;
        statement.bindLong(32, _tmp_3);
        final int _tmp_4 = entity.getShowCostLinkModule() ? 1 : 0;
        statement.bindLong(33, _tmp_4);
        final int _tmp_5 = entity.getShowReminderModule() ? 1 : 0;
        statement.bindLong(34, _tmp_5);
        // The deleted flag is written straight from the entity. Inserting an Item whose deleted is
        // true therefore stores it already trashed: getAllItemsFlow skips it and getDeletedItems
        // shows it.
        final int _tmp_6 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(35, _tmp_6);
        // deletedAt is written independently of deleted here; only restoreItem changes the two
        // together.
        if (entity.getDeletedAt() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getDeletedAt());
        }
      }
    };
    // Only the id is bound, so the other fields of the Item passed to deleteItem have no effect on
    // which row is removed.
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This is a hard delete. The row is removed rather than flagged, so restoreItem cannot
        // bring it back afterwards.
        return "DELETE FROM `items` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Item entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter: its bind repeats the insert's 36 positions and adds one more for the WHERE
    // clause.
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its own changes with
        // an error, instead of replacing another row as the insert does. An id that matches no row
        // simply updates nothing.
        return "UPDATE OR ABORT `items` SET `id` = ?,`name` = ?,`category` = ?,`totalPrice` = ?,`pricingMode` = ?,`purchaseDate` = ?,`totalCount` = ?,`imageUri` = ?,`parentItemId` = ?,`status` = ?,`soldPrice` = ?,`soldDate` = ?,`soldPlatform` = ?,`brandOrStore` = ?,`purchasePlatform` = ?,`quantity` = ?,`itemSource` = ?,`payer` = ?,`warehouse` = ?,`note` = ?,`expiryDate` = ?,`startUsingDate` = ?,`finishedDate` = ?,`sizeText` = ?,`shoeSize` = ?,`clothesLength` = ?,`pantsLength` = ?,`waist` = ?,`skirtLength` = ?,`hasWarranty` = ?,`warrantyEndDate` = ?,`showAdditionalCostModule` = ?,`showCostLinkModule` = ?,`showReminderModule` = ?,`deleted` = ?,`deletedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Item entity) {
        // Positions 1 to 36 follow the SET list, which names the columns in the same order as the
        // insert. The two bind bodies must therefore be changed together whenever a column is
        // added or moved.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getCategory());
        statement.bindDouble(4, entity.getTotalPrice());
        final String _tmp = __converters.fromPricingMode(entity.getPricingMode());
        statement.bindString(5, _tmp);
        statement.bindLong(6, entity.getPurchaseDate());
        if (entity.getTotalCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalCount());
        }
        if (entity.getImageUri() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImageUri());
        }
        if (entity.getParentItemId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getParentItemId());
        }
        final String _tmp_1 = __converters.fromItemStatus(entity.getStatus());
        statement.bindString(10, _tmp_1);
        if (entity.getSoldPrice() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSoldPrice());
        }
        if (entity.getSoldDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSoldDate());
        }
        if (entity.getSoldPlatform() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSoldPlatform());
        }
        if (entity.getBrandOrStore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBrandOrStore());
        }
        if (entity.getPurchasePlatform() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPurchasePlatform());
        }
        statement.bindLong(16, entity.getQuantity());
        if (entity.getItemSource() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getItemSource());
        }
        if (entity.getPayer() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPayer());
        }
        if (entity.getWarehouse() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWarehouse());
        }
        if (entity.getNote() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getNote());
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getExpiryDate());
        }
        if (entity.getStartUsingDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getStartUsingDate());
        }
        if (entity.getFinishedDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getFinishedDate());
        }
        if (entity.getSizeText() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSizeText());
        }
        if (entity.getShoeSize() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getShoeSize());
        }
        if (entity.getClothesLength() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getClothesLength());
        }
        if (entity.getPantsLength() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPantsLength());
        }
        if (entity.getWaist() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getWaist());
        }
        if (entity.getSkirtLength() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSkirtLength());
        }
        final int _tmp_2 = entity.getHasWarranty() ? 1 : 0;
        statement.bindLong(30, _tmp_2);
        if (entity.getWarrantyEndDate() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getWarrantyEndDate());
        }
        final int _tmp_3 = entity.getShowAdditionalCostModule() ? 1 : 0;
        statement.bindLong(32, _tmp_3);
        final int _tmp_4 = entity.getShowCostLinkModule() ? 1 : 0;
        statement.bindLong(33, _tmp_4);
        final int _tmp_5 = entity.getShowReminderModule() ? 1 : 0;
        statement.bindLong(34, _tmp_5);
        final int _tmp_6 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(35, _tmp_6);
        if (entity.getDeletedAt() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getDeletedAt());
        }
        // Position 37 is the WHERE id, taken from the same getter as position 1, so the id column
        // is rewritten with its own value. Example: an Item with id 42 runs SET id = 42, ... WHERE
        // id = 42 and changes only row 42.
        statement.bindLong(37, entity.getId());
      }
    };
    this.__preparedStmtOfRestoreItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears both soft-delete columns in one statement, so a restored row never keeps a
        // leftover deletedAt. The single parameter is the row id.
        final String _query = "UPDATE items SET deleted = 0, deletedAt = NULL WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPermanentlyDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id alone, so trashed and live rows are removed alike.
        final String _query = "DELETE FROM items WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCategoryName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new category and parameter 2 the old one, following SET before WHERE.
        // There is no deleted filter, so trashed rows are renamed too.
        final String _query = "UPDATE items SET category = ? WHERE category = ?";
        return _query;
      }
    };
  }

  // Runs the insert adapter for one Item and hands the new row id to the suspending caller. The
  // Continuation parameter and the Object return follow the Kotlin suspend-function convention:
  // CoroutinesRoom.execute either returns the result directly or suspends and resumes the caller
  // later.
  @Override
  public Object insertItem(final Item item, final Continuation<? super Long> $completion) {
    // The true flag makes execute run the block on Room's transaction executor rather than on the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // the finally rolls the insert back. The exception then reaches the caller through
        // execute.
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the inserted row, boxed as a Long.
          final Long _result = __insertionAdapterOfItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row carrying the Item's id inside a transaction and completes with Unit.
  @Override
  public Object deleteItem(final Item item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows it deleted, but the count is not used, so an Item whose
          // id is not in the table completes without error.
          __deletionAdapterOfItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the matching row with the Item's current values. Fields that are
  // not meant to change must therefore still carry their stored values, for example an Item read
  // through getItemById and then edited.
  @Override
  public Object updateItem(final Item item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the changed-row count is not used, so updating an id that matches no
          // row completes with Unit and changes nothing.
          __updateAdapterOfItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Moves a trashed row back into the live lists by clearing deleted and deletedAt for the given
  // id. An id that is not in the table changes nothing. A live row only has its deletedAt reset to
  // NULL.
  @Override
  public Object restoreItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire lends the shared statement to this call. After the bind, the outer finally hands
        // it back with release, whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreItem.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts. Binding only sets the parameter and
        // touches no table.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete runs the UPDATE; the count of rows it changed is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // endTransaction runs before release in the outer finally, so the statement is handed
            // back only after the transaction has been committed or rolled back.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRestoreItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the row with this id for good, whether or not it was soft-deleted; afterwards
  // restoreItem on that id finds nothing to restore.
  @Override
  public Object permanentlyDeleteItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Follows the same order as restoreItem: acquire, bind, transaction, then release, here
        // with the delete statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPermanentlyDeleteItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that is not present affects no rows and is not reported to the
            // caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfPermanentlyDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Renames a category across all rows with one statement in one transaction, so either every
  // matching row changes or none does.
  @Override
  public Object updateCategoryName(final String oldName, final String newName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategoryName.acquire();
        int _argIndex = 1;
        // Index 1 is the SET value and index 2 the WHERE value. Swapping them would rename rows in
        // the opposite direction.
        _stmt.bindString(_argIndex, newName);
        _argIndex = 2;
        _stmt.bindString(_argIndex, oldName);
        try {
          __db.beginTransaction();
          try {
            // Example: with rows in categories Shoes, Shoes and Bags, calling with oldName Shoes
            // and newName Footwear leaves Footwear, Footwear and Bags. An oldName that no row uses
            // changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateCategoryName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Streams the items that are not soft-deleted, highest id first, as a Flow that emits a fresh
  // list each time the items table changes.
  @Override
  public Flow<List<Item>> getAllItemsFlow() {
    // deleted = 0 keeps trashed rows out. Every write in this class stores deleted as exactly 0 or
    // 1, so each row written here appears either in this list or in getDeletedItems, never both.
    final String _sql = "SELECT * FROM items WHERE deleted = 0 ORDER BY id DESC";
    // The query is acquired once per call of getAllItemsFlow, with no parameters, and lives as
    // long as the Flow. The callable below runs again on every change and needs it each time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the table names listed here and reruns call whenever any of them is
    // invalidated. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"items"}, new Callable<List<Item>>() {
      @Override
      @NonNull
      public List<Item> call() throws Exception {
        // Each run opens a new cursor on the same query object. The cursor is closed at the end of
        // the run, while the query stays alive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a name is absent from the result, so renaming a column
          // without updating these names fails at read time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfPricingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingMode");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSoldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPrice");
          final int _cursorIndexOfSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "soldDate");
          final int _cursorIndexOfSoldPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPlatform");
          final int _cursorIndexOfBrandOrStore = CursorUtil.getColumnIndexOrThrow(_cursor, "brandOrStore");
          final int _cursorIndexOfPurchasePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePlatform");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
          final int _cursorIndexOfPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "payer");
          final int _cursorIndexOfWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfStartUsingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUsingDate");
          final int _cursorIndexOfFinishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedDate");
          final int _cursorIndexOfSizeText = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeText");
          final int _cursorIndexOfShoeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "shoeSize");
          final int _cursorIndexOfClothesLength = CursorUtil.getColumnIndexOrThrow(_cursor, "clothesLength");
          final int _cursorIndexOfPantsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pantsLength");
          final int _cursorIndexOfWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "waist");
          final int _cursorIndexOfSkirtLength = CursorUtil.getColumnIndexOrThrow(_cursor, "skirtLength");
          final int _cursorIndexOfHasWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWarranty");
          final int _cursorIndexOfWarrantyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyEndDate");
          final int _cursorIndexOfShowAdditionalCostModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showAdditionalCostModule");
          final int _cursorIndexOfShowCostLinkModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showCostLinkModule");
          final int _cursorIndexOfShowReminderModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showReminderModule");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          // The list is sized to the cursor's row count up front. An empty table gives an empty
          // list, never null.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop ends when it returns false.
          while (_cursor.moveToNext()) {
            final Item _item;
            final long _tmpId;
            // id is read straight into a primitive long, as are purchaseDate and totalPrice below;
            // these columns are bound without a null branch.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final PricingMode _tmpPricingMode;
            final String _tmp;
            // pricingMode is read as text with no null check and decoded by toPricingMode, the
            // inverse of the converter used when binding.
            _tmp = _cursor.getString(_cursorIndexOfPricingMode);
            _tmpPricingMode = __converters.toPricingMode(_tmp);
            final long _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
            final Double _tmpTotalCount;
            // Nullable columns are tested with isNull first, because getDouble and getLong return
            // primitives and cannot express SQL NULL. Without the test, an absent value could not
            // be told apart from a number.
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getDouble(_cursorIndexOfTotalCount);
            }
            final String _tmpImageUri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            final Long _tmpParentItemId;
            if (_cursor.isNull(_cursorIndexOfParentItemId)) {
              _tmpParentItemId = null;
            } else {
              _tmpParentItemId = _cursor.getLong(_cursorIndexOfParentItemId);
            }
            final ItemStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            // status is decoded with toItemStatus, the counterpart of fromItemStatus in the
            // binders.
            _tmpStatus = __converters.toItemStatus(_tmp_1);
            final Double _tmpSoldPrice;
            if (_cursor.isNull(_cursorIndexOfSoldPrice)) {
              _tmpSoldPrice = null;
            } else {
              _tmpSoldPrice = _cursor.getDouble(_cursorIndexOfSoldPrice);
            }
            final Long _tmpSoldDate;
            if (_cursor.isNull(_cursorIndexOfSoldDate)) {
              _tmpSoldDate = null;
            } else {
              _tmpSoldDate = _cursor.getLong(_cursorIndexOfSoldDate);
            }
            final String _tmpSoldPlatform;
            if (_cursor.isNull(_cursorIndexOfSoldPlatform)) {
              _tmpSoldPlatform = null;
            } else {
              _tmpSoldPlatform = _cursor.getString(_cursorIndexOfSoldPlatform);
            }
            final String _tmpBrandOrStore;
            if (_cursor.isNull(_cursorIndexOfBrandOrStore)) {
              _tmpBrandOrStore = null;
            } else {
              _tmpBrandOrStore = _cursor.getString(_cursorIndexOfBrandOrStore);
            }
            final String _tmpPurchasePlatform;
            if (_cursor.isNull(_cursorIndexOfPurchasePlatform)) {
              _tmpPurchasePlatform = null;
            } else {
              _tmpPurchasePlatform = _cursor.getString(_cursorIndexOfPurchasePlatform);
            }
            final int _tmpQuantity;
            // quantity was written from an int, so reading it back with getInt keeps its value.
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpItemSource;
            if (_cursor.isNull(_cursorIndexOfItemSource)) {
              _tmpItemSource = null;
            } else {
              _tmpItemSource = _cursor.getString(_cursorIndexOfItemSource);
            }
            final String _tmpPayer;
            if (_cursor.isNull(_cursorIndexOfPayer)) {
              _tmpPayer = null;
            } else {
              _tmpPayer = _cursor.getString(_cursorIndexOfPayer);
            }
            final String _tmpWarehouse;
            if (_cursor.isNull(_cursorIndexOfWarehouse)) {
              _tmpWarehouse = null;
            } else {
              _tmpWarehouse = _cursor.getString(_cursorIndexOfWarehouse);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Long _tmpStartUsingDate;
            if (_cursor.isNull(_cursorIndexOfStartUsingDate)) {
              _tmpStartUsingDate = null;
            } else {
              _tmpStartUsingDate = _cursor.getLong(_cursorIndexOfStartUsingDate);
            }
            final Long _tmpFinishedDate;
            if (_cursor.isNull(_cursorIndexOfFinishedDate)) {
              _tmpFinishedDate = null;
            } else {
              _tmpFinishedDate = _cursor.getLong(_cursorIndexOfFinishedDate);
            }
            final String _tmpSizeText;
            if (_cursor.isNull(_cursorIndexOfSizeText)) {
              _tmpSizeText = null;
            } else {
              _tmpSizeText = _cursor.getString(_cursorIndexOfSizeText);
            }
            final String _tmpShoeSize;
            if (_cursor.isNull(_cursorIndexOfShoeSize)) {
              _tmpShoeSize = null;
            } else {
              _tmpShoeSize = _cursor.getString(_cursorIndexOfShoeSize);
            }
            final String _tmpClothesLength;
            if (_cursor.isNull(_cursorIndexOfClothesLength)) {
              _tmpClothesLength = null;
            } else {
              _tmpClothesLength = _cursor.getString(_cursorIndexOfClothesLength);
            }
            final String _tmpPantsLength;
            if (_cursor.isNull(_cursorIndexOfPantsLength)) {
              _tmpPantsLength = null;
            } else {
              _tmpPantsLength = _cursor.getString(_cursorIndexOfPantsLength);
            }
            final String _tmpWaist;
            if (_cursor.isNull(_cursorIndexOfWaist)) {
              _tmpWaist = null;
            } else {
              _tmpWaist = _cursor.getString(_cursorIndexOfWaist);
            }
            final String _tmpSkirtLength;
            if (_cursor.isNull(_cursorIndexOfSkirtLength)) {
              _tmpSkirtLength = null;
            } else {
              _tmpSkirtLength = _cursor.getString(_cursorIndexOfSkirtLength);
            }
            final boolean _tmpHasWarranty;
            final int _tmp_2;
            // Flags are read with getInt, and any non-zero value becomes true. Example: a stored 1
            // gives true and a stored 0 gives false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasWarranty);
            _tmpHasWarranty = _tmp_2 != 0;
            final Long _tmpWarrantyEndDate;
            if (_cursor.isNull(_cursorIndexOfWarrantyEndDate)) {
              _tmpWarrantyEndDate = null;
            } else {
              _tmpWarrantyEndDate = _cursor.getLong(_cursorIndexOfWarrantyEndDate);
            }
            final boolean _tmpShowAdditionalCostModule;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowAdditionalCostModule);
            _tmpShowAdditionalCostModule = _tmp_3 != 0;
            final boolean _tmpShowCostLinkModule;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowCostLinkModule);
            _tmpShowCostLinkModule = _tmp_4 != 0;
            final boolean _tmpShowReminderModule;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowReminderModule);
            _tmpShowReminderModule = _tmp_5 != 0;
            final boolean _tmpDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_6 != 0;
            final Long _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            // Constructor arguments are positional and must follow Item's parameter order. Two
            // neighbouring fields of the same type, such as soldDate and expiryDate, would still
            // compile if swapped, but the values would land in the wrong fields.
            _item = new Item(_tmpId,_tmpName,_tmpCategory,_tmpTotalPrice,_tmpPricingMode,_tmpPurchaseDate,_tmpTotalCount,_tmpImageUri,_tmpParentItemId,_tmpStatus,_tmpSoldPrice,_tmpSoldDate,_tmpSoldPlatform,_tmpBrandOrStore,_tmpPurchasePlatform,_tmpQuantity,_tmpItemSource,_tmpPayer,_tmpWarehouse,_tmpNote,_tmpExpiryDate,_tmpStartUsingDate,_tmpFinishedDate,_tmpSizeText,_tmpShoeSize,_tmpClothesLength,_tmpPantsLength,_tmpWaist,_tmpSkirtLength,_tmpHasWarranty,_tmpWarrantyEndDate,_tmpShowAdditionalCostModule,_tmpShowCostLinkModule,_tmpShowReminderModule,_tmpDeleted,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a conversion throws. The query itself
          // is kept for the next run.
          _cursor.close();
        }
      }

      // finalize releases the query only when this callable is garbage-collected, after the Flow
      // no longer holds it. Releasing it at the end of call would leave later reruns with a query
      // that had already been given back.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one item by id a single time. It returns null when the id is absent or the row is
  // soft-deleted.
  @Override
  public Object getItemById(final long id, final Continuation<? super Item> $completion) {
    // Because of the deleted = 0 filter, a trashed item cannot be loaded through this method even
    // though its row still exists. LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM items WHERE id = ? AND deleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before execute is called, so the callable only reads the prepared query.
    _statement.bindLong(_argIndex, id);
    // The signal is handed to execute rather than to the query call, so cancelling the calling
    // coroutine can cancel the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Item>() {
      @Override
      @Nullable
      public Item call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfPricingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingMode");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSoldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPrice");
          final int _cursorIndexOfSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "soldDate");
          final int _cursorIndexOfSoldPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPlatform");
          final int _cursorIndexOfBrandOrStore = CursorUtil.getColumnIndexOrThrow(_cursor, "brandOrStore");
          final int _cursorIndexOfPurchasePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePlatform");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
          final int _cursorIndexOfPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "payer");
          final int _cursorIndexOfWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfStartUsingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUsingDate");
          final int _cursorIndexOfFinishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedDate");
          final int _cursorIndexOfSizeText = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeText");
          final int _cursorIndexOfShoeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "shoeSize");
          final int _cursorIndexOfClothesLength = CursorUtil.getColumnIndexOrThrow(_cursor, "clothesLength");
          final int _cursorIndexOfPantsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pantsLength");
          final int _cursorIndexOfWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "waist");
          final int _cursorIndexOfSkirtLength = CursorUtil.getColumnIndexOrThrow(_cursor, "skirtLength");
          final int _cursorIndexOfHasWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWarranty");
          final int _cursorIndexOfWarrantyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyEndDate");
          final int _cursorIndexOfShowAdditionalCostModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showAdditionalCostModule");
          final int _cursorIndexOfShowCostLinkModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showCostLinkModule");
          final int _cursorIndexOfShowReminderModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showReminderModule");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final Item _result;
          // moveToFirst returns false for an empty result, which leads to the null branch.
          // Otherwise only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final PricingMode _tmpPricingMode;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPricingMode);
            _tmpPricingMode = __converters.toPricingMode(_tmp);
            final long _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
            final Double _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getDouble(_cursorIndexOfTotalCount);
            }
            final String _tmpImageUri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            final Long _tmpParentItemId;
            if (_cursor.isNull(_cursorIndexOfParentItemId)) {
              _tmpParentItemId = null;
            } else {
              _tmpParentItemId = _cursor.getLong(_cursorIndexOfParentItemId);
            }
            final ItemStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toItemStatus(_tmp_1);
            final Double _tmpSoldPrice;
            if (_cursor.isNull(_cursorIndexOfSoldPrice)) {
              _tmpSoldPrice = null;
            } else {
              _tmpSoldPrice = _cursor.getDouble(_cursorIndexOfSoldPrice);
            }
            final Long _tmpSoldDate;
            if (_cursor.isNull(_cursorIndexOfSoldDate)) {
              _tmpSoldDate = null;
            } else {
              _tmpSoldDate = _cursor.getLong(_cursorIndexOfSoldDate);
            }
            final String _tmpSoldPlatform;
            if (_cursor.isNull(_cursorIndexOfSoldPlatform)) {
              _tmpSoldPlatform = null;
            } else {
              _tmpSoldPlatform = _cursor.getString(_cursorIndexOfSoldPlatform);
            }
            final String _tmpBrandOrStore;
            if (_cursor.isNull(_cursorIndexOfBrandOrStore)) {
              _tmpBrandOrStore = null;
            } else {
              _tmpBrandOrStore = _cursor.getString(_cursorIndexOfBrandOrStore);
            }
            final String _tmpPurchasePlatform;
            if (_cursor.isNull(_cursorIndexOfPurchasePlatform)) {
              _tmpPurchasePlatform = null;
            } else {
              _tmpPurchasePlatform = _cursor.getString(_cursorIndexOfPurchasePlatform);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpItemSource;
            if (_cursor.isNull(_cursorIndexOfItemSource)) {
              _tmpItemSource = null;
            } else {
              _tmpItemSource = _cursor.getString(_cursorIndexOfItemSource);
            }
            final String _tmpPayer;
            if (_cursor.isNull(_cursorIndexOfPayer)) {
              _tmpPayer = null;
            } else {
              _tmpPayer = _cursor.getString(_cursorIndexOfPayer);
            }
            final String _tmpWarehouse;
            if (_cursor.isNull(_cursorIndexOfWarehouse)) {
              _tmpWarehouse = null;
            } else {
              _tmpWarehouse = _cursor.getString(_cursorIndexOfWarehouse);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Long _tmpStartUsingDate;
            if (_cursor.isNull(_cursorIndexOfStartUsingDate)) {
              _tmpStartUsingDate = null;
            } else {
              _tmpStartUsingDate = _cursor.getLong(_cursorIndexOfStartUsingDate);
            }
            final Long _tmpFinishedDate;
            if (_cursor.isNull(_cursorIndexOfFinishedDate)) {
              _tmpFinishedDate = null;
            } else {
              _tmpFinishedDate = _cursor.getLong(_cursorIndexOfFinishedDate);
            }
            final String _tmpSizeText;
            if (_cursor.isNull(_cursorIndexOfSizeText)) {
              _tmpSizeText = null;
            } else {
              _tmpSizeText = _cursor.getString(_cursorIndexOfSizeText);
            }
            final String _tmpShoeSize;
            if (_cursor.isNull(_cursorIndexOfShoeSize)) {
              _tmpShoeSize = null;
            } else {
              _tmpShoeSize = _cursor.getString(_cursorIndexOfShoeSize);
            }
            final String _tmpClothesLength;
            if (_cursor.isNull(_cursorIndexOfClothesLength)) {
              _tmpClothesLength = null;
            } else {
              _tmpClothesLength = _cursor.getString(_cursorIndexOfClothesLength);
            }
            final String _tmpPantsLength;
            if (_cursor.isNull(_cursorIndexOfPantsLength)) {
              _tmpPantsLength = null;
            } else {
              _tmpPantsLength = _cursor.getString(_cursorIndexOfPantsLength);
            }
            final String _tmpWaist;
            if (_cursor.isNull(_cursorIndexOfWaist)) {
              _tmpWaist = null;
            } else {
              _tmpWaist = _cursor.getString(_cursorIndexOfWaist);
            }
            final String _tmpSkirtLength;
            if (_cursor.isNull(_cursorIndexOfSkirtLength)) {
              _tmpSkirtLength = null;
            } else {
              _tmpSkirtLength = _cursor.getString(_cursorIndexOfSkirtLength);
            }
            final boolean _tmpHasWarranty;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasWarranty);
            _tmpHasWarranty = _tmp_2 != 0;
            final Long _tmpWarrantyEndDate;
            if (_cursor.isNull(_cursorIndexOfWarrantyEndDate)) {
              _tmpWarrantyEndDate = null;
            } else {
              _tmpWarrantyEndDate = _cursor.getLong(_cursorIndexOfWarrantyEndDate);
            }
            final boolean _tmpShowAdditionalCostModule;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowAdditionalCostModule);
            _tmpShowAdditionalCostModule = _tmp_3 != 0;
            final boolean _tmpShowCostLinkModule;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowCostLinkModule);
            _tmpShowCostLinkModule = _tmp_4 != 0;
            final boolean _tmpShowReminderModule;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowReminderModule);
            _tmpShowReminderModule = _tmp_5 != 0;
            final boolean _tmpDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_6 != 0;
            final Long _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _result = new Item(_tmpId,_tmpName,_tmpCategory,_tmpTotalPrice,_tmpPricingMode,_tmpPurchaseDate,_tmpTotalCount,_tmpImageUri,_tmpParentItemId,_tmpStatus,_tmpSoldPrice,_tmpSoldDate,_tmpSoldPlatform,_tmpBrandOrStore,_tmpPurchasePlatform,_tmpQuantity,_tmpItemSource,_tmpPayer,_tmpWarehouse,_tmpNote,_tmpExpiryDate,_tmpStartUsingDate,_tmpFinishedDate,_tmpSizeText,_tmpShoeSize,_tmpClothesLength,_tmpPantsLength,_tmpWaist,_tmpSkirtLength,_tmpHasWarranty,_tmpWarrantyEndDate,_tmpShowAdditionalCostModule,_tmpShowCostLinkModule,_tmpShowReminderModule,_tmpDeleted,_tmpDeletedAt);
          } else {
            // null covers both an unknown id and a trashed row; the method does not tell the two
            // cases apart.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike in the Flow queries, this query is used once, so it is released together with
          // the cursor in the same finally.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams the items that are not soft-deleted and whose parentItemId equals the given id,
  // highest id first. A new list is emitted whenever the items table changes.
  @Override
  public Flow<List<Item>> getChildItems(final long parentItemId) {
    // Only direct children match. A row whose parentItemId is NULL never equals the parameter, and
    // a grandchild carries its own parent's id rather than this one. Trashed children are excluded
    // by deleted = 0.
    final String _sql = "SELECT * FROM items WHERE parentItemId = ? AND deleted = 0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parent id is bound once, when the Flow is created, and every rerun reuses that binding.
    // A different parent needs a new call.
    _statement.bindLong(_argIndex, parentItemId);
    // Parent and children live in the same items table, so an insert, update or delete on any row
    // there triggers a rerun with the same bound parent id.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"items"}, new Callable<List<Item>>() {
      @Override
      @NonNull
      public List<Item> call() throws Exception {
        // The row mapping is the same as in getAllItemsFlow; only the SQL and its bound parameter
        // differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfPricingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingMode");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSoldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPrice");
          final int _cursorIndexOfSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "soldDate");
          final int _cursorIndexOfSoldPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPlatform");
          final int _cursorIndexOfBrandOrStore = CursorUtil.getColumnIndexOrThrow(_cursor, "brandOrStore");
          final int _cursorIndexOfPurchasePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePlatform");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
          final int _cursorIndexOfPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "payer");
          final int _cursorIndexOfWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfStartUsingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUsingDate");
          final int _cursorIndexOfFinishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedDate");
          final int _cursorIndexOfSizeText = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeText");
          final int _cursorIndexOfShoeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "shoeSize");
          final int _cursorIndexOfClothesLength = CursorUtil.getColumnIndexOrThrow(_cursor, "clothesLength");
          final int _cursorIndexOfPantsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pantsLength");
          final int _cursorIndexOfWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "waist");
          final int _cursorIndexOfSkirtLength = CursorUtil.getColumnIndexOrThrow(_cursor, "skirtLength");
          final int _cursorIndexOfHasWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWarranty");
          final int _cursorIndexOfWarrantyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyEndDate");
          final int _cursorIndexOfShowAdditionalCostModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showAdditionalCostModule");
          final int _cursorIndexOfShowCostLinkModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showCostLinkModule");
          final int _cursorIndexOfShowReminderModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showReminderModule");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Rows arrive already filtered by parent and ordered by descending id, and each one
          // becomes one Item in that order.
          while (_cursor.moveToNext()) {
            final Item _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final PricingMode _tmpPricingMode;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPricingMode);
            _tmpPricingMode = __converters.toPricingMode(_tmp);
            final long _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
            final Double _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getDouble(_cursorIndexOfTotalCount);
            }
            final String _tmpImageUri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            // parentItemId is read as a boxed Long. For every row here it is non-null and equal to
            // the requested id, because the WHERE clause admits only such rows.
            final Long _tmpParentItemId;
            if (_cursor.isNull(_cursorIndexOfParentItemId)) {
              _tmpParentItemId = null;
            } else {
              _tmpParentItemId = _cursor.getLong(_cursorIndexOfParentItemId);
            }
            final ItemStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toItemStatus(_tmp_1);
            final Double _tmpSoldPrice;
            if (_cursor.isNull(_cursorIndexOfSoldPrice)) {
              _tmpSoldPrice = null;
            } else {
              _tmpSoldPrice = _cursor.getDouble(_cursorIndexOfSoldPrice);
            }
            final Long _tmpSoldDate;
            if (_cursor.isNull(_cursorIndexOfSoldDate)) {
              _tmpSoldDate = null;
            } else {
              _tmpSoldDate = _cursor.getLong(_cursorIndexOfSoldDate);
            }
            final String _tmpSoldPlatform;
            if (_cursor.isNull(_cursorIndexOfSoldPlatform)) {
              _tmpSoldPlatform = null;
            } else {
              _tmpSoldPlatform = _cursor.getString(_cursorIndexOfSoldPlatform);
            }
            final String _tmpBrandOrStore;
            if (_cursor.isNull(_cursorIndexOfBrandOrStore)) {
              _tmpBrandOrStore = null;
            } else {
              _tmpBrandOrStore = _cursor.getString(_cursorIndexOfBrandOrStore);
            }
            final String _tmpPurchasePlatform;
            if (_cursor.isNull(_cursorIndexOfPurchasePlatform)) {
              _tmpPurchasePlatform = null;
            } else {
              _tmpPurchasePlatform = _cursor.getString(_cursorIndexOfPurchasePlatform);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpItemSource;
            if (_cursor.isNull(_cursorIndexOfItemSource)) {
              _tmpItemSource = null;
            } else {
              _tmpItemSource = _cursor.getString(_cursorIndexOfItemSource);
            }
            final String _tmpPayer;
            if (_cursor.isNull(_cursorIndexOfPayer)) {
              _tmpPayer = null;
            } else {
              _tmpPayer = _cursor.getString(_cursorIndexOfPayer);
            }
            final String _tmpWarehouse;
            if (_cursor.isNull(_cursorIndexOfWarehouse)) {
              _tmpWarehouse = null;
            } else {
              _tmpWarehouse = _cursor.getString(_cursorIndexOfWarehouse);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Long _tmpStartUsingDate;
            if (_cursor.isNull(_cursorIndexOfStartUsingDate)) {
              _tmpStartUsingDate = null;
            } else {
              _tmpStartUsingDate = _cursor.getLong(_cursorIndexOfStartUsingDate);
            }
            final Long _tmpFinishedDate;
            if (_cursor.isNull(_cursorIndexOfFinishedDate)) {
              _tmpFinishedDate = null;
            } else {
              _tmpFinishedDate = _cursor.getLong(_cursorIndexOfFinishedDate);
            }
            final String _tmpSizeText;
            if (_cursor.isNull(_cursorIndexOfSizeText)) {
              _tmpSizeText = null;
            } else {
              _tmpSizeText = _cursor.getString(_cursorIndexOfSizeText);
            }
            final String _tmpShoeSize;
            if (_cursor.isNull(_cursorIndexOfShoeSize)) {
              _tmpShoeSize = null;
            } else {
              _tmpShoeSize = _cursor.getString(_cursorIndexOfShoeSize);
            }
            final String _tmpClothesLength;
            if (_cursor.isNull(_cursorIndexOfClothesLength)) {
              _tmpClothesLength = null;
            } else {
              _tmpClothesLength = _cursor.getString(_cursorIndexOfClothesLength);
            }
            final String _tmpPantsLength;
            if (_cursor.isNull(_cursorIndexOfPantsLength)) {
              _tmpPantsLength = null;
            } else {
              _tmpPantsLength = _cursor.getString(_cursorIndexOfPantsLength);
            }
            final String _tmpWaist;
            if (_cursor.isNull(_cursorIndexOfWaist)) {
              _tmpWaist = null;
            } else {
              _tmpWaist = _cursor.getString(_cursorIndexOfWaist);
            }
            final String _tmpSkirtLength;
            if (_cursor.isNull(_cursorIndexOfSkirtLength)) {
              _tmpSkirtLength = null;
            } else {
              _tmpSkirtLength = _cursor.getString(_cursorIndexOfSkirtLength);
            }
            final boolean _tmpHasWarranty;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasWarranty);
            _tmpHasWarranty = _tmp_2 != 0;
            final Long _tmpWarrantyEndDate;
            if (_cursor.isNull(_cursorIndexOfWarrantyEndDate)) {
              _tmpWarrantyEndDate = null;
            } else {
              _tmpWarrantyEndDate = _cursor.getLong(_cursorIndexOfWarrantyEndDate);
            }
            final boolean _tmpShowAdditionalCostModule;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowAdditionalCostModule);
            _tmpShowAdditionalCostModule = _tmp_3 != 0;
            final boolean _tmpShowCostLinkModule;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowCostLinkModule);
            _tmpShowCostLinkModule = _tmp_4 != 0;
            final boolean _tmpShowReminderModule;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowReminderModule);
            _tmpShowReminderModule = _tmp_5 != 0;
            final boolean _tmpDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_6 != 0;
            final Long _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            // Each child is appended in cursor order, so the list keeps the descending id order.
            _item = new Item(_tmpId,_tmpName,_tmpCategory,_tmpTotalPrice,_tmpPricingMode,_tmpPurchaseDate,_tmpTotalCount,_tmpImageUri,_tmpParentItemId,_tmpStatus,_tmpSoldPrice,_tmpSoldDate,_tmpSoldPlatform,_tmpBrandOrStore,_tmpPurchasePlatform,_tmpQuantity,_tmpItemSource,_tmpPayer,_tmpWarehouse,_tmpNote,_tmpExpiryDate,_tmpStartUsingDate,_tmpFinishedDate,_tmpSizeText,_tmpShoeSize,_tmpClothesLength,_tmpPantsLength,_tmpWaist,_tmpSkirtLength,_tmpHasWarranty,_tmpWarrantyEndDate,_tmpShowAdditionalCostModule,_tmpShowCostLinkModule,_tmpShowReminderModule,_tmpDeleted,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released at garbage collection for the same reason as in getAllItemsFlow:
      // reruns still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the soft-deleted items, highest id first. After restoreItem or permanentlyDeleteItem
  // on one of them, it is gone from the next emission.
  @Override
  public Flow<List<Item>> getDeletedItems() {
    // Matches deleted = 1 exactly, which is the value the binders write for true.
    final String _sql = "SELECT * FROM items WHERE deleted = 1 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because the Flow watches items, a restore, a permanent delete or any other write to the
    // table produces a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"items"}, new Callable<List<Item>>() {
      @Override
      @NonNull
      public List<Item> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfPricingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingMode");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSoldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPrice");
          final int _cursorIndexOfSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "soldDate");
          final int _cursorIndexOfSoldPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPlatform");
          final int _cursorIndexOfBrandOrStore = CursorUtil.getColumnIndexOrThrow(_cursor, "brandOrStore");
          final int _cursorIndexOfPurchasePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePlatform");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
          final int _cursorIndexOfPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "payer");
          final int _cursorIndexOfWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfStartUsingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUsingDate");
          final int _cursorIndexOfFinishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedDate");
          final int _cursorIndexOfSizeText = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeText");
          final int _cursorIndexOfShoeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "shoeSize");
          final int _cursorIndexOfClothesLength = CursorUtil.getColumnIndexOrThrow(_cursor, "clothesLength");
          final int _cursorIndexOfPantsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pantsLength");
          final int _cursorIndexOfWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "waist");
          final int _cursorIndexOfSkirtLength = CursorUtil.getColumnIndexOrThrow(_cursor, "skirtLength");
          final int _cursorIndexOfHasWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWarranty");
          final int _cursorIndexOfWarrantyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyEndDate");
          final int _cursorIndexOfShowAdditionalCostModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showAdditionalCostModule");
          final int _cursorIndexOfShowCostLinkModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showCostLinkModule");
          final int _cursorIndexOfShowReminderModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showReminderModule");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Each trashed row becomes one Item in descending id order.
          while (_cursor.moveToNext()) {
            final Item _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final PricingMode _tmpPricingMode;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPricingMode);
            _tmpPricingMode = __converters.toPricingMode(_tmp);
            final long _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
            final Double _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getDouble(_cursorIndexOfTotalCount);
            }
            final String _tmpImageUri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            final Long _tmpParentItemId;
            if (_cursor.isNull(_cursorIndexOfParentItemId)) {
              _tmpParentItemId = null;
            } else {
              _tmpParentItemId = _cursor.getLong(_cursorIndexOfParentItemId);
            }
            final ItemStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toItemStatus(_tmp_1);
            final Double _tmpSoldPrice;
            if (_cursor.isNull(_cursorIndexOfSoldPrice)) {
              _tmpSoldPrice = null;
            } else {
              _tmpSoldPrice = _cursor.getDouble(_cursorIndexOfSoldPrice);
            }
            final Long _tmpSoldDate;
            if (_cursor.isNull(_cursorIndexOfSoldDate)) {
              _tmpSoldDate = null;
            } else {
              _tmpSoldDate = _cursor.getLong(_cursorIndexOfSoldDate);
            }
            final String _tmpSoldPlatform;
            if (_cursor.isNull(_cursorIndexOfSoldPlatform)) {
              _tmpSoldPlatform = null;
            } else {
              _tmpSoldPlatform = _cursor.getString(_cursorIndexOfSoldPlatform);
            }
            final String _tmpBrandOrStore;
            if (_cursor.isNull(_cursorIndexOfBrandOrStore)) {
              _tmpBrandOrStore = null;
            } else {
              _tmpBrandOrStore = _cursor.getString(_cursorIndexOfBrandOrStore);
            }
            final String _tmpPurchasePlatform;
            if (_cursor.isNull(_cursorIndexOfPurchasePlatform)) {
              _tmpPurchasePlatform = null;
            } else {
              _tmpPurchasePlatform = _cursor.getString(_cursorIndexOfPurchasePlatform);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpItemSource;
            if (_cursor.isNull(_cursorIndexOfItemSource)) {
              _tmpItemSource = null;
            } else {
              _tmpItemSource = _cursor.getString(_cursorIndexOfItemSource);
            }
            final String _tmpPayer;
            if (_cursor.isNull(_cursorIndexOfPayer)) {
              _tmpPayer = null;
            } else {
              _tmpPayer = _cursor.getString(_cursorIndexOfPayer);
            }
            final String _tmpWarehouse;
            if (_cursor.isNull(_cursorIndexOfWarehouse)) {
              _tmpWarehouse = null;
            } else {
              _tmpWarehouse = _cursor.getString(_cursorIndexOfWarehouse);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Long _tmpStartUsingDate;
            if (_cursor.isNull(_cursorIndexOfStartUsingDate)) {
              _tmpStartUsingDate = null;
            } else {
              _tmpStartUsingDate = _cursor.getLong(_cursorIndexOfStartUsingDate);
            }
            final Long _tmpFinishedDate;
            if (_cursor.isNull(_cursorIndexOfFinishedDate)) {
              _tmpFinishedDate = null;
            } else {
              _tmpFinishedDate = _cursor.getLong(_cursorIndexOfFinishedDate);
            }
            final String _tmpSizeText;
            if (_cursor.isNull(_cursorIndexOfSizeText)) {
              _tmpSizeText = null;
            } else {
              _tmpSizeText = _cursor.getString(_cursorIndexOfSizeText);
            }
            final String _tmpShoeSize;
            if (_cursor.isNull(_cursorIndexOfShoeSize)) {
              _tmpShoeSize = null;
            } else {
              _tmpShoeSize = _cursor.getString(_cursorIndexOfShoeSize);
            }
            final String _tmpClothesLength;
            if (_cursor.isNull(_cursorIndexOfClothesLength)) {
              _tmpClothesLength = null;
            } else {
              _tmpClothesLength = _cursor.getString(_cursorIndexOfClothesLength);
            }
            final String _tmpPantsLength;
            if (_cursor.isNull(_cursorIndexOfPantsLength)) {
              _tmpPantsLength = null;
            } else {
              _tmpPantsLength = _cursor.getString(_cursorIndexOfPantsLength);
            }
            final String _tmpWaist;
            if (_cursor.isNull(_cursorIndexOfWaist)) {
              _tmpWaist = null;
            } else {
              _tmpWaist = _cursor.getString(_cursorIndexOfWaist);
            }
            final String _tmpSkirtLength;
            if (_cursor.isNull(_cursorIndexOfSkirtLength)) {
              _tmpSkirtLength = null;
            } else {
              _tmpSkirtLength = _cursor.getString(_cursorIndexOfSkirtLength);
            }
            final boolean _tmpHasWarranty;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasWarranty);
            _tmpHasWarranty = _tmp_2 != 0;
            final Long _tmpWarrantyEndDate;
            if (_cursor.isNull(_cursorIndexOfWarrantyEndDate)) {
              _tmpWarrantyEndDate = null;
            } else {
              _tmpWarrantyEndDate = _cursor.getLong(_cursorIndexOfWarrantyEndDate);
            }
            final boolean _tmpShowAdditionalCostModule;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowAdditionalCostModule);
            _tmpShowAdditionalCostModule = _tmp_3 != 0;
            final boolean _tmpShowCostLinkModule;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowCostLinkModule);
            _tmpShowCostLinkModule = _tmp_4 != 0;
            final boolean _tmpShowReminderModule;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowReminderModule);
            _tmpShowReminderModule = _tmp_5 != 0;
            // Always true for rows returned here, since the WHERE clause admits only deleted = 1.
            final boolean _tmpDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_6 != 0;
            // deletedAt may still be null here. The binders write it independently of deleted, so
            // a row inserted or updated with deleted true and no deletedAt reads back with null.
            final Long _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _item = new Item(_tmpId,_tmpName,_tmpCategory,_tmpTotalPrice,_tmpPricingMode,_tmpPurchaseDate,_tmpTotalCount,_tmpImageUri,_tmpParentItemId,_tmpStatus,_tmpSoldPrice,_tmpSoldDate,_tmpSoldPlatform,_tmpBrandOrStore,_tmpPurchasePlatform,_tmpQuantity,_tmpItemSource,_tmpPayer,_tmpWarehouse,_tmpNote,_tmpExpiryDate,_tmpStartUsingDate,_tmpFinishedDate,_tmpSizeText,_tmpShoeSize,_tmpClothesLength,_tmpPantsLength,_tmpWaist,_tmpSkirtLength,_tmpHasWarranty,_tmpWarrantyEndDate,_tmpShowAdditionalCostModule,_tmpShowCostLinkModule,_tmpShowReminderModule,_tmpDeleted,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released at garbage collection, as in the other Flow queries, so each rerun
      // can still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every row once, trashed ones included, and hands the list to the suspending caller.
  @Override
  public Object getAllItemsOnce(final Continuation<? super List<Item>> $completion) {
    // There is no WHERE and no ORDER BY. Trashed rows are included, and SQLite guarantees no
    // particular order, so a caller that needs an order must sort the list itself.
    final String _sql = "SELECT * FROM items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the caller's coroutine cancel the read, as in getItemById.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      @NonNull
      public List<Item> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfPricingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingMode");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSoldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPrice");
          final int _cursorIndexOfSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "soldDate");
          final int _cursorIndexOfSoldPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "soldPlatform");
          final int _cursorIndexOfBrandOrStore = CursorUtil.getColumnIndexOrThrow(_cursor, "brandOrStore");
          final int _cursorIndexOfPurchasePlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePlatform");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
          final int _cursorIndexOfPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "payer");
          final int _cursorIndexOfWarehouse = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouse");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfStartUsingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startUsingDate");
          final int _cursorIndexOfFinishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedDate");
          final int _cursorIndexOfSizeText = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeText");
          final int _cursorIndexOfShoeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "shoeSize");
          final int _cursorIndexOfClothesLength = CursorUtil.getColumnIndexOrThrow(_cursor, "clothesLength");
          final int _cursorIndexOfPantsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "pantsLength");
          final int _cursorIndexOfWaist = CursorUtil.getColumnIndexOrThrow(_cursor, "waist");
          final int _cursorIndexOfSkirtLength = CursorUtil.getColumnIndexOrThrow(_cursor, "skirtLength");
          final int _cursorIndexOfHasWarranty = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWarranty");
          final int _cursorIndexOfWarrantyEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyEndDate");
          final int _cursorIndexOfShowAdditionalCostModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showAdditionalCostModule");
          final int _cursorIndexOfShowCostLinkModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showCostLinkModule");
          final int _cursorIndexOfShowReminderModule = CursorUtil.getColumnIndexOrThrow(_cursor, "showReminderModule");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          // Sized from getCount; an empty table yields an empty list.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Rows are taken in whatever order SQLite returns them, since the SQL sets none.
          while (_cursor.moveToNext()) {
            final Item _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final PricingMode _tmpPricingMode;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPricingMode);
            _tmpPricingMode = __converters.toPricingMode(_tmp);
            final long _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
            final Double _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getDouble(_cursorIndexOfTotalCount);
            }
            final String _tmpImageUri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            final Long _tmpParentItemId;
            if (_cursor.isNull(_cursorIndexOfParentItemId)) {
              _tmpParentItemId = null;
            } else {
              _tmpParentItemId = _cursor.getLong(_cursorIndexOfParentItemId);
            }
            final ItemStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toItemStatus(_tmp_1);
            final Double _tmpSoldPrice;
            if (_cursor.isNull(_cursorIndexOfSoldPrice)) {
              _tmpSoldPrice = null;
            } else {
              _tmpSoldPrice = _cursor.getDouble(_cursorIndexOfSoldPrice);
            }
            final Long _tmpSoldDate;
            if (_cursor.isNull(_cursorIndexOfSoldDate)) {
              _tmpSoldDate = null;
            } else {
              _tmpSoldDate = _cursor.getLong(_cursorIndexOfSoldDate);
            }
            final String _tmpSoldPlatform;
            if (_cursor.isNull(_cursorIndexOfSoldPlatform)) {
              _tmpSoldPlatform = null;
            } else {
              _tmpSoldPlatform = _cursor.getString(_cursorIndexOfSoldPlatform);
            }
            final String _tmpBrandOrStore;
            if (_cursor.isNull(_cursorIndexOfBrandOrStore)) {
              _tmpBrandOrStore = null;
            } else {
              _tmpBrandOrStore = _cursor.getString(_cursorIndexOfBrandOrStore);
            }
            final String _tmpPurchasePlatform;
            if (_cursor.isNull(_cursorIndexOfPurchasePlatform)) {
              _tmpPurchasePlatform = null;
            } else {
              _tmpPurchasePlatform = _cursor.getString(_cursorIndexOfPurchasePlatform);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpItemSource;
            if (_cursor.isNull(_cursorIndexOfItemSource)) {
              _tmpItemSource = null;
            } else {
              _tmpItemSource = _cursor.getString(_cursorIndexOfItemSource);
            }
            final String _tmpPayer;
            if (_cursor.isNull(_cursorIndexOfPayer)) {
              _tmpPayer = null;
            } else {
              _tmpPayer = _cursor.getString(_cursorIndexOfPayer);
            }
            final String _tmpWarehouse;
            if (_cursor.isNull(_cursorIndexOfWarehouse)) {
              _tmpWarehouse = null;
            } else {
              _tmpWarehouse = _cursor.getString(_cursorIndexOfWarehouse);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Long _tmpStartUsingDate;
            if (_cursor.isNull(_cursorIndexOfStartUsingDate)) {
              _tmpStartUsingDate = null;
            } else {
              _tmpStartUsingDate = _cursor.getLong(_cursorIndexOfStartUsingDate);
            }
            final Long _tmpFinishedDate;
            if (_cursor.isNull(_cursorIndexOfFinishedDate)) {
              _tmpFinishedDate = null;
            } else {
              _tmpFinishedDate = _cursor.getLong(_cursorIndexOfFinishedDate);
            }
            final String _tmpSizeText;
            if (_cursor.isNull(_cursorIndexOfSizeText)) {
              _tmpSizeText = null;
            } else {
              _tmpSizeText = _cursor.getString(_cursorIndexOfSizeText);
            }
            final String _tmpShoeSize;
            if (_cursor.isNull(_cursorIndexOfShoeSize)) {
              _tmpShoeSize = null;
            } else {
              _tmpShoeSize = _cursor.getString(_cursorIndexOfShoeSize);
            }
            final String _tmpClothesLength;
            if (_cursor.isNull(_cursorIndexOfClothesLength)) {
              _tmpClothesLength = null;
            } else {
              _tmpClothesLength = _cursor.getString(_cursorIndexOfClothesLength);
            }
            final String _tmpPantsLength;
            if (_cursor.isNull(_cursorIndexOfPantsLength)) {
              _tmpPantsLength = null;
            } else {
              _tmpPantsLength = _cursor.getString(_cursorIndexOfPantsLength);
            }
            final String _tmpWaist;
            if (_cursor.isNull(_cursorIndexOfWaist)) {
              _tmpWaist = null;
            } else {
              _tmpWaist = _cursor.getString(_cursorIndexOfWaist);
            }
            final String _tmpSkirtLength;
            if (_cursor.isNull(_cursorIndexOfSkirtLength)) {
              _tmpSkirtLength = null;
            } else {
              _tmpSkirtLength = _cursor.getString(_cursorIndexOfSkirtLength);
            }
            final boolean _tmpHasWarranty;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasWarranty);
            _tmpHasWarranty = _tmp_2 != 0;
            final Long _tmpWarrantyEndDate;
            if (_cursor.isNull(_cursorIndexOfWarrantyEndDate)) {
              _tmpWarrantyEndDate = null;
            } else {
              _tmpWarrantyEndDate = _cursor.getLong(_cursorIndexOfWarrantyEndDate);
            }
            final boolean _tmpShowAdditionalCostModule;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowAdditionalCostModule);
            _tmpShowAdditionalCostModule = _tmp_3 != 0;
            final boolean _tmpShowCostLinkModule;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowCostLinkModule);
            _tmpShowCostLinkModule = _tmp_4 != 0;
            final boolean _tmpShowReminderModule;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowReminderModule);
            _tmpShowReminderModule = _tmp_5 != 0;
            final boolean _tmpDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
            // The flag is kept exactly as stored, so callers can tell trashed rows from live ones
            // in the combined list.
            _tmpDeleted = _tmp_6 != 0;
            final Long _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            // Builds each Item with the same positional arguments as the other four readers, so
            // all five mappings must change together whenever Item's fields change.
            _item = new Item(_tmpId,_tmpName,_tmpCategory,_tmpTotalPrice,_tmpPricingMode,_tmpPurchaseDate,_tmpTotalCount,_tmpImageUri,_tmpParentItemId,_tmpStatus,_tmpSoldPrice,_tmpSoldDate,_tmpSoldPlatform,_tmpBrandOrStore,_tmpPurchasePlatform,_tmpQuantity,_tmpItemSource,_tmpPayer,_tmpWarehouse,_tmpNote,_tmpExpiryDate,_tmpStartUsingDate,_tmpFinishedDate,_tmpSizeText,_tmpShoeSize,_tmpClothesLength,_tmpPantsLength,_tmpWaist,_tmpSkirtLength,_tmpHasWarranty,_tmpWarrantyEndDate,_tmpShowAdditionalCostModule,_tmpShowCostLinkModule,_tmpShowReminderModule,_tmpDeleted,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released with the cursor, since the query is not reused after this single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: no converter has to be supplied from outside, because the Converters
  // instance used here is created directly in its field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
