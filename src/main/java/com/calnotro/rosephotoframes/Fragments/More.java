/*
 * Shows a two-column grid of other apps, one cell per app, built from three arrays that run in
 * parallel and are read by the same index. The inner adapter takes the arrays from the fragment,
 * and for each position it binds the icon and title into a recycled cell. It also sets both the
 * image and the button in that cell to open the store URL at the same index with ACTION_VIEW. The
 * item count comes from the image array, so the other two arrays must be at least as long.
 */
package com.calnotro.rosephotoframes.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotro.rosephotoframes.R;

/**
 * Class to display related and more from developers
 */
public class More extends Fragment {
    /**
     * Index i in categoryImages, categoryNames and categoryUrls describes one app; for example,
     * position 4 shows R.drawable.icon titled "All Photo Frames" and opens the app5 URL. Add or
     * remove entries in all three arrays together.
     */
    int[] categoryImages = {R.drawable.ic_book,R.drawable.ic_polocesuite,R.drawable.ic_saree,R.drawable.ic_womensuite,R.drawable.icon,R.drawable.ic_indianbridal};
    String[] categoryNames = {"Book Photo Frames","Police Photo Suit","Saree Photo Suit","Women Fashion Suit","All Photo Frames","Indian Bridal Suit"};
    String[] categoryUrls = {"https://store.example/apps/details?id=com.example.app1&hl=en","https://store.example/apps/details?id=com.example.app2&hl=en",
            "https://store.example/apps/details?id=com.example.app3&hl=en","https://store.example/apps/details?id=com.example.app4&hl=en","https://store.example/apps/details?id=com.example.app5",
            "https://store.example/apps/details?id=com.example.app6"};

    String[] emptyStrings = {};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View moreView = inflater.inflate(R.layout.morelayout, container, false);

        // The width is the full display width in pixels, taken from display metrics rather than
        // from the RecyclerView's own size.
        final int width = getResources().getDisplayMetrics().widthPixels;

        RecyclerView recyclerView = moreView.findViewById(R.id.recycler_view);

        // The argument order is urls, images, names, which matches the constructor's parameter
        // order rather than the order the arrays are declared in.
        SelectionAdapter selectionAdapter = new SelectionAdapter(getContext(),width,categoryUrls,categoryImages,categoryNames);
        // A span count of 2 lays out the six entries as three rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setAdapter(selectionAdapter);

        return moreView;
    }

    /**
     * The adapter is a non-static inner class so that its click handlers can call the enclosing
     * Fragment's startActivity.
     */
    public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.Myviewholder> {

        private int width;
        private Context context;
        private int[] categoriesimages;
        private String[] TextViewItems;
        private String[] appUrl;

        public SelectionAdapter(Context context, int width, String[] appUrl, int[] categoriesimages, String[] textItem)
        {
            this.width = width;
            this.context = context;
            this.categoriesimages = categoriesimages;
            this.TextViewItems = textItem;
            this.appUrl = appUrl;
        }
        @Override
        public int getItemCount() {
            // The item count follows the image array alone; a shorter name or URL array would
            // throw ArrayIndexOutOfBoundsException when that position is bound.
            return categoriesimages.length;
        }

        @Override
        public void onBindViewHolder(Myviewholder holder, final int position) {
            // position is final so the listeners below can capture it, and each rebind of a
            // recycled holder replaces both listeners with ones for the new position.
            holder.imageView.setImageResource(categoriesimages[position]);
            holder.titleView.setText(TextViewItems[position]);
            // Despite its field name, this button opens the app's store page in the same way the
            // image does; it does not send a share Intent.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent browse = new Intent(Intent.ACTION_VIEW);
                    browse.setData(Uri.parse(appUrl[position]));
                    startActivity(browse);
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent browse = new Intent(Intent.ACTION_VIEW);
                    browse.setData(Uri.parse(appUrl[position]));
                    startActivity(browse);

                }
            });
        }

        @Override
        public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each item view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gdrid_layout1, parent, false);
            return new Myviewholder(itemView);
        }
        class Myviewholder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView titleView;
            Button shareButton;

            /**
             * The view lookups run once per holder, and onBindViewHolder then reuses these
             * references across binds.
             */
            Myviewholder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imagesview);
                titleView = itemView.findViewById(R.id.tv_items);
                shareButton = itemView.findViewById(R.id.share);
                // Each new cell's image is set visible here, whatever visibility the item layout
                // gives it.
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
