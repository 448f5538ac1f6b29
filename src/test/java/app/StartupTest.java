package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @BeforeClass
    public static void serve() throws Exception {
        Run.serve();
    }

    @Test
    public void splashLoadsInfoAndOpensHomeWithRows() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Intent next = Run.next();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertTrue(AppConfig.baseUrl.startsWith(Run.server.baseUrl()));
        Activity_Home home = Run.open(next);
        RecyclerView row = home.findViewById(R.id.rv_rec_gm);
        Run.until(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0);
    }
}
