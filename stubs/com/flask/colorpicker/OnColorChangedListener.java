// Stand-in for the flask colour picker's OnColorChangedListener: the colour picked on the wheel.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
