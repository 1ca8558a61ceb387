/*
 * Non-cancelable dialog with a title, a label, one tappable checkbox row and an OK button. The
 * checkbox state lives only in soundOn, which starts unchecked without reading any stored value.
 * Each tap flips it, writes the inverse to PrefsStore.setJumpsHint and swaps the image. Pressing
 * OK is the only way to close the dialog.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.AppDrawables;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class SoundSettingsDialog extends BaseDialog {
    /**
     * Starts false to match the checkboxOff image set in the layout, so the field and the image
     * must change together.
     */
    private boolean soundOn = false;

    public SoundSettingsDialog(MainActivity activity) {
        super(activity);
        setContentView(new SettingsLayout(activity));
        setCancelable(false);
    }

    private class SettingsLayout extends RelativeLayout {
        public SettingsLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            View title = UiFactory.createTitleView(activity, ResourceIds.soundSettingsTitle);
            addView(title);

            View labelView = UiFactory.createLabel(activity, ResourceIds.soundSettingsText, title.getId());
            addView(labelView);

            RelativeLayout soundOptionView = new RelativeLayout(activity);
            soundOptionView.setId(generateViewId());
            // One 45 dp size serves as the row height, the square checkbox image size and the text
            // height, which keeps them aligned.
            int rowHeight = UiFactory.scaleDp(45);
            LayoutParams optionParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
            optionParams.addRule(BELOW, labelView.getId());
            // All margins are cleared and only a start margin of half the standard margin is set,
            // which indents the row.
            optionParams.setMargins(0, 0, 0, 0);
            optionParams.setMarginStart(UiFactory.margin / 2);
            addView(soundOptionView, optionParams);

            ImageView imageView = new ImageView(activity);
            imageView.setId(generateViewId());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(AppDrawables.checkboxOff);
            LayoutParams imageParams = new LayoutParams(rowHeight, rowHeight);
            imageParams.addRule(ALIGN_PARENT_START);
            soundOptionView.addView(imageView, imageParams);

            TextView labelTextView = new TextView(activity);
            labelTextView.setId(generateViewId());
            labelTextView.setTextColor(UiFactory.secondaryTextColor);
            labelTextView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            labelTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiFactory.labelTextSize * 0.9f);
            labelTextView.setText(ResourceIds.soundSettingsOption);
            LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
            // END_OF places the text after the checkbox in either layout direction.
            textParams.addRule(END_OF, imageView.getId());
            soundOptionView.addView(labelTextView, textParams);
            // The listener is on the whole row, so tapping the text also toggles; the lambda
            // captures imageView so it can redraw the checkbox.
            soundOptionView.setOnClickListener(view -> onSoundToggled(activity, imageView, view));
            // The size is fitted to the longer of the OK and Cancel labels within 30% of the
            // screen width.
            float fittedTextSize =
                    UiFactory.fitTitleSize(activity, new int[] {ResourceIds.buttonOk, ResourceIds.buttonCancel},
                            UiFactory.screenWidth * 0.3f);
            ViewGroup buttonRow = UiFactory.createRowLayout(activity, soundOptionView.getId());
            addView(buttonRow);

            View okButton = UiFactory.createButton(activity, ResourceIds.buttonOk, fittedTextSize, 0.5f);
            okButton.setOnClickListener(this::onOkClicked);
            buttonRow.addView(okButton);
        }

        private void onSoundToggled(MainActivity activity, ImageView imageView, View view) {
            // The stored preference is the inverse of soundOn: checked stores false and unchecked
            // stores true. The checked image is the JUMPS on-icon whatever exercise is selected.
            soundOn = !soundOn;
            PrefsStore.setJumpsHint(activity, !soundOn);
            imageView.setImageResource(soundOn ? ExerciseType.JUMPS.getOnIconRes() : AppDrawables.checkboxOff);
        }

        private void onOkClicked(View view) {
            SoundSettingsDialog.this.cancel();
        }
    }
}
