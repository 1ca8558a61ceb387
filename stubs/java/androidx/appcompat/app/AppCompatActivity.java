// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): MainActivity uses only
// the plain Activity API, so this is an Activity with nothing added.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
