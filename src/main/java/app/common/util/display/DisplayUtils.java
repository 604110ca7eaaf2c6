package app.common.util.display;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to whole pixels, rounded to the nearest: 150 dp at density 2 gives 300 px.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
