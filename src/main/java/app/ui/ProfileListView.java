/*
 * Builds the profile-picker screen and keeps the on-screen selection in sync with the stored one.
 * A header sits at the top, a button bar sits at the bottom, and a single-choice list of the
 * profiles for the current exercise type fills the space between them. The bar has two layouts: a
 * buy button, a start button and a headline when nothing has been bought, or create/edit/delete
 * labels above a centred start button once any purchase exists. Every selection change goes
 * through selectProfile, which gates rows past the first behind a purchase, saves the row and
 * recolours the labels and list. applyTheme must run before reload or any selection, because it
 * sets the exercise type that they all read.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.squats.main.MainActivity;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.ResourceIds;

import app.prefs.PrefsStore;

import app.ui2.FontType;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.exercise.ProfileStore;

import billing.PurchaseDialog;

import app.analytics.Analytics;

import app.dialogs.DialogHelper;

import java.util.ArrayList;

public class ProfileListView extends RelativeLayout
{
    /**
     * White at alpha 75 of 255, about 29% opacity, used for unselected rows and for edit/delete
     * labels when the selected profile is premium.
     */
    private static final int dimTextColor = Color.argb(75, 255, 255, 255);

    private final TextView titleView;
    private final TextView headlineView;
    private final Button infoButton;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final ListView profileList;
    private final ProfileAdapter adapter;
    private final RelativeLayout.LayoutParams buttonsParams;
    private final TextView createLabel, editLabel, deleteLabel;
    private final MainActivity activity;
    /**
     * Replaced wholesale, never mutated, each time the store is re-read; the adapter reads this
     * field directly, so a new list only appears after notifyDataSetChanged.
     */
    private ArrayList<ExerciseItem> profiles;
    /**
     * Index into profiles of the highlighted row; the adapter and every button action read it.
     */
    private int selectedIndex;
    private final int textSizePx;
    private ExerciseType exerciseType;

    public ProfileListView(MainActivity context)
    {
        super(context);
        this.activity = context;
        profiles = new ArrayList<>();
        adapter = new ProfileAdapter();
        selectedIndex = 0;
        setBackgroundColor(Color.TRANSPARENT);

        // Two bottom buttons share the width left after four margins, e.g. screen 1080, margin 40:
        // (1080 - 160) * 0.5 = 460 px each.
        int miniButtonWidth = (int) ((UiFactory.screenWidth - UiFactory.margin * 4f) * 0.5);
        // Three lower labels share the width left after three margins, e.g. (1080 - 120) / 3 = 320
        // px each.
        int lowerSpaceWidth = (int) ((UiFactory.screenWidth - UiFactory.margin * 3f) / 3f);
        int headlineWidth = (int) (UiFactory.screenWidth - UiFactory.margin * 2.9f);

        // One text size that fits both the buy and start labels in a 460-px-style button, so the
        // two buttons match.
        float lightTitleSize = UiFactory.fitLightTitleSize(context, new int[]{ResourceIds.buyPremium, ResourceIds.start}, miniButtonWidth);
        textSizePx = UiFactory.scaleDp(25);
        float headlineTextSize = UiFactory.fitTextSize(context.getString(ResourceIds.profileHeadline), textSizePx * 0.9f, headlineWidth, FontType.ROBOTO_LIGHT.getTypeface(context));
        // Fits the longest of create/edit/delete into 95% of a label width and 90% of a button
        // height, then caps it at 90% of the title size, so all three labels share one size.
        float lowerBarTextSize = (int) Math.min(UiFactory.fitTextSize(UiFactory.longestString(context, new int[]{ResourceIds.create, ResourceIds.edit, ResourceIds.delete}), UiFactory.buttonHeight * 0.9f, lowerSpaceWidth * 0.95f, FontType.ROBOTO_LIGHT.getTypeface(context)), UiFactory.titleTextSize * 0.9);

        // Title
        titleView = UiFactory.createHeaderView(context, ResourceIds.profilesTitle);
        addView(titleView);

        // Buttons
        RelativeLayout buttonsLayout = new RelativeLayout(context);
        buttonsLayout.setId(View.generateViewId());
        // Kept as a field so showAddMode and showEditMode can change the bar height for the active
        // layout.
        buttonsParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonsParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonsParams.bottomMargin = (int) (UiFactory.margin * 1.5);
        addView(buttonsLayout, buttonsParams);

        // Buy button
        infoButton = UiFactory.createOutlinedButton(context, ResourceIds.buyPremium, lightTitleSize);
        infoButton.setOnClickListener(v -> showInfoDialog(context, v));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(miniButtonWidth, UiFactory.buttonHeight);
        lp1.addRule(ALIGN_PARENT_START);
        lp1.addRule(ALIGN_PARENT_BOTTOM);
        lp1.setMarginStart((int) (UiFactory.margin * 1.5));
        buttonsLayout.addView(infoButton, lp1);

        // Start button
        primaryButton = UiFactory.createOutlinedButton(context, ResourceIds.start, lightTitleSize);
        primaryButton.setOnClickListener(this::onPrimaryClick);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(miniButtonWidth, UiFactory.buttonHeight);
        lp2.addRule(ALIGN_PARENT_END);
        lp2.addRule(ALIGN_PARENT_BOTTOM);
        lp2.setMarginEnd((int) (UiFactory.margin * 1.5));
        buttonsLayout.addView(primaryButton, lp2);

        // Start button shown in edit mode
        secondaryButton = UiFactory.createOutlinedButton(context, ResourceIds.start, lightTitleSize);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(miniButtonWidth, UiFactory.buttonHeight);
        lp3.addRule(CENTER_HORIZONTAL);
        lp3.addRule(ALIGN_PARENT_BOTTOM);
        buttonsLayout.addView(secondaryButton, lp3);

        // Headline
        headlineView = new TextView(context);
        headlineView.setId(View.generateViewId());
        headlineView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        headlineView.setTextColor(UiFactory.buttonTextColor);
        headlineView.setGravity(Gravity.CENTER);
        headlineView.setText(ResourceIds.profileHeadline);
        headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineTextSize);
        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(headlineWidth, LayoutParams.WRAP_CONTENT);
        lp11.bottomMargin = UiFactory.margin / 2;
        lp11.addRule(CENTER_HORIZONTAL);
        // Places the headline above the start button; in add mode the bar's height makes room for
        // this extra row.
        lp11.addRule(ABOVE, primaryButton.getId());
        buttonsLayout.addView(headlineView, lp11);

        // CREATE button
        createLabel = new TextView(context);
        createLabel.setId(View.generateViewId());
        createLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        createLabel.setGravity(Gravity.CENTER);
        createLabel.setText(ResourceIds.create);
        createLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerBarTextSize);
        createLabel.setOnClickListener(v -> showCreateProfileDialog(context, v));
        RelativeLayout.LayoutParams lp21 = new RelativeLayout.LayoutParams(lowerSpaceWidth, UiFactory.buttonHeight);
        lp21.addRule(ALIGN_PARENT_START);
        // All three labels anchor above the centred start button, forming the upper row of the
        // edit-mode bar.
        lp21.addRule(ABOVE, secondaryButton.getId());
        lp21.setMarginStart((int) (UiFactory.margin * 1.1));
        lp21.bottomMargin = UiFactory.margin / 2;
        buttonsLayout.addView(createLabel, lp21);

        // EDIT button
        editLabel = new TextView(context);
        editLabel.setId(View.generateViewId());
        editLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        editLabel.setGravity(Gravity.CENTER);
        editLabel.setText(ResourceIds.edit);
        editLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerBarTextSize);
        editLabel.setOnClickListener(v -> showEditProfileDialog(context, v));
        RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(lowerSpaceWidth, UiFactory.buttonHeight);
        lp22.addRule(CENTER_HORIZONTAL);
        lp22.addRule(ABOVE, secondaryButton.getId());
        lp22.bottomMargin = UiFactory.margin / 2;
        buttonsLayout.addView(editLabel, lp22);

        // DELETE button
        deleteLabel = new TextView(context);
        deleteLabel.setId(View.generateViewId());
        deleteLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        deleteLabel.setGravity(Gravity.CENTER);
        deleteLabel.setText(ResourceIds.delete);
        deleteLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerBarTextSize);
        deleteLabel.setOnClickListener(v -> onDeleteClick(context, v));
        RelativeLayout.LayoutParams lp23 = new RelativeLayout.LayoutParams(lowerSpaceWidth, UiFactory.buttonHeight);
        lp23.addRule(ALIGN_PARENT_END);
        lp23.addRule(ABOVE, secondaryButton.getId());
        lp23.setMarginEnd((int) (UiFactory.margin * 1.1));
        lp23.bottomMargin = UiFactory.margin / 2;
        buttonsLayout.addView(deleteLabel, lp23);

        // List of profiles
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(BELOW, titleView.getId());
        // The list is bounded by the header and the button bar, so its height shrinks when the bar
        // grows in edit mode.
        lp.addRule(ABOVE, buttonsLayout.getId());
        lp.setMargins(0, UiFactory.margin / 2, 0, UiFactory.margin / 2);

        // Profile list
        profileList = new ListView(context);
        profileList.setId(View.generateViewId());
        // No dividers and an empty StateListDrawable selector, so the only visible selection mark
        // is the colour the adapter gives each row.
        profileList.setDivider(null);
        profileList.setDividerHeight(0);
        profileList.setAdapter(adapter);
        profileList.setLayoutParams(lp);
        profileList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        profileList.setSelector(new StateListDrawable());
        profileList.setOverScrollMode(OVER_SCROLL_NEVER);
        profileList.setOnItemClickListener(this::onProfileItemClick);
        addView(profileList, lp);
    }

    private void showAddMode()
    {
        // Bar height for add mode is one button row, one headline line of textSizePx and half a
        // margin of spacing.
        buttonsParams.height = UiFactory.buttonHeight + textSizePx + UiFactory.margin / 2;
        infoButton.setVisibility(VISIBLE);
        primaryButton.setVisibility(VISIBLE);
        headlineView.setVisibility(VISIBLE);
        secondaryButton.setVisibility(GONE);
        createLabel.setVisibility(GONE);
        editLabel.setVisibility(GONE);
        deleteLabel.setVisibility(GONE);
        adapter.notifyDataSetChanged();
        invalidate();
    }

    private void showEditMode()
    {
        // Bar height for edit mode is two button-height rows (labels plus start) and half a margin
        // between them.
        buttonsParams.height = UiFactory.buttonHeight * 2 + UiFactory.margin / 2;
        infoButton.setVisibility(GONE);
        primaryButton.setVisibility(GONE);
        headlineView.setVisibility(GONE);
        secondaryButton.setVisibility(VISIBLE);
        createLabel.setVisibility(VISIBLE);
        editLabel.setVisibility(VISIBLE);
        deleteLabel.setVisibility(VISIBLE);

        // Guards against an empty or shortened list; with no valid row the labels keep their
        // current colours.
        if (selectedIndex < profiles.size()) {
            ExerciseItem profile = profiles.get(selectedIndex);
            int textColor = exerciseType.getAccentColor();
            editLabel.setTextColor(profile.isPremium() ? dimTextColor : textColor);
            deleteLabel.setTextColor(profile.isPremium() ? dimTextColor : textColor);
        }

        adapter.notifyDataSetChanged();
        invalidate();
    }

    private static void showInfoDialog(MainActivity activity, View v)
    {
        new PurchaseDialog(activity).show();
    }

    private void onPrimaryClick(View v)
    {
        startSelectedProfile();
    }

    private void onSecondaryClick(View v)
    {
        startSelectedProfile();
    }

    /**
     * Creation path: the flag is true and there is no item, whereas the edit path below passes
     * false with the selected profile.
     */
    private void showCreateProfileDialog(MainActivity activity, View v)
    {
        new EditRecordDialog(activity, this, true, null).show();
    }

    private void showEditProfileDialog(MainActivity activity, View v)
    {
        // Reads the row through the adapter, which indexes the same profiles list as
        // selectedIndex.
        ExerciseItem profile = adapter.getItem(selectedIndex);

        if (profile.isPremium()) {
            Toaster.show(activity, ResourceIds.premiumProfileNotEditable, Toaster.ToastType.TOAST_DEFAULT);
        } else {
            new EditRecordDialog(activity, this, false, profile).show();
        }
    }

    private void onDeleteClick(MainActivity activity, View v)
    {
        ExerciseItem profile = adapter.getItem(selectedIndex);

        // Premium profiles are refused with a toast; only other profiles reach the confirmation
        // dialog.
        if (profile.isPremium()) {
            Toaster.show(activity, ResourceIds.premiumProfileNotDeletable, Toaster.ToastType.TOAST_DEFAULT);
        } else {
            confirmDelete();
        }
    }

    private void onProfileItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        selectProfile(position, false);
    }

    /**
     * Exposes the profiles field to the list; each call reads the current list, so a reassigned
     * field is picked up on the next refresh.
     */
    private class ProfileAdapter extends BaseAdapter {
        @Override
        public ExerciseItem getItem(int position)
        {
            return profiles.get(position);
        }

        @Override
        public int getCount()
        {
            return profiles.size();
        }

        @Override
        public long getItemId(int position)
        {
            // Uses the position as the id; ids are not stable across reloads of the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            // Reuses a recycled row when the list offers one and inflates the row layout only
            // otherwise, so every property is reset below for each bind.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                view = inflater.inflate(LayoutRes.profileRow, null);
            }
            ExerciseItem profile = getItem(position);
            TextView title = view.findViewById(IdRes.profileName);
            // Only the selected row is drawn at full text colour; the others are dimmed. The list
            // therefore has to be refreshed after selectedIndex changes.
            title.setTextColor(selectedIndex == position ? UiFactory.buttonTextColor : dimTextColor);
            title.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // Set the text.
            title.setText(profile.getName());

            final int textSize = UiFactory.scaleDp(25);
            final int padding = UiFactory.scaleDp(35);
            final int bottomPadding = UiFactory.scaleDp(15);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setPadding(padding, 0, padding, bottomPadding);

            return (view);
        }
    }

    /**
     * Removes the selected profile, re-reads the list, and selects the row above the deleted one
     * with a scroll, then closes the dialog.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which)
    {
        ExerciseItem profile = profiles.get(selectedIndex);
        ProfileStore.removeProfile(activity, exerciseType, profile);
        profiles = ProfileStore.getProfiles(activity, exerciseType);
        selectProfile(selectedIndex - 1, true);
        Analytics.logEvent(activity, "PROFILE_DELETED");
        dialog  .cancel();
    }

    private void startSelectedProfile()
    {
        ExerciseItem exerciseItem = profiles.get(selectedIndex);
        activity.selectProfile(exerciseItem);
    }

    /**
     * Central selection step. A row other than the first needs some purchase; without one, the
     * purchase dialog opens and nothing changes. Otherwise the row is stored in memory and in
     * prefs for this exercise type, the edit/delete labels are dimmed when the profile is premium,
     * and the rows are redrawn. When focus is true the list also scrolls to the row.
     */
    private void selectProfile(int position, boolean focus)
    {
        if (position != 0 && !PrefsStore.hasAnyPurchase(activity)) {
            new PurchaseDialog(activity).show();
        } else {
            selectedIndex = position;
            PrefsStore.setProfileRow(activity, exerciseType, position);
            ExerciseItem profile = profiles.get(selectedIndex);
            boolean premium = profile.isPremium();
            int textColor = exerciseType.getAccentColor();
            editLabel.setTextColor(premium ? dimTextColor : textColor);
            deleteLabel.setTextColor(premium ? dimTextColor : textColor);
            adapter.notifyDataSetChanged();
            if (focus) {
                profileList.smoothScrollToPosition(selectedIndex);
            }
        }
    }

    /**
     * With first set, selection starts at row 0. Otherwise the saved row is restored but reset to
     * 0 and re-saved if it is past the end, or non-zero without a purchase. For example, saved row
     * 3 with two profiles becomes 0. The field is set before updateModeView so that showEditMode
     * colours the labels for the right profile, and then selectProfile scrolls to the row.
     */
    public void reload(boolean first)
    {
        profiles = ProfileStore.getProfiles(activity, exerciseType);
        int selectedIndex = first ? 0 : PrefsStore.getProfileRow(activity, exerciseType);

        if (selectedIndex >= profiles.size() || (selectedIndex > 0 && !PrefsStore.hasAnyPurchase(activity))) {
            selectedIndex = 0;
            PrefsStore.setProfileRow(activity, exerciseType, 0);
        }
        this.selectedIndex = selectedIndex;
        updateModeView();
        selectProfile(selectedIndex, true);
    }

    public void updateModeView()
    {
        // Reads the type from prefs rather than the field, so the mode can be set before
        // applyTheme has run; with no type yet the layout stays as it is.
        ExerciseType exerciseType = PrefsStore.getSelectedApp(activity);

        if (exerciseType == null) {
            return; // exerciseType not yet set
        }
        // Layout mode depends only on whether any purchase exists, not on the selected profile.
        if (PrefsStore.hasAnyPurchase(activity)) {
            showEditMode();
        } else {
            showAddMode();
        }
    }

    public void applyTheme()
    {
        // Sets the field that the selection, reload, create, edit and delete paths all read.
        this.exerciseType = PrefsStore.getSelectedApp(activity);
        int textColor = exerciseType.getAccentColor();
        titleView.setTextColor(textColor);
        // The buy button gets a rounded accent-and-white background whose rounding is based on the
        // button height.
        GradientDrawable grad = UiFactory.roundedBackground(textColor, Color.WHITE, UiFactory.buttonHeight);
        infoButton.setBackground(grad);
        createLabel.setTextColor(textColor);
        editLabel.setTextColor(textColor);
        deleteLabel.setTextColor(textColor);
        // Resets the list to the top after a theme or exercise switch.
        profileList.smoothScrollToPositionFromTop(0, 0, 50);
    }

    /**
     * Saves the edited profile, then derives its fitness level from the last test result and
     * stores it. The goal is the next level's threshold, or the current level's threshold at
     * LEVEL20, which has no next level. For example, a result that maps to level 5 stores goal =
     * threshold of level 6.
     */
    void upgradeProfile(ExerciseItem profile)
    {
        ProfileStore.updateProfile(activity, exerciseType, profile);
        int lastTest = PrefsStore.getLastTest(activity, exerciseType, profile);
        FitnessLevel currentLevel = FitnessLevel.forProgress(profile, lastTest);
        int lvl = currentLevel.getLevel();
        PrefsStore.setLevel(activity, exerciseType, profile, lvl);
        FitnessLevel goalLevel = currentLevel != FitnessLevel.LEVEL20 ? FitnessLevel.fromLevel(lvl + 1) : currentLevel;
        int currentGoal = FitnessLevel.getThreshold(goalLevel, profile);
        PrefsStore.setCurrentGoal(activity, exerciseType, profile, currentGoal);
        profiles = ProfileStore.getProfiles(activity, exerciseType);
        adapter.notifyDataSetChanged();
        Analytics.logEvent(activity, "PROFILE_MODIFIED");
    }

    void createProfile(String name, int progress)
    {
        ProfileStore.addProfile(activity, exerciseType, name, progress);
        profiles = ProfileStore.getProfiles(activity, exerciseType);
        // Selects the last row of the refreshed list with a scroll; without a purchase this opens
        // the purchase dialog instead, unless that row is the first.
        selectProfile(profiles.size() - 1, true);
        Analytics.logEvent(activity, "PROFILE_CREATED");
    }

    void confirmDelete()
    {
        DialogHelper.showDialog(activity, ResourceIds.deleteProfileTitle, ResourceIds.deleteProfileMessage, ResourceIds.delete, ResourceIds.cancel, this::onDeleteConfirmed);
    }
}
