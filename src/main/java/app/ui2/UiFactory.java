/*
 * Builds the app's views, drawables and text sizes in code, all sized from static screen metrics.
 * initScreenMetrics must run first: it reads density, width and a height (saved in prefs or
 * derived from the display), then fills the shared size fields. scaleDp and every create method
 * read those fields, and they are all 0 until that call. Text sizes come from fitTextSize, a
 * binary search over pixel sizes measured with a Paint. The class also formats times, detects
 * right-to-left locales, briefly wakes the screen and plays one asset sound at a time through a
 * shared MediaPlayer.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PrefsStore;
import app.res.AppDrawables;
import app.res.ResourceIds;

import com.belritor.squats.main.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class UiFactory {
  public static final int backgroundColor = Color.rgb(18, 23, 22);
  public static final int surfaceColor = Color.rgb(30, 33, 35);
  public static final int buttonTextColor = Color.argb(175, 255, 255, 255);
  public static final int outlineColor = Color.argb(150, 208, 208, 208);
  public static final int gradientColor = Color.argb(255, 30, 33, 35);

  public static final int hintColor = Color.argb(150, 255, 255, 255);
  public static final int secondaryTextColor = Color.argb(150, 255, 255, 255);

  public static final int accentColor = Color.argb(225, 65, 135, 225);

  public static final int inputTextColor = Color.argb(225, 255, 255, 255);

  /**
   * Static metrics, all written only by initScreenMetrics; before that call they hold 0, so
   * scaleDp returns 0 and views built from them have zero sizes.
   */
  public static float density;
  public static int screenWidth;
  public static int screenHeight;
  public static float titleTextSize;
  public static int labelTextSize;
  public static int margin;
  public static int titleHeight;
  public static int buttonHeight;
  public static int dialogWidth;

  public static float inputTextSize;
  public static int inputPadding;
  public static int inputHeight;
  public static int largeUnit;
  public static int hugeUnit;
  /**
   * The single shared player; playAsset releases the previous instance before making a new one, so
   * sounds never overlap.
   */
  private static MediaPlayer player = null;

  /**
   * Because the test is <=, a tie in length goes to the later id. An empty array returns "".
   */
  public static String longestString(Context context, int[] stringIds) {
    String longest = "";
    for (int id : stringIds) {
      String s = context.getString(id);
      if (longest.length() <= s.length()) {
        longest = s;
      }
    }
    return longest;
  }

  /**
   * Same tie rule as longestString: for "ab" and "cd" the result is "cd".
   */
  public static String longestStringOf(String... strings) {
    String longest = "";
    for (String s : strings) {
      if (longest.length() <= s.length()) {
        longest = s;
      }
    }
    return longest;
  }

  /**
   * Integer division gives whole minutes and the remainder gives seconds, each padded to two
   * digits. For 125 the result is "02:05". Minutes are not capped, so 6000 gives "100:00".
   */
  public static String formatTime(int seconds) {
    long min = (long) seconds / 60;
    long sec = (long) seconds - min * 60;
    return (min >= 10 ? String.valueOf(min) : "0" + min)
        + ":"
        + (sec >= 10 ? String.valueOf(sec) : "0" + sec);
  }

  /**
   * Clamps the density-scaled size between the width-based and height-based bounds. For width
   * 1080, height 2000, density 3 and 20 dp: bounds are 54 and 72, and 60 is returned. At density 2
   * the 40 rises to 54. If the lower bound exceeds the upper, the upper bound wins, because
   * Math.min is applied last.
   */
  public static int scaleDp(int originalDp) {
    // Density-scaled size, bounded below by screen width and above by screen height
    double minScale = screenWidth * 0.0025;
    double maxScale = screenHeight * 0.0018;
    double scaled = density * originalDp;
    return (int) Math.min(Math.max(scaled, minScale * originalDp), maxScale * originalDp);
  }

  public static boolean isCurrentLocaleRtl() {
    return isRtlLocale(Locale.getDefault());
  }

  /**
   * Reads the Unicode bidi class of only the first character of the locale's display name. The
   * name is localized in the default locale, so a name starting with an Arabic or Hebrew letter
   * counts as right-to-left.
   */
  public static boolean isRtlLocale(Locale locale) {
    byte directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
    return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE;
  }

  /**
   * Acts only when the screen is not interactive. The timed acquire releases itself after 5000 ms,
   * and ON_AFTER_RELEASE keeps the screen on a little longer after that. Any exception, such as a
   * missing WAKE_LOCK permission, ends the method with nothing done.
   */
  public static void wakeScreen(Context context) {
    try {
      PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      if (!pm.isInteractive()) {
        int flags =
            PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE;
        final String tag = "500Squats:beep";
        @SuppressLint("Wakelock")
        WakeLock wakeLock = pm.newWakeLock(flags, tag);
        wakeLock.acquire(5000);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Stroke width is 4% and corner radius 15% of height; for height 47 that gives a stroke of 1 px
   * and a radius of 7.05. -1 is the sentinel for none, and Color.WHITE is also the int -1. Passing
   * white as either color therefore takes the same path: no stroke, or a transparent fill.
   */
  public static GradientDrawable roundedBackground(int strokeColor, int color, int height) {
    int strokeWidth = (int) (0.04 * height);
    GradientDrawable gradient = new GradientDrawable();
    float radius = 0.15f * height;
    gradient.setShape(GradientDrawable.RECTANGLE);
    gradient.setCornerRadius(radius);
    // -1 means no stroke / no fill
    if (strokeColor != -1) {
      gradient.setStroke(strokeWidth, strokeColor);
    }
    gradient.setColor(color == -1 ? Color.TRANSPARENT : color);
    return gradient;
  }

  /**
   * Uses the same 15% corner ratio as roundedBackground, with a fixed grey fill and no stroke.
   */
  public static GradientDrawable roundedInputBackground(int height) {
    GradientDrawable gradient = new GradientDrawable();
    float radius = 0.15f * height;
    gradient.setShape(GradientDrawable.RECTANGLE);
    gradient.setCornerRadius(radius);
    gradient.setColor(Color.rgb(51, 56, 60));
    return gradient;
  }

  public static void initScreenMetrics(MainActivity activity) {
    density = activity.getResources().getDisplayMetrics().density;
    screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    // Stored screen height and bar height; a value of 0 means not saved.
    int savedHeight = PrefsStore.getInt2(activity, "SCREEN_HEIGHT", 0);
    int barsHeight = PrefsStore.getInt2(activity, "API35_BARS_HEIGHT", 0);

    if (savedHeight != 0) {
      int height = savedHeight;
      // On API 35+ the saved height still includes the system bars
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        height -= barsHeight;
      }
      screenHeight = height;
    } else {
      // No saved height: use the display height minus the status bar
      Resources resources = activity.getResources();
      int displayHeight = resources.getDisplayMetrics().heightPixels;
      int statusBarHeight = 0;
      @SuppressLint("DiscouragedApi")
      int id = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (id > 0) {
        statusBarHeight = resources.getDimensionPixelSize(id);
      }
      screenHeight = displayHeight - statusBarHeight;
    }

    List<Integer> strings =
        Arrays.asList(
            ResourceIds.indicator_assisted,
            ResourceIds.start,
            ResourceIds.challenge,
            ResourceIds.ok,
            ResourceIds.cancel_,
            ResourceIds.go_to_settings,
            ResourceIds.finish,
            ResourceIds.give_permission,
            ResourceIds.save,
            ResourceIds.ok_got_it,
            ResourceIds.sets,
            ResourceIds.filters,
            ResourceIds.unlimited_repeats,
            ResourceIds.sound_and_vibration,
            ResourceIds.progress_statistics,
            ResourceIds.total_repeats);

    // Converts the boxed ids into the int[] form that longestString takes.
    int[] stringIds =
        strings
            .stream()
            .mapToInt(
                id -> {
                  return id.intValue();
                })
            .toArray();

    // Fits the longest of these labels into 80% of the screen width and a scaled 50 dp line. The
    // title size is the smaller of that and 26 dp. At density 3, if the fit gives 70, the title
    // size is 70 (78 is larger), titleHeight is 161 and labelTextSize is min(66, 63) = 63.
    float size = fitTextSize(longestString(activity, stringIds), scaleDp(50), screenWidth * .8f, FontType.ROBOTO_LIGHT.getTypeface(activity));
    titleTextSize = Math.min(scaleDp(26), size);
    titleHeight = (int) (titleTextSize * 2.3);
    labelTextSize = (int) Math.min(scaleDp(22), titleTextSize * .9);
    margin = scaleDp(20);
    buttonHeight = scaleDp(47);
    dialogWidth = (int) (screenWidth * 0.8);

    inputTextSize = scaleDp(20);
    inputPadding = scaleDp(10);
    // Input height is the text size plus one padding. It is used only for the corner radius of the
    // input background.
    inputHeight = (int) (inputTextSize + inputPadding);
    largeUnit = scaleDp(55);
    hugeUnit = scaleDp(100);
  }

  // Binary search for the largest text size that fits within the given height and width
  public static float fitTextSize(String text, float h, float w, Typeface t) {
    float size = 1;
    Paint paint = new Paint();
    paint.setTextSize(size);
    paint.setTypeface(t);
    paint.setAntiAlias(true);
    // For h = 50 the first probe is 25. If it fits, low moves to 26; if not, high moves to 24. The
    // loop ends with size holding the largest fitting value found.
    for (int low = 1, high = (int) h; low <= high; ) {
      int mid = (low + high) / 2;
      paint.setTextSize(mid);
      if (paint.measureText(text) < w && paint.descent() - paint.ascent() < h) {
        size = mid;
        low = mid + 1;
      } else {
        high = mid - 1;
      }
    }

    return size;
  }

  public static int measureTextWidth(Context context, CharSequence cs, float textSize, int maxHeight, Typeface typeface) {
    // A detached TextView is created for each call just to be measured; it is never added to a
    // layout.
    TextView textView = new TextView(context);
    textView.setTypeface(typeface);
    textView.setText(cs, TextView.BufferType.SPANNABLE);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // Width is measured unconstrained, so the text stays on one line.
    // Height is capped at maxHeight. The textSize parameter is in px.
    textView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    return textView.getMeasuredWidth();
  }

  public static int measureTextHeight(Context context, CharSequence cs, float textSize, int maxWidth, Typeface typeface) {
    TextView textView = new TextView(context);
    textView.setTypeface(typeface);
    textView.setText(cs, TextView.BufferType.SPANNABLE);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // Width is capped at maxWidth, so long text wraps; the returned height includes the wrapped
    // lines.
    textView.measure(
        View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return textView.getMeasuredHeight();
  }

  /**
   * Measures the uppercase form of the longest string in bold, with a line height of 40% of
   * largeUnit.
   */
  public static float fitTitleSize(MainActivity activity, int[] strings, float w) {
    int h = (int) (0.4 * largeUnit);
    String longest = longestString(activity, strings).toUpperCase();
    return fitTextSize(longest, h, w, FontType.ROBOTO_BOLD.getTypeface(activity));
  }

  /**
   * Measures the uppercase longest string in light type, with a line height of 45% of buttonHeight
   * and 75% of the given width.
   */
  public static float fitLightTitleSize(MainActivity activity, int[] strings, int w) {
    int h = (int) (0.45 * buttonHeight);
    String longest = longestString(activity, strings).toUpperCase();
    return fitTextSize(longest, h, w * .75f, FontType.ROBOTO_LIGHT.getTypeface(activity));
  }

  /**
   * Heading sizes use a scaled 18 dp line height and 60% of the screen width.
   */
  public static float fitHeadingSize(MainActivity activity, int[] strings) {
    int h = scaleDp(18);
    String longest = longestString(activity, strings);
    return fitTextSize(longest, h, screenWidth * .6f, FontType.ROBOTO_BOLD.getTypeface(activity));
  }

  /**
   * labelHeight is taken as a px text size. The params are LinearLayout params, so the button must
   * be added to a LinearLayout, such as one from createRowLayout.
   */
  public static Button createButton(MainActivity activity, int strId, float labelHeight, float weight) {
    Button btn = new Button(activity);
    btn.setId(View.generateViewId());
    btn.setBackgroundColor(Color.TRANSPARENT);
    btn.setTextColor(accentColor);
    btn.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
    btn.setText(strId);
    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelHeight);
    btn.setHeight(buttonHeight);
    btn.setAllCaps(true);
    // Weight shares the row width with sibling buttons.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
    params.weight = weight;
    btn.setLayoutParams(params);
    return btn;
  }

  /**
   * No layout params are set here, so the caller must supply them. Because the fill passed is
   * Color.WHITE, which is -1, roundedBackground leaves the fill transparent and only the outline
   * shows.
   */
  public static Button createOutlinedButton(MainActivity activity, int strId, float labelHeight) {
    Button btn = new Button(activity);
    btn.setId(View.generateViewId());
    btn.setPadding(0, 0, 0, 0);
    btn.setTextColor(buttonTextColor);
    btn.setBackground(roundedBackground(outlineColor, Color.WHITE, buttonHeight));

    btn.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
    btn.setGravity(Gravity.CENTER);
    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelHeight);
    btn.setText(strId);
    btn.setAllCaps(true);
    return btn;
  }

  /**
   * Text size and view height come from the title fields that initScreenMetrics computed; the text
   * sits at the bottom of that band.
   */
  public static TextView createHeaderView(MainActivity activity, int strId) {
    TextView textView = new TextView(activity);
    textView.setId(View.generateViewId());
    textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    textView.setText(strId);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    textView.setLayoutParams(params);
    return textView;
  }

  public static TextView createTitleView(MainActivity activity, int strId) {
    // The fitted size is cut to whole pixels. The view is then made twice that tall, and the text
    // rests on its bottom edge.
    int typefaceHeight = computeTitleSize(activity, strId);
    TextView textView = new TextView(activity);
    textView.setId(View.generateViewId());
    textView.setTextColor(hintColor);
    textView.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typefaceHeight);
    textView.setText(strId);
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (typefaceHeight * 2.));
    params.setMargins(0, 0, 0, 0);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    textView.setLayoutParams(params);
    return textView;
  }

  /**
   * The row is placed below the view with the given id, which must be a sibling in the same
   * RelativeLayout, with half the standard margin above.
   */
  public static LinearLayout createRowLayout(MainActivity activity, int id) {
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.BELOW, id);
    params.topMargin = margin / 2;
    layout.setLayoutParams(params);
    return layout;
  }

  public static EditText createEditText(MainActivity activity, int id) {
    EditText editText = new EditText(activity);
    editText.setId(View.generateViewId());
    // Single-line input with padding of inputPadding on the sides and half that above and below.
    editText.setSingleLine();
    editText.setMaxLines(1);
    editText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
    editText.setGravity(Gravity.START);
    editText.setTextColor(inputTextColor);
    editText.setPadding(inputPadding, inputPadding / 2, inputPadding, inputPadding / 2);
    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
    editText.setBackground(roundedInputBackground(inputHeight));
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.BELOW, id);
    params.setMargins(margin, 0, margin, 0);
    editText.setLayoutParams(params);
    return editText;
  }

  /**
   * Stops and releases any earlier player first. openFd only works on assets stored uncompressed
   * in the package. prepare is synchronous, so loading happens on the calling thread. If any step
   * throws, nothing plays.
   */
  public static void playAsset(Context context, String sound) {
    try {
      if (player != null) {
        player.stop();
        player.release();
        player = null;
      }
      player = new MediaPlayer();
      AssetFileDescriptor descriptor = context.getAssets().openFd(sound);
      long start = descriptor.getStartOffset();
      long length = descriptor.getLength();
      player.setDataSource(descriptor.getFileDescriptor(), start, length);
      // The descriptor is closed as soon as the data source has been set.
      descriptor.close();
      player.prepare();
      player.start();
    } catch (Exception ignored) {
    }
  }

  /**
   * Builds a rounded pill holding the logo and the banner text, placed below the view with the
   * given id and centred horizontally.
   */
  public static RelativeLayout createBrandBanner(MainActivity activity, int id) {
    RelativeLayout relativeLayout = new RelativeLayout(activity);
    relativeLayout.setId(View.generateViewId());
    int height = scaleDp(32);
    // This local margin is a smaller inner spacing that hides the static field, which is why the
    // outer margins below are written as UiFactory.margin.
    int margin = scaleDp(7);
    // The logo is square, sized at 75% of the banner height.
    int logoSize = (int) (height * .75);

    // The stroke argument is Color.WHITE, which equals the -1 sentinel, so the banner is drawn
    // with no stroke.
    relativeLayout.setBackground(roundedBackground(Color.WHITE, Color.argb(225, 74, 102, 183), height));

    ImageView imageView = new ImageView(activity);
    imageView.setId(View.generateViewId());
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setImageResource(AppDrawables.logo);
    // The banner text is fitted to 70% of the banner height and 40% of the screen width.
    float size =
        fitTextSize(
            activity.getString(ResourceIds.banner_text),
            height * .7f,
            screenWidth * .40f,
            FontType.ROBOTO_BOLD.getTypeface(activity));
    RelativeLayout.LayoutParams logoParams =
        new RelativeLayout.LayoutParams(logoSize, logoSize);
    logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
    logoParams.addRule(RelativeLayout.ALIGN_PARENT_START);
    logoParams.setMarginStart(margin);
    relativeLayout.addView(imageView, logoParams);

    TextView textView = new TextView(activity);
    textView.setId(View.generateViewId());
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    textView.setTextColor(Color.WHITE);
    textView.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    textView.setText(ResourceIds.banner_text);
    RelativeLayout.LayoutParams textParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.END_OF, imageView.getId());
    textParams.setMargins(0, margin, 0, margin);
    textParams.setMarginStart(margin);
    // The wider end margin, half the banner height, leaves room for the rounded right edge.
    textParams.setMarginEnd(height / 2);
    relativeLayout.addView(textView, textParams);

    RelativeLayout.LayoutParams parentParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    parentParams.addRule(RelativeLayout.BELOW, id);
    parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    parentParams.setMargins(UiFactory.margin, 0, UiFactory.margin, (int)(UiFactory.margin * 1.5));

    relativeLayout.setLayoutParams(parentParams);

    return relativeLayout;
  }

  /**
   * Fits the title to a scaled 26 dp line and 62% of the screen width, then cuts the result to
   * whole pixels.
   */
  private static int computeTitleSize(MainActivity activity, int strId) {
    int typefaceHeight = scaleDp(26);
    String text = activity.getString(strId);
    return (int) fitTextSize(text, typefaceHeight, screenWidth * .62f, FontType.ROBOTO_BOLD.getTypeface(activity));
  }

  /**
   * size is a px text size. Margins are a full margin on the sides, half above and a quarter
   * below.
   */
  public static TextView createTextView(MainActivity activity, int strId, float size, int id) {
    TextView textView = new TextView(activity);
    textView.setId(View.generateViewId());
    textView.setTextColor(UiFactory.secondaryTextColor);
    textView.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
    textView.setGravity(Gravity.START);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    textView.setText(strId);
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.BELOW, id);
    params.setMargins(margin, margin / 2, margin, margin / 4);
    textView.setLayoutParams(params);
    return textView;
  }

  public static TextView createLabel(MainActivity activity, int strId, int id) {
    TextView textView = new TextView(activity);
    textView.setId(View.generateViewId());
    textView.setTextColor(UiFactory.secondaryTextColor);
    textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
    textView.setGravity(Gravity.START);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
    textView.setText(strId);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // -1 means no anchor: without the BELOW rule the label is placed at the top of its parent.
    if (id != -1) {
      params.addRule(RelativeLayout.BELOW, id);
    }
    params.setMargins(margin, UiFactory.margin / 2, margin, margin);
    textView.setLayoutParams(params);
    return textView;
  }

  public static void noopInit(Context context) {}

  /**
   * Both gradient stops share one color, so the result is a solid fill with corners rounded by a
   * scaled 15 dp.
   */
  public static GradientDrawable gradientBackground() {
    int radius = scaleDp(15);
    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { gradientColor, gradientColor });
    gradient.setCornerRadius(radius);
    return gradient;
  }
}
