package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The close button of the waiter dialog: dismisses the dialog and closes the screen.
 */
public class CloseClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public CloseClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
