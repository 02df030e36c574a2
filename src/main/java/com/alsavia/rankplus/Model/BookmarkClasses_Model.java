/*
 * An immutable row built in code, not from JSON: image and bookmarkIcon are drawable resource ids
 * and name is display text.
 */
package com.alsavia.rankplus.Model;

import androidx.annotation.DrawableRes;

/**
 * One row of the bookmarked classes list, built on the device.
 */
public class BookmarkClasses_Model {
    private final int id;
    private final int image;
    private final String name;
    private final int bookmarkIcon;

    /**
     * The arguments are stored unchanged; the annotations let lint flag a non-drawable id passed
     * as image or bookmarkIcon.
     */
    public BookmarkClasses_Model(int id, @DrawableRes int image, String name, @DrawableRes int bookmarkIcon) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.bookmarkIcon = bookmarkIcon;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getBookmarkIcon() {
        return bookmarkIcon;
    }
}
