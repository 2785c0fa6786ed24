/*
 * Holds a text layer's id and its colour value as a string; both fields are public and also
 * reachable through a getter and a setter each.
 */
package com.android.model;

/**
 * The colour chosen for a text layer ("0" while none is chosen).
 */
public class JSONTextColor {
    public String textId;
    public String textValue;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
