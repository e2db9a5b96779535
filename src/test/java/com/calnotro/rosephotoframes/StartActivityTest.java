/*
 * Runs StartActivity against a local JDK HttpServer that serves files from the stubs folder, with
 * RetroClient pointed at it through a system property. openFrom sets the root, starts the
 * activity, then polls until the grid has an adapter or a toast appears, because the network call
 * finishes on another thread. The tests cover a listed folder, a missing folder that returns 404,
 * and a stopped server.
 */
package com.calnotro.rosephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calnotro.rosephotoframes.Utils.RetroClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Serves the stubs/ folder, the asset host's stand-in, on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private HttpServer server;
    private String root;

    @Before
    public void serveStubs() throws IOException {
        // Port 0 lets the system pick a free port, read back after start to build the root URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Request paths map under stubs/, e.g. /app-img-json/a.json reads
            // stubs/app-img-json/a.json.
            File file = new File("stubs" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets 404; -1 tells HttpServer there is no body, which also applies to
            // an existing empty file.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps one test's root from leaking into the next.
        System.clearProperty(RetroClient.ROOT_URL_SETTING);
    }

    private StartActivity openFrom(String url) throws InterruptedException {
        // Set before setupActivity, since onCreate issues the request.
        System.setProperty(RetroClient.ROOT_URL_SETTING, url);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        RecyclerView frames = start.findViewById(R.id.frames);
        // Up to 500 rounds of 10 ms, about 5 seconds in all. Each round sleeps while the call runs
        // on its own thread, then idles the main looper so the posted callback can run.
        for (int i = 0; i < 500 && frames.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return start;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listedFramesAppearAndATapOpensTextFormatWithThatFrame() throws InterruptedException {
        StartActivity start = openFrom(root + "app-img-json/");
        RecyclerView frames = start.findViewById(R.id.frames);
        RecyclerView.Adapter adapter = frames.getAdapter();
        // The stub list holds three frames.
        assertEquals(3, adapter.getItemCount());

        RecyclerView.ViewHolder holder = adapter.createViewHolder(frames, 0);
        // Position 1 is the second listed frame.
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(TextFormat.class.getName(), next.getComponent().getClassName());
        // The extra is the absolute URL: root plus app-img-json/ plus the frame's relative path
        // frames/rose_frame2.png.
        assertEquals(root + "app-img-json/frames/rose_frame2.png", next.getStringExtra(TextFormat.FRAME));
    }

    @Test
    public void errorStatusOrDownServerShowsAMessageAndNoFrames() throws InterruptedException {
        StartActivity start = openFrom(root + "missing/");
        // The 404 reaches onResponse, not onFailure, so it shows the empty-list message.
        assertEquals("No frames found", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) start.findViewById(R.id.frames)).getAdapter());

        // With the server stopped the connection fails and onFailure runs. The toast history is
        // reset first, so the earlier toast can't end the polling loop early.
        server.stop(0);
        ShadowToast.reset();
        start = openFrom(root + "app-img-json/");
        assertEquals("Could not load frames", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) start.findViewById(R.id.frames)).getAdapter());
    }
}
