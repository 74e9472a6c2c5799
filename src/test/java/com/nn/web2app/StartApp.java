package com.nn.web2app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app: the manifest's launcher, HomeActivity_, run in Robolectric, and writes a picture
 * of its screen to target/home.png. With -Dweb2app.check=<address> it then taps Add website and
 * Check website on that address, and writes the add screen to target/add.png. Surefire's default
 * run skips it: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        picture(home, "target/home.png");

        String address = System.getProperty("web2app.check");
        if (address == null) {
            return;
        }
        home.findViewById(R.id.btn_add).performClick();
        AddNewWebsite_ add = Robolectric.buildActivity(AddNewWebsite_.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) add.findViewById(R.id.et_url)).setText(address);
        add.findViewById(R.id.btn_check_website).performClick();
        ImageView thumbnail = add.findViewById(R.id.iv_thumbnail);
        Drawable initial = thumbnail.getDrawable();
        // An address that the service can't answer for leaves the screen as it is.
        Idle.waitFor(() -> thumbnail.getDrawable() != null && thumbnail.getDrawable() != initial);
        picture(add, "target/add.png");
    }

    private static void picture(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
