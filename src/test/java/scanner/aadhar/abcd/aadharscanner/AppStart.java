package scanner.aadhar.abcd.aadharscanner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, in its host here (Robolectric), and prints the texts on its
 * first screen: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // The decor view holds the whole window, action bar included.
        print(Screens.launcher().getWindow().getDecorView());
    }

    /**
     * Depth-first, so the texts come out parent before children, in layout order.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            // Buttons are TextViews, so their labels are printed too.
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
