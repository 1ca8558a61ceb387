/*
 * Builds a non-cancelable form with a title, a numeric field and an OK/Cancel row. OK runs
 * submitValue, which parses the input and range-checks it against the selected profile's progress,
 * then either pushes the number into the NumberStepper or shows an error. The profile is read
 * once, in the constructor, so both the length limit and the upper bound use that one snapshot.
 */
package app.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.exercise.ExerciseItem;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Asks for a whole number from 0 to profile.getProgress(), inclusive. A valid value goes to
 * stepper.setValue and closes the dialog. Anything else shows an error toast and keeps the dialog
 * open.
 */
public class NumberInputDialog extends BaseDialog {
    private final MainActivity activity;
    private final ExerciseItem profile;
    private final NumberStepper stepper;
    private EditText input;

    public NumberInputDialog(MainActivity activity, NumberStepper stepper) {
        super(activity);

        this.activity = activity;
        this.stepper = stepper;
        // This must be set before InputLayout is built, because the layout reads
        // profile.getProgress for its length filter.
        profile = PrefsStore.getSelectedProfile(activity, PrefsStore.getSelectedApp(activity));

        setContentView(new InputLayout(activity));
        // Back presses and outside taps do not close the dialog; only a valid OK or the Cancel
        // button closes it.
        setCancelable(false);
    }

    private void submitValue() {
        // Trimming lets surrounding spaces pass. An empty string makes parseInt throw, which
        // leaves valid false and shows the error.
        String rawValue = input.getText().toString().trim();

        boolean valid = false;
        int parsed = 0;
        try {
            parsed = Integer.parseInt(rawValue);
            // With progress 25, "0" and "25" are accepted, while "26" and "-1" are rejected.
            valid = !(parsed < 0 || parsed > profile.getProgress());
        } catch (NumberFormatException ignored) {
        }

        if (valid) {
            stepper.setValue(parsed);
            cancel();
        } else {
            Toaster.show(activity, ResourceIds.invalidNumberError, Toaster.ToastType.TOAST_ERROR);
        }
    }

    private class InputLayout extends RelativeLayout {
        public InputLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            View title = UiFactory.createTitleView(activity, ResourceIds.numberInputTitle);
            addView(title);

            input = UiFactory.createEditText(activity, title.getId());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length limit is the digit count of progress. For progress 25 it allows two
            // characters, so "99" can be typed but is rejected on submit.
            int maxLength = String.valueOf(profile.getProgress()).length();
            input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            addView(input);
            ((LayoutParams) input.getLayoutParams()).topMargin = UiFactory.margin;

            // One size is fitted so that both button labels fit within 30% of the screen width,
            // and both buttons share it.
            float textSize =
                    UiFactory.fitTitleSize(activity, new int[] {ResourceIds.buttonOk, ResourceIds.buttonCancel},
                            UiFactory.screenWidth * 0.3f);
            ViewGroup row = UiFactory.createRowLayout(activity, input.getId());
            addView(row);

            View okButton = UiFactory.createButton(activity, ResourceIds.buttonOk, textSize, 0.5f);
            okButton.setOnClickListener(this::onSubmitClicked);
            row.addView(okButton);

            View cancelButton = UiFactory.createButton(activity, ResourceIds.buttonCancel, textSize, 0.5f);
            cancelButton.setOnClickListener(this::onCancelClicked);
            row.addView(cancelButton);
        }

        private void onSubmitClicked(View view) {
            submitValue();
        }

        private void onCancelClicked(View view) {
            NumberInputDialog.this.cancel();
        }
    }
}
