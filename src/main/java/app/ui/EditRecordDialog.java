/*
 * Collects a name and a numeric target for the selected exercise type, checks them, and passes the
 * result to a ProfileListView callback, either as a new profile or as the edited entry. The
 * constructor stores its inputs before it builds the content view, because that view reads
 * creating, entry and exerciseType while it lays out and prefills the fields. Timed types are
 * entered in minutes and stored in seconds, so the prefill divides by 60 and saving multiplies by
 * 60.
 */
package app.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Dialog for a name and a target value. With creating true it starts empty and calls createProfile.
 * With creating false it is prefilled from entry, which must then be non-null, and saves through
 * upgradeProfile.
 */
class EditRecordDialog extends BaseDialog {

    private final MainActivity activity;
    private final ExerciseType exerciseType;
    private final boolean creating;
    private final ExerciseItem entry;
    private final ProfileListView callback;

    private EditText nameInput;
    private EditText valueInput;

    public EditRecordDialog(final MainActivity activity, final ProfileListView callback, final boolean creating, final ExerciseItem entry) {
        super(activity);

        this.creating = creating;
        this.activity = activity;
        // Read once at construction and kept for the dialog's lifetime; both validation and layout
        // use this value.
        exerciseType = PrefsStore.getSelectedApp(activity);
        this.entry = entry;
        this.callback = callback;

        setContentView(new EditRecordContentView(activity));
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // Save or Cancel buttons.
        setCancelable(false);
    }

    private void saveEntry() {
        String name = nameInput.getText().toString().trim();
        String valueText = valueInput.getText().toString().trim();

        // The name is checked before the value, so with both empty only the name message shows,
        // and the dialog stays open.
        if ("".equals(name)) {
            Toaster.showResource(activity, ResourceIds.nameRequiredMessage, Toaster.ToastType.TOAST_ERROR);
            return;
        }
        if ("".equals(valueText)) {
            Toaster.showResource(activity, ResourceIds.valueRequiredMessage, Toaster.ToastType.TOAST_ERROR);
            return;
        }

        final int minValue = exerciseType.getStepValue();
        int value = Integer.parseInt(valueText);
        // Timed input is in minutes and becomes seconds before the minimum check; for example, an
        // entry of 2 becomes 120.
        if (exerciseType.isTimed()) {
            value *= 60; // minutes
        }
        // The minimum is the type's step value. For timed types the message shows it in whole
        // minutes: with a step of 120, an input of 1 (60 seconds) is rejected and the message
        // reports 2.
        if (value < minValue) {
            String minValueMessage = activity.getString(ResourceIds.minimumValuePrefix) + " " + (exerciseType.isTimed() ? String.valueOf(minValue / 60) : String.valueOf(minValue));
            Toaster.showMessage(activity, minValueMessage, Toaster.ToastType.TOAST_ERROR);
            return;
        }

        // Editing changes the passed entry's name and progress in place before upgradeProfile
        // receives it.
        if (creating) {
            callback.createProfile(name, value);
        } else {
            entry.setName(name);
            entry.setProgress(value);
            callback.upgradeProfile(entry);
        }

        // Reached only after every check passes; each failure above returns with the dialog still
        // open.
        cancel();
    }

    private class EditRecordContentView extends RelativeLayout {

        public EditRecordContentView(final MainActivity activity) {
            super(activity);

            setBackground(UiFactory.gradientBackground());

            View titleView = UiFactory.createTitleView(activity, creating ? ResourceIds.addTitle : ResourceIds.editTitle);
            addView(titleView);

            int labelRes = exerciseType.isTimed() ? ResourceIds.timedLabel : ResourceIds.repsLabel;
            // Both labels get one size fitted to the name label and the reps-or-time label, so the
            // two match.
            float commonLabelSize = UiFactory.fitHeadingSize(activity, new int[] { ResourceIds.nameLabel, labelRes});
            View nameLabel = UiFactory.createTextView(activity, ResourceIds.nameLabel, commonLabelSize, titleView.getId());
            addView(nameLabel);

            nameInput = UiFactory.createEditText(activity, nameLabel.getId());
            if (!creating) {
                nameInput.setText(entry.getName());
            }
            addView(nameInput);

            View valueLabel = UiFactory.createTextView(activity, labelRes, commonLabelSize, nameInput.getId());
            addView(valueLabel);

            valueInput = UiFactory.createEditText(activity, valueLabel.getId());
            valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps the digit count per type: 2 for PLANK, 4 for SQUATS and JUMPS, 3 for the other
            // listed types, and 0 for any type not listed.
            int maxInputLength = exerciseType == ExerciseType.PLANK ? 2 : exerciseType == ExerciseType.SQUATS || exerciseType == ExerciseType.JUMPS ? 4 : exerciseType == ExerciseType.PULLUPS
                    || exerciseType == ExerciseType.PUSHUPS || exerciseType == ExerciseType.DIPS || exerciseType == ExerciseType.SITUPS || exerciseType == ExerciseType.RUN ? 3 : 0;
            valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxInputLength) });
            if (!creating) {
                // Stored progress for timed types is in seconds and is shown in whole minutes by
                // integer division, so 150 shows as 2.
                valueInput.setText(String.valueOf(exerciseType.isTimed() ? entry.getProgress() / 60 : entry.getProgress()));
            }
            addView(valueInput);

            // Save and Cancel share one text size fitted to 30% of the screen width, and each
            // button takes half of the row.
            float commonTextSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.saveLabel,
                    ResourceIds.cancelLabel }, UiFactory.screenWidth * 0.30F);

            ViewGroup group = UiFactory.createRowLayout(activity, valueInput.getId());
            addView(group);

            View saveButton = UiFactory.createButton(activity, ResourceIds.saveLabel, commonTextSize, 0.5F);
            saveButton.setOnClickListener(this::onSaveClicked);
            group.addView(saveButton);

            View cancelButton = UiFactory.createButton(activity, ResourceIds.cancelLabel, commonTextSize, 0.5F);
            cancelButton.setOnClickListener(this::onCancelClicked);
            group.addView(cancelButton);
        }

        private void onSaveClicked(View view) {
            saveEntry();
        }

        private void onCancelClicked(View view) {
            cancel();
        }
    }
}
