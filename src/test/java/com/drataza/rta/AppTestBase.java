/*
 * Test base that loads the server's data from stubs/server-data.json before each test and stops
 * the server after it, so nothing written in one test reaches the next. Static helpers drive the
 * main looper, find and fill views, read the latest toast and the URI given to a drawee view;
 * register needs the running server.
 */
package com.drataza.rta;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.drataza.rta.model.UserModel;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in on the port that strings.xml names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Subclasses change its settings, or read the codes it issued, before they start activities.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(new File("stubs/server-data.json"));
        server.start(18686);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: requests answer from worker threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idles first and checks after, because answers come from worker threads and are posted to
        // the main looper; 1500 rounds with 10 ms sleeps give up after about 15 seconds plus the
        // idle time.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /** Starts the app as Android does and waits for its GetRTResult answer. */
    public static MainActivity startMain() throws Exception {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> a.getRTResultEntity != null);
        return a;
    }

    /** Registers a user at the stand-in the way the app does it; returns its id. */
    public String register(String tel, String pwd) {
        // The order is required: the server issues a code, the test reads it from server.codes and
        // confirms it, and only then does AddUserInfo create the user.
        UserModel.SendVerCode(tel).toBlocking().first();
        UserModel.CheckVercode(tel, server.codes.get(tel)).toBlocking().first();
        return UserModel.AddUserInfo(tel, pwd).toBlocking().first().getUserID();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URI a drawee view was given (Fresco decodes nothing under Robolectric). */
    public static String imageUri(SimpleDraweeView view) throws Exception {
        // Reads Fresco's controller by reflection: it takes the data-source supplier and returns
        // the first of its fields that holds an ImageRequest, or null if none does.
        Field field = PipelineDraweeController.class.getDeclaredField("mDataSourceSupplier");
        field.setAccessible(true);
        Object supplier = field.get(view.getController());
        for (Field f : supplier.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(supplier) instanceof ImageRequest) {
                return ((ImageRequest) f.get(supplier)).getSourceUri().toString();
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
