// Stand-in for JazzyListView's cards effect (outside code that isn't served): a row coming into view turns in
// like a card laid down from the side it scrolls in from.
package com.twotoasters.jazzylistview.effects;

import android.view.View;

public class CardsEffect {

    public void animate(View row, boolean scrollingDown) {
        if (row == null) {
            return;
        }
        row.setPivotX(row.getWidth() / 2f);
        row.setPivotY(scrollingDown ? 0 : row.getHeight());
        row.setRotationX(scrollingDown ? -90 : 90);
        row.setTranslationY(scrollingDown ? row.getHeight() : -row.getHeight());
        row.animate().rotationX(0).translationY(0).setDuration(400).start();
    }
}
