/*
 * Fetches the frame list through RetroClient's API service and shows each listed frame as a square
 * image in a two-column grid. The grid gets an adapter only when a response is successful and
 * non-empty. Until then, and on any failure, the RecyclerView has no adapter and a toast says why.
 * Each cell resolves its frame's relative image path against the URL the list came from. That one
 * absolute URL is both loaded by Glide and passed to TextFormat on tap.
 */
package com.calnotro.rosephotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calnotro.rosephotoframes.Model.DyRoseFrame;
import com.calnotro.rosephotoframes.Model.DyRoseFrameList;
import com.calnotro.rosephotoframes.Utils.RetroClient;

import java.util.List;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid of the frames listed in dy_rose_frames.json; a tap opens TextFormat with that frame.
 */
public class StartActivity extends AppCompatActivity {

    RecyclerView framesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        framesView = (RecyclerView) findViewById(R.id.frames);
        // Two columns here match the half-screen cell size set in onCreateViewHolder.
        framesView.setLayoutManager(new GridLayoutManager(this, 2));

        // The request runs off the main thread, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread, so both callbacks can touch views directly.
        RetroClient.getApiService().getMyJSON().enqueue(new Callback<DyRoseFrameList>() {
            @Override
            public void onResponse(Call<DyRoseFrameList> call, Response<DyRoseFrameList> response) {
                // A missing "dy_rose_frames" key leaves the list null; it counts as empty.
                List<DyRoseFrame> frames = response.body() == null ? null : response.body().getDyRoseFrames();
                // An HTTP error status such as 404 arrives here rather than in onFailure, so it
                // gets the same message as an empty list.
                if (!response.isSuccessful() || frames == null || frames.isEmpty()) {
                    Toast.makeText(StartActivity.this, "No frames found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // call.request().url() is the JSON's own URL, kept by the adapter so each relative
                // image path can be resolved at bind time.
                framesView.setAdapter(new FramesAdapter(call.request().url(), frames));
            }

            // Reached when no usable response arrives, such as a refused connection or a body the
            // converter can't parse.
            @Override
            public void onFailure(Call<DyRoseFrameList> call, Throwable t) {
                Toast.makeText(StartActivity.this, "Could not load frames", Toast.LENGTH_SHORT).show();
            }
        });
    }

    class FramesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private HttpUrl jsonUrl;
        private List<DyRoseFrame> frames;

        FramesAdapter(HttpUrl jsonUrl, List<DyRoseFrame> frames) {
            this.jsonUrl = jsonUrl;
            this.frames = frames;
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Half the screen width gives square cells that fill the two columns; on a screen 1080
            // pixels wide each cell is 540 by 540.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 2;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Image paths are relative to the JSON's folder.
            final String imageUrl = jsonUrl.resolve(frames.get(position).getImage()).toString();
            // resolve replaces the last path segment, so for a list fetched from
            // .../app-img-json/dy_rose_frames.json the path frames/rose_frame2.png becomes
            // .../app-img-json/frames/rose_frame2.png.
            Glide.with(StartActivity.this).load(imageUrl).into((ImageView) holder.itemView);
            // Holders are reused across positions, so the listener is set again on every bind;
            // imageUrl is captured per bind so a recycled cell opens the frame it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StartActivity.this, TextFormat.class).putExtra(TextFormat.FRAME, imageUrl));
                }
            });
        }
    }
}
