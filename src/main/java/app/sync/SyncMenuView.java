/*
 * Builds the sync menu: a header with three outlined buttons stacked under it, for export, import
 * and reset. Export and import pass straight to SyncManager, while reset asks for confirmation
 * before clearing data. refreshTextColor recolors the header for the currently selected app.
 */
package app.sync;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.DialogHelper;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class SyncMenuView extends RelativeLayout {

    private final MainActivity hostActivity;
    private final TextView titleView;

    public SyncMenuView(MainActivity main) {
        super(main);
        hostActivity = main;
        setBackgroundColor(Color.TRANSPARENT);

        titleView = UiFactory.createHeaderView(main, ResourceIds.k_menu_sync);
        addView(titleView);

        // Buttons take half the screen width; with screenWidth 1080 each button is 540 wide.
        int buttonWidth = (int) (UiFactory.screenWidth * 0.50);
        // 0.38 of a button's height, truncated to int; with buttonHeight 100 the gap is 38.
        int baseMargin = (int) (UiFactory.buttonHeight * 0.38);           // gap between buttons
        // One size is fitted to all three labels at buttonWidth, so the buttons show their text at
        // the same size.
        float textButtonSize = UiFactory.fitLightTitleSize(main, new int[]{ResourceIds.k_dlg_title_export, ResourceIds.k_dlg_title_import, ResourceIds.k_menu_reset}, buttonWidth);

        // Button - exports the data
        View button1 = UiFactory.createOutlinedButton(main, ResourceIds.k_dlg_title_export, textButtonSize);
        button1.setOnClickListener((view) -> SyncMenuView.onExportClick(main, view));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(buttonWidth, UiFactory.buttonHeight);
        layoutParams1.addRule(RelativeLayout.BELOW, titleView.getId());
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The doubled margin puts the first button further from the title than the buttons are
        // from each other.
        layoutParams1.topMargin = baseMargin * 2;
        addView(button1, layoutParams1);

        // Button - asks for a sync key to import
        View button2 = UiFactory.createOutlinedButton(main, ResourceIds.k_dlg_title_import, textButtonSize);
        button2.setOnClickListener((v) -> onImportClick(main, v));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(buttonWidth, UiFactory.buttonHeight);
        // Each button is anchored below the previous one by its id, so every id returned by
        // createOutlinedButton must be distinct for the stack to lay out.
        layoutParams2.addRule(RelativeLayout.BELOW, button1.getId());
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.topMargin = baseMargin;
        addView(button2, layoutParams2);

        // Button - Reset
        View button3 = UiFactory.createOutlinedButton(main, ResourceIds.k_menu_reset, textButtonSize);
        button3.setOnClickListener((v) -> onResetClick(main, v));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(buttonWidth, UiFactory.buttonHeight);
        layoutParams3.addRule(RelativeLayout.BELOW, button2.getId());
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams3.topMargin = baseMargin;
        addView(button3, layoutParams3);
    }

    private static void onExportClick(MainActivity main, View v) {
        SyncManager.exportData(main);
    }

    private static void onImportClick(MainActivity main, View v) {
        SyncManager.showSyncDialog(main);
    }

    private static void onResetClick(MainActivity main, View v) {
        // The listener passed here clears the data through main.clearData and then cancels the
        // dialog.
        DialogHelper.showDialog(main, ResourceIds.k_reset_title, ResourceIds.k_menu_reset_warning, ResourceIds.k_menu_reset, ResourceIds.k_btn_dismiss, (dialog, id) -> {
            main.clearData();
            dialog.cancel();
        });
    }

    /**
     * Refreshes title text color for the current app theme.
     */
    public void refreshTextColor() {
        // Reads the accent color from the selected app on each call, so calling this after a
        // switch picks up the new color.
        int color = PrefsStore.getSelectedApp(hostActivity).getAccentColor();
        titleView.setTextColor(color);
    }
}
