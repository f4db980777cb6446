/*
 * Receives a chosen Color together with an integer id.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

public interface ColorCallback {

    void onColorSelected(int uid, Color color);

}
