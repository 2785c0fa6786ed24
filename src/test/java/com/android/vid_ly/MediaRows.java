/*
 * A ContentProvider keeps rows that tests add, grouped by table URI, and answers queries from
 * them. install() registers a new instance under the media authority, add() appends rows, and
 * query() turns the matching table into a MatrixCursor. Writes through the resolver are ignored.
 */
package com.android.vid_ly;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The media store as a test fills it: rows of columns per table (images, audio), answered to any query. */
public class MediaRows extends ContentProvider {
    /**
     * Keyed by the URI string; insertion order is kept, so rows come back as they were added.
     */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    /** Registers a fresh media store under the "media" authority. */
    public static MediaRows install() {
        // Each call makes an empty instance, so rows from an earlier install are not carried over.
        MediaRows rows = new MediaRows();
        ShadowContentResolver.registerProviderInternal("media", rows);
        return rows;
    }

    /** Adds a row of column, value pairs to the table a URI names (e.g. MediaStore.Images.Media.EXTERNAL_CONTENT_URI). */
    public MediaRows add(Uri table, Object... columnsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Pairs of column then value: an odd count runs past the end, and a column that is not a
        // String fails the cast.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        // The key is the URI's string form, so a query must use exactly the same URI; a different
        // path under the media authority finds nothing.
        tables.computeIfAbsent(table.toString(), k -> new ArrayList<>()).add(row);
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Selection, arguments and sort order are ignored: every row of the table comes back in
        // insertion order.
        List<Map<String, Object>> rows = tables.getOrDefault(uri.toString(), new ArrayList<>());
        String[] columns = projection != null ? projection
                : rows.isEmpty() ? new String[0] : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row lacks reads as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, deletes and updates change nothing; only add() fills the tables.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
