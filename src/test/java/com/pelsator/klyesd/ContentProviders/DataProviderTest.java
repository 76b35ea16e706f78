/*
 * Robolectric tests that seed rows straight into SQLite, bypassing the provider, then read or
 * change them through the ContentResolver and decode them with the cursor readers of CategoryDB,
 * DataDB and DataPartDB. Tests reuse ids such as 1 and 2, and insertOrThrow fails on a duplicate
 * primary key, so each test relies on starting from empty tables. Selections use "?" placeholders
 * with string arguments, and most queries sort by the id column so that row order is fixed.
 */
package com.pelsator.klyesd.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.pelsator.klyesd.Database.CategoryDB;
import com.pelsator.klyesd.Database.DataDB;
import com.pelsator.klyesd.Database.DataPartDB;
import com.pelsator.klyesd.Database.DatabaseHelper;
import com.pelsator.klyesd.Models.Category;
import com.pelsator.klyesd.Models.Data;
import com.pelsator.klyesd.Models.DataPart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the provider through the app's ContentResolver, so that the host creates it from the
 * manifest. Rows go into the database that DatabaseHelper opens, which is the provider's.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private ContentResolver resolver;
    /**
     * Used only for seeding; all reads go through the resolver.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Arguments alternate column name and value. For example, insert(t, "a", 1, "b", null) stores
     * a=1 and b as SQL NULL. An odd count overruns the array, and a value that is neither null, a
     * String nor an Integer fails the cast.
     */
    private void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value == null) {
                values.putNull((String) columnsAndValues[i]);
            } else if (value instanceof String) {
                values.put((String) columnsAndValues[i], (String) value);
            } else {
                values.put((String) columnsAndValues[i], (Integer) value);
            }
        }
        // insertOrThrow raises an SQLException on failure, such as a duplicate id, instead of
        // returning -1.
        db.insertOrThrow(table, null, values);
    }

    /**
     * The flag is an int rather than a boolean so that tests can store values other than 0 and 1.
     */
    private void insertData(int id, int categoryId, String title, int isBookmarked) {
        insert(DataDB.DATABASE_TABLE, DataDB.KEY_ROWID, id, DataDB.KEY_CATEGORYID, categoryId,
                DataDB.KEY_TITLE, title, DataDB.KEY_ISBOOKMARKED, isBookmarked);
    }

    /**
     * Queries with a null projection, so all columns come back. The rows are read in id order and
     * returned as a List, so a test can compare them with List.of.
     */
    private List<String> titles(Uri uri, String selection, String... args) {
        List<String> titles = new ArrayList<>();
        try (Cursor c = resolver.query(uri, null, selection, args, DataDB.KEY_ROWID)) {
            while (c.moveToNext()) {
                titles.add(DataDB.fromCursor(c).getTitle());
            }
        }
        return titles;
    }

    /**
     * Every table's first column is checked against DataDB.KEY_ROWID, so all three tables are
     * expected to lead with that same id column name.
     */
    @Test
    public void hostCreatesProviderWithItsThreeEmptyTables() {
        for (Uri uri : new Uri[] {DataProvider.CONTENT_URI_CATEGORY, DataProvider.CONTENT_URI_DATA,
                DataProvider.CONTENT_URI_DATAPART}) {
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                assertEquals(0, c.getCount());
                assertEquals(DataDB.KEY_ROWID, c.getColumnName(0));
            }
        }
    }

    @Test
    public void browsesCategoriesAndSubcategoriesBySelection() {
        // Builds a two-level tree: 1 and 2 have parent 0, 3 and 4 are under 1, and 5 is under 2.
        insertCategory(1, "Animals", 0);
        insertCategory(2, "Plants", 0);
        insertCategory(3, "Cats", 1);
        insertCategory(4, "Dogs", 1);
        insertCategory(5, "Trees", 2);
        String byParent = CategoryDB.KEY_PARENTCATEGORY + "=?";

        assertEquals("[Animals, Plants]", names(DataProvider.CONTENT_URI_CATEGORY, byParent, "0"));
        // The subcategory URI reads the same categories table, so parent 1 selects Cats (3) and
        // Dogs (4).
        assertEquals("[Cats, Dogs]", names(DataProvider.CONTENT_URI_SUBCATEGORY, byParent, "1"));
        // The id of categories/<id> is ignored: only the selection filters.
        assertEquals("[Cats, Dogs]", names(ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, 5), byParent, "1"));

        try (Cursor c = resolver.query(DataProvider.CONTENT_URI_SUBCATEGORY, null, byParent, new String[] {"2"}, null)) {
            // A fresh cursor sits before the first row, and fromCursor reads whichever row the
            // cursor is on.
            c.moveToFirst();
            Category trees = CategoryDB.fromCursor(c);
            assertEquals(5, trees.getId());
            assertEquals(2, trees.getParentCategory());
            // The value 7 is the fixed type id that insertCategory writes for every row.
            assertEquals(7, trees.getCategoryTypeId());
        }
    }

    private void insertCategory(int id, String name, int parent) {
        insert(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_ROWID, id, CategoryDB.KEY_CATEGORY_NAME, name,
                CategoryDB.KEY_PARENTCATEGORY, parent, CategoryDB.KEY_CATEGORYTYPEID, 7);
    }

    /**
     * Returns List.toString, so assertions compare against strings such as "[Cats, Dogs]".
     */
    private String names(Uri uri, String selection, String... args) {
        List<String> names = new ArrayList<>();
        try (Cursor c = resolver.query(uri, null, selection, args, CategoryDB.KEY_ROWID)) {
            while (c.moveToNext()) {
                names.add(CategoryDB.fromCursor(c).getCategoryName());
            }
        }
        return names.toString();
    }

    @Test
    public void listsDataItemsOfACategory() {
        insertData(1, 3, "First", 0);
        insertData(2, 3, "Second", 1);
        // The flag value 2 is stored on purpose to test a value that is neither 0 nor 1.
        insertData(3, 3, "Third", 2);
        insertData(4, 4, "Elsewhere", 1);

        try (Cursor c = resolver.query(DataProvider.CONTENT_URI_DATA, null, DataDB.KEY_CATEGORYID + "=?",
                new String[] {"3"}, DataDB.KEY_ROWID)) {
            assertEquals(3, c.getCount());

            // Reads the row at position 1, which is id 2, and leaves the cursor there; the
            // moveToNext below therefore lands on Third.
            Data second = DataDB.fromCursor(c, 1);
            assertEquals(2, second.getId());
            assertEquals(3, second.getCategoryId());
            assertEquals("Second", second.getTitle());
            assertTrue(second.isBookmarked());

            c.moveToNext();
            Data third = DataDB.fromCursor(c);
            assertEquals("Third", third.getTitle());
            // Only exactly 1 counts as bookmarked.
            assertFalse(third.isBookmarked());

            // Although the cursor is on the third row, this returns id 1, so oneFromCursor moves
            // to the first row itself.
            Data first = DataDB.oneFromCursor(c);
            assertEquals(1, first.getId());
            assertFalse(first.isBookmarked());
        }
    }

    @Test
    public void readsThePartsOfADataItemInOrder() {
        insertPart(10, 1, "Head", "Sub", "a.png", "Text");
        insertPart(11, 1, null, null, null, null);
        insertPart(12, 1, "Last", null, null, "More");
        insertPart(13, 2, "Other", null, null, null);

        // Part 13 belongs to data item 2 and is filtered out, which leaves ids 10, 11 and 12 in id
        // order.
        try (Cursor c = resolver.query(DataProvider.CONTENT_URI_DATAPART, null, DataPartDB.KEY_DATAID + "=?",
                new String[] {"1"}, DataPartDB.KEY_ROWID)) {
            // Called on a fresh cursor and collects every row, so the list size matches the cursor
            // count.
            List<DataPart> parts = DataPartDB.ListFromCursor(c);
            assertEquals(3, parts.size());
            assertEquals(10, parts.get(0).getId());
            assertEquals(1, parts.get(0).getDataId());
            assertEquals("Head", parts.get(0).getHeader());
            assertEquals("Sub", parts.get(0).getSubHeader());
            assertEquals("a.png", parts.get(0).getImagefile());
            assertEquals("Text", parts.get(0).getContent());
            assertEquals("Last", parts.get(2).getHeader());

            // Moves back to row 11, whose four text columns were stored as NULL; they come back as
            // null, not as empty strings.
            c.moveToPosition(1);
            DataPart empty = DataPartDB.fromCursor(c);
            assertEquals(11, empty.getId());
            assertNull(empty.getHeader());
            assertNull(empty.getSubHeader());
            assertNull(empty.getImagefile());
            assertNull(empty.getContent());
        }
    }

    private void insertPart(int id, int dataId, String header, String subHeader, String imagefile, String content) {
        insert(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_ROWID, id, DataPartDB.KEY_DATAID, dataId,
                DataPartDB.KEY_HEADER, header, DataPartDB.KEY_SUBHEADER, subHeader,
                DataPartDB.KEY_IMAGEFILE, imagefile, DataPartDB.KEY_CONTENT, content);
    }

    @Test
    public void bookmarksADataItemAndTellsObservers() {
        insertData(1, 3, "First", 0);
        insertData(2, 3, "Second", 0);
        final List<Uri> changed = new ArrayList<>();
        // Passing true means notifyForDescendants, so a change reported on data/2 reaches this
        // observer, which is registered on the data collection URI.
        resolver.registerContentObserver(DataProvider.CONTENT_URI_DATA, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });
        ContentValues bookmark = new ContentValues();
        bookmark.put(DataDB.KEY_ISBOOKMARKED, 1);
        Uri second = ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 2);

        assertEquals(1, resolver.update(second, bookmark, null, null));
        // Runs the work queued on the main looper before checking, so the change notification has
        // been delivered by then.
        ShadowLooper.idleMainLooper();
        assertEquals(1, changed.size());
        // The reported URI is the single item's URI, not the collection's.
        assertEquals(second, changed.get(0));
        // Only row 2 now has the flag set to 1; row 1 still has 0.
        assertEquals(List.of("Second"), titles(DataProvider.CONTENT_URI_DATA, DataDB.KEY_ISBOOKMARKED + "=1"));
    }

    @Test
    public void refusesUpdatesWithASelectionAndOtherUris() {
        insertData(1, 3, "First", 0);
        ContentValues bookmark = new ContentValues();
        bookmark.put(DataDB.KEY_ISBOOKMARKED, 1);
        Uri first = ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 1);

        // An id URI combined with a selection updates nothing and returns 0.
        assertEquals(0, resolver.update(first, bookmark, DataDB.KEY_TITLE + "=?", new String[] {"First"}));
        // The empty list confirms that row 1 kept its flag of 0.
        assertEquals(List.of(), titles(DataProvider.CONTENT_URI_DATA, DataDB.KEY_ISBOOKMARKED + "=1"));
        // Unlike categories/<id>, which the category test queries without error, a data/<id> URI
        // is refused for queries.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(first, null, null, null, null));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(DataProvider.CONTENT_URI_CATEGORY, bookmark, null, null));
    }
}
