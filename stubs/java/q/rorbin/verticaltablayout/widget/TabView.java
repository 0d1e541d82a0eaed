// Stand-in for VerticalTabLayout's TabView (q.rorbin.verticaltablayout), which no registry serves: one
// tab, a title whose colour follows the selection.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a tab as a centred title coloured by setChecked with the title's selected or normal
 * colour.
 */
public class TabView extends FrameLayout implements ITabView {

    private final TextView titleView;
    private TabTitle title;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(TabTitle title) {
        this.title = title;
        titleView.setText(title.content);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        titleView.setTextColor(checked ? title.selectedColor : title.normalColor);
    }
}
