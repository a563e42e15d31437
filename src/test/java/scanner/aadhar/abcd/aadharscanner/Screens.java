/*
 * Helpers shared by the tests. open drives a screen through its full lifecycle from an intent.
 * launcher opens the screen the package's launch intent names. home presses the start button on
 * it. next opens whatever intent a screen started last, failing the test when there is none.
 */
package scanner.aadhar.abcd.aadharscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens screens as Android does: the launcher's, the home screen through it, and the one that a
 * screen started last.
 */
final class Screens {
    private Screens() {
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup runs create, start, resume and makes the screen visible, so its views can be
            // clicked right away.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming an unknown class fails the test as an assertion rather than as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static Activity launcher() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity. home relies on that
        // screen having btnTapToStart.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static MainActivity home() {
        Activity start = launcher();
        start.findViewById(R.id.btnTapToStart).performClick();
        return (MainActivity) next(start);
    }

    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second next call on the same
        // screen needs a newly started screen or it fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from);
        }
        return open(intent);
    }
}
