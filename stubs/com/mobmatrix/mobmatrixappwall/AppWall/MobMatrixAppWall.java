// Stand-in for the MobMatrix app wall: no wall server exists, so the strip it builds stays empty.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.widget.LinearLayout;

public class MobMatrixAppWall {

    public void MobMatrixAppWall(Context context, String packageName, String placement) {
    }

    public LinearLayout layout_recycle(Context context) {
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        return strip;
    }
}
