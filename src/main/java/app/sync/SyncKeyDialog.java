package app.sync;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Dialog for sync keys: either asks for a key to import, or shows a key that can be
 * copied to the clipboard. The dialog is not cancelable; only its buttons close it.
 */
final class SyncKeyDialog extends BaseDialog {

    /**
     * Content layout wrapping the sync key display UI.
     */
    private class SyncLayout extends RelativeLayout {
        public SyncLayout(MainActivity main) {
            // Reads importMode and syncKey, so the outer constructor must set those before building
            // this layout.
            super(main);
            setBackground(UiFactory.gradientBackground());

            // importMode true means the key-entry form; false means the key-display form.
            View lTitle = UiFactory.createTitleView(main, importMode ? ResourceIds.k_dlg_title_overwrite : ResourceIds.k_sync_list_title);

            addView(lTitle);

            float fontSizeBody = UiFactory.fitHeadingSize(main, new int[]{ResourceIds.lb_str_14});
            View lbText = UiFactory.createTextView(main, ResourceIds.lb_str_14, fontSizeBody, lTitle.getId());
            addView(lbText);
            // edit text with sync key
            editText = UiFactory.createEditText(main, lbText.getId());
            // Caps input at 7 characters, the length generateSyncKey produces.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            addView(editText);
            // In entry mode the field starts empty and editable. In display mode it is read-only
            // and holds syncKey, which submit copies from this field.
            if (importMode) {
                editText.setEnabled(true);
                editText.setText("");
            } else {
                editText.setEnabled(false);
                editText.setText(syncKey);
            }

            // Entry mode fits two labels at 30% of screen width each; display mode fits one label
            // at 55%.
            float textButtonSizeMin = importMode ? UiFactory.fitTitleSize(main, new int[]{ResourceIds.k_sync_row_import, ResourceIds.k_btn_cancel}, UiFactory.screenWidth * 0.30f) : UiFactory.fitTitleSize(main, new int[]{ResourceIds.k_button_copy}, UiFactory.screenWidth * 0.55f);

            ViewGroup layoutButtons = UiFactory.createRowLayout(main, editText.getId());

            addView(layoutButtons);

            // main button: import or copy
            View lButton_1 = UiFactory.createButton(main, importMode ? ResourceIds.k_sync_row_import : ResourceIds.k_button_copy, textButtonSizeMin, 0.5f);
            // In both modes this button runs submit, which chooses copy or import from importMode.
            lButton_1.setOnClickListener((view) -> SyncLayout.this.onSubmitClick(view));
            layoutButtons.addView(lButton_1);

            // button - Abbrechen
            if (importMode) {
                View lButton_2 = UiFactory.createButton(main, ResourceIds.k_btn_cancel, textButtonSizeMin, 0.5f);
                lButton_2.setOnClickListener((view) -> SyncLayout.this.onCancelClick(view));
                layoutButtons.addView(lButton_2);
            }
        }

        private void onSubmitClick(View v) {
            submit();
        }

        private void onCancelClick(View v) {
            SyncKeyDialog.this.cancel();
        }
    }

    private final MainActivity hostActivity;
    private final boolean importMode;
    private final String syncKey;
    private final SyncManager syncManager;
    private EditText editText;

    /**
     * Field assignments must come before setContentView, because SyncLayout reads them while it is
     * being built.
     */
    public SyncKeyDialog(MainActivity main, SyncManager sm, boolean importMode, String synckey) {
        super(main);
        this.importMode = importMode;
        this.hostActivity = main;
        this.syncKey = synckey;
        syncManager = sm;
        setContentView(new SyncLayout(main));
        // Not cancelable, so only the buttons close it.
        setCancelable(false);
    }

    /**
     * Main button: copies the shown key, or starts an import with the entered key.
     */
    private void submit() {
        if (!this.importMode) {
            // copy key to clipboard; dialogue closes immediately
            ClipboardManager clipboard = (ClipboardManager) hostActivity.getSystemService(hostActivity.CLIPBOARD_SERVICE);
            // Copies the field's text, which is syncKey as set in display mode.
            ClipData clip = ClipData.newPlainText("synckey", editText.getText().toString());
            clipboard.setPrimaryClip(clip);
            cancel();
        } else {
            // check the entered code before starting the import process
            String key = editText.getText().toString().trim();
            // An input of only blanks trims to empty: a toast is shown and the dialog stays open.
            // Any other length is passed on.
            if ("".equals(key))
                Toaster.show(hostActivity, ResourceIds.k_sync_invalid_key, Toaster.ToastType.TOAST_ERROR);
            else {
                // The key dialog closes before importData opens its progress dialog.
                cancel();
                syncManager.importData(hostActivity, key);
            }
        }
    }
}
