// Stand-in for JazzyListView (outside code that isn't served): a ListView that plays its transition effect on
// each row as it scrolls into view.
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.twotoasters.jazzylistview.effects.CardsEffect;

public class JazzyListView extends ListView implements AbsListView.OnScrollListener {

    private CardsEffect effect;
    private int firstVisible = 0;
    private int lastVisible = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the scroll listener without overriding setOnScrollListener, so a
        // listener set later replaces it and ends the effect, unlike JazzyListView, which forwards
        // such listeners.
        setOnScrollListener(this);
    }

    public void setTransitionEffect(CardsEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int last = firstVisibleItem + visibleItemCount - 1;
        if (effect != null) {
            for (int position = firstVisibleItem; position < Math.min(firstVisible, last + 1); position++) {
                effect.animate(getChildAt(position - firstVisibleItem), false);
            }
            for (int position = Math.max(lastVisible + 1, firstVisibleItem); position <= last; position++) {
                effect.animate(getChildAt(position - firstVisibleItem), true);
            }
        }
        firstVisible = firstVisibleItem;
        lastVisible = last;
    }
}
