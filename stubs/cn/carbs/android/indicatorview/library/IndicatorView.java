// Stand-in for IndicatorView (cn.carbs.android.indicatorview.library): a two-choice switch. Its
// choices are the child views the layout gives it (e.g. two TextViews); a tap on one selects it and
// tells the listener the previous and the new choice's index.
package cn.carbs.android.indicatorview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int oldSelectedIndex, int newSelectedIndex);
    }

    private OnIndicatorChangedListener listener;
    private int selectedIndex = 0;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> select(index));
        }
        markSelected();
    }

    private void select(int index) {
        if (index == selectedIndex) return;
        int old = selectedIndex;
        selectedIndex = index;
        markSelected();
        if (listener != null) listener.onIndicatorChanged(old, index);
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == selectedIndex);
        }
    }
}
