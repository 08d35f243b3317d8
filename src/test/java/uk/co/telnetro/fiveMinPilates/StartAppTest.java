/*
 * Launches HomeActivity with a launcher intent and waits until the challenges list has an adapter
 * and at least one row on screen. It then reads the visible texts, writes a PNG of the window and
 * checks that one text contains "Beginners".
 */
package uk.co.telnetro.fiveMinPilates;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.home.HomeActivity;

/**
 * The start command (README): opens the launcher activity through the real MainApplication and
 * its component, prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsHomeWithShippedChallenges() throws Exception {
        // ACTION_MAIN with the launcher category gives HomeActivity the same intent a start from
        // the home screen would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The rows are filled by background work, so this polls for up to 20 s. The boolean it
        // returns is not checked, so a timeout only shows up as the final assertion failing.
        Screens.settle(() -> {
            RecyclerView list = root.findViewById(R.id.challenges_list);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0;
        }, 20000);
        Screens.settle(300);

        List<String> texts = Screens.texts(root);
        System.out.println("Screen texts: " + texts);
        Screens.png(activity, new File("target/start.png"));
        // The whole text list is the failure message, so a missing "Beginners" shows what the
        // screen held instead.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Beginners")));
    }
}
