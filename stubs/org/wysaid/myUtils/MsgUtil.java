/*
 * Stand-in for CGE's MsgUtil (org.wysaid.myUtils, android-gpuimage-plus, not served): a short
 * toast.
 */
package org.wysaid.myUtils;

import android.content.Context;
import android.widget.Toast;

public class MsgUtil {

    public static void toastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
