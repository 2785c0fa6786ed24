/*
 * Holds one text layer's id, its text and its font name in public fields; fontName has a setter
 * but no getter, so it is read through the field itself.
 */
package com.android.model;

/**
 * An editable text layer of the template's animation: its layer name, text and font.
 */
public class JSONFontData {
    public String textId;
    public String textValue;
    public String fontName;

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

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
