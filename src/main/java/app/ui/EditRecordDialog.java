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
 * Dialog for a name and a target value. With editing true it starts empty and calls createProfile.
 * With editing false it is prefilled from entry, which must then be non-null, and saves through
 * upgradeProfile.
 */
class EditRecordDialog extends BaseDialog {

    private final MainActivity activity;
    private final ExerciseType profile;
    private final boolean editing;
    private final ExerciseItem entry;
    private final ProfileListView callback;

    private EditText nameInput;
    private EditText valueInput;

    public EditRecordDialog(final MainActivity activity, final ProfileListView callback, final boolean editing, final ExerciseItem entry) {
        super(activity);

        this.editing = editing;
        this.activity = activity;
        profile = PrefsStore.getSelectedApp(activity);
        this.entry = entry;
        this.callback = callback;

        setContentView(new EditRecordContentView(activity));
        // Back and outside touches do not close it; only the two buttons do.
        setCancelable(false);
    }

    private void saveEntry() {
        String name = nameInput.getText().toString().trim();
        String valueText = valueInput.getText().toString().trim();

        if ("".equals(name)) {
            Toaster.showResource(activity, ResourceIds.nameRequiredMessage, Toaster.ToastType.TOAST_ERROR);
            return;
        }
        if ("".equals(valueText)) {
            Toaster.showResource(activity, ResourceIds.valueRequiredMessage, Toaster.ToastType.TOAST_ERROR);
            return;
        }

        // Timed values are typed in minutes and held in seconds, so the minimum from getStepValue
        // is compared in seconds and shown in minutes. Example: input 3 becomes 180, and a
        // 120-second minimum is shown as 2.
        final int minTimeSeconds = profile.getStepValue();
        // The length filter limits the input to four characters, so * 60 stays far inside int
        // range.
        int value = Integer.parseInt(valueText);
        if (profile.isTimed()) {
            value *= 60; // minutes
        }
        if (value < minTimeSeconds) {
            String minValueMessage = activity.getString(ResourceIds.minimumValuePrefix) + " " + (profile.isTimed() ? String.valueOf(minTimeSeconds / 60) : String.valueOf(minTimeSeconds));
            Toaster.showMessage(activity, minValueMessage, Toaster.ToastType.TOAST_ERROR);
            return;
        }

        if (editing) {
            callback.createProfile(name, value);
        } else {
            entry.setName(name);
            entry.setProgress(value);
            callback.upgradeProfile(entry);
        }

        cancel();
    }

    private class EditRecordContentView extends RelativeLayout {

        public EditRecordContentView(final MainActivity activity) {
            super(activity);

            setBackground(UiFactory.gradientBackground());

            View titleView = UiFactory.createTitleView(activity, editing ? ResourceIds.addTitle : ResourceIds.editTitle);
            addView(titleView);

            int labelRes = profile.isTimed() ? ResourceIds.timedLabel : ResourceIds.repsLabel;
            float commonLabelSize = UiFactory.fitHeadingSize(activity, new int[] { ResourceIds.nameLabel, labelRes});
            View accountLabel = UiFactory.createTextView(activity, ResourceIds.nameLabel, commonLabelSize, titleView.getId());
            addView(accountLabel);

            nameInput = UiFactory.createEditText(activity, accountLabel.getId());
            if (!editing) {
                nameInput.setText(entry.getName());
            }
            addView(nameInput);

            View levelLabel = UiFactory.createTextView(activity, labelRes, commonLabelSize, nameInput.getId());
            addView(levelLabel);

            valueInput = UiFactory.createEditText(activity, levelLabel.getId());
            valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Digit limit by type: 2 for PLANK (minutes), 4 for SQUATS and JUMPS, 3 for the other
            // listed types. Any other type gets 0, which accepts no input, so saving stops at the
            // empty-value message.
            int maxInputLength = profile == ExerciseType.PLANK ? 2 : profile == ExerciseType.SQUATS || profile == ExerciseType.JUMPS ? 4 : profile == ExerciseType.PULLUPS
                    || profile == ExerciseType.PUSHUPS || profile == ExerciseType.DIPS || profile == ExerciseType.SITUPS || profile == ExerciseType.RUN ? 3 : 0;
            valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxInputLength) });
            if (!editing) {
                // Prefilled text also passes through the length filter.
                valueInput.setText(String.valueOf(profile.isTimed() ? entry.getProgress() / 60 : entry.getProgress()));
            }
            addView(valueInput);

            float commonTextSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.saveLabel,
                    ResourceIds.cancelLabel }, UiFactory.screenWidth * 0.30F);

            ViewGroup group = UiFactory.createRowLayout(activity, valueInput.getId());
            addView(group);

            // The first button saves and the second cancels; each takes half the row.
            View cancelButton = UiFactory.createButton(activity, ResourceIds.saveLabel, commonTextSize, 0.5F);
            cancelButton.setOnClickListener(this::onSaveClicked);
            group.addView(cancelButton);

            View okButton = UiFactory.createButton(activity, ResourceIds.cancelLabel, commonTextSize, 0.5F);
            okButton.setOnClickListener(this::onCancelClicked);
            group.addView(okButton);
        }

        private void onSaveClicked(View view) {
            saveEntry();
        }

        private void onCancelClicked(View view) {
            cancel();
        }
    }
}
