// Stand-in for the cm.lib SDK (not served by any registry): the library's dialog base, a plain
// Dialog without a title bar.
package cm.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class CMDialog extends Dialog {
    public CMDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
