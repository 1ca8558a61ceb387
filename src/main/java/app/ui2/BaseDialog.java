/*
 * Sets up the window for every dialog that extends it, all in the constructor, so subclasses only
 * add their content.
 */
package app.ui2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.belritor.squats.main.MainActivity;

/**
 * Untitled, centred dialog on a transparent window, dialogWidth wide. The title feature is
 * requested here, before subclasses call setContentView.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(MainActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // copyFrom carries over the gravity set just above; then the width and height are replaced
        // and all the attributes are applied at once with setAttributes.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = UiFactory.dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
