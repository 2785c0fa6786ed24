/*
 * Holds one image asset's id, file name, width and height, with getters and setters. It does no
 * checks, and width and height are 0 until set.
 */
package com.android.model;

/**
 * A replaceable image asset of the template's animation: its id, file name and size.
 */
public class JSONAssert {
    public String id;
    public String imageName;
    public int width;
    public int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
