/*
 * Carries one song's ids, title, artist, file path, album key and total duration. The constructor
 * sets all seven values in the order id, title, artist, albumArt, path, albumKey, totDuration, and
 * all of them remain public, writable fields.
 */
package com.android.model;

/**
 * A song of the music list, as the media store (or the template's own track) gives it.
 */
public class SongModel {
    public long id;
    public String title;
    public String artist;
    public long albumArt;
    public String path;
    public String albumKey;
    public long totDuration;

    public SongModel(long id, String title, String artist, long albumArt, String path, String albumKey, long totDuration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.albumArt = albumArt;
        this.path = path;
        this.albumKey = albumKey;
        this.totDuration = totDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getTotDuration() {
        return totDuration;
    }
}
