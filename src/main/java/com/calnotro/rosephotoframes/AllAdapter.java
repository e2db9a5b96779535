/*
 * Fills a grid of picker cells for a text-styling screen in one of four modes held in
 * whichadapter: 1 shows color swatches, 2 font samples, 3 shadow color swatches and 4 texture
 * samples. Each setter swaps in the data array for a mode and calls notifyDataSetChanged, after
 * which getItemCount and onBindViewHolder read the array that matches that mode. Taps are
 * forwarded to the Context, which is cast to TextFormat, so the adapter only works when created
 * with that activity. The view holder sizes every cell to a square one fifth of the screen width.
 */
package com.calnotro.rosephotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AllAdapter extends RecyclerView.Adapter<AllAdapter.Myviewholder> {
    /**
     * colors serves modes 1 and 3, textFonts holds asset paths for mode 2, and shadeitems holds
     * drawable resource ids for mode 4. Each stays null until the constructor or a setter supplies
     * it.
     */
    private String[] colors, textFonts;
    private int[] shadeitems;
    private Context context;
    /**
     * itemscount caches the count only for modes 1 and 3. For any other mode value, getItemCount
     * falls back to its last value, which starts at 0.
     */
    private int itemscount, whichadapter;
    /**
     * Written by every view holder as it is created.
     */
    int screenWidth;


    public AllAdapter(Context context, String[] colorList, int whichadapter) {
        this.context = context;
        this.colors = colorList;
        this.whichadapter = whichadapter;
    }

    @Override
    public AllAdapter.Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_recycler_color,null);
        return new AllAdapter.Myviewholder(itemview);
    }

    @Override
    public void onBindViewHolder(AllAdapter.Myviewholder holder, final int position) {
        switch (whichadapter) {
            case 1:
                holder.label.setVisibility(View.GONE);
                holder.colorView.setVisibility(View.VISIBLE);
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException for text it cannot parse.
                holder.colorView.setBackgroundColor(Color.parseColor(colors[position]));
                holder.colorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextFormat) context).setColor(position);
                    }
                });
                break;
            case 2:
                holder.label.setVisibility(View.VISIBLE);
                holder.colorView.setVisibility(View.GONE);
                holder.label.setText("FONT");

                // Clearing the shader removes any texture that a recycled holder kept from mode 4,
                // which would otherwise paint over the white font sample.
                holder.label.getPaint().setShader(null);
                // A new Typeface is loaded from the asset path on every bind.
                Typeface font = Typeface.createFromAsset(context.getAssets(), textFonts[position]);
                holder.label.setTypeface(font);
                holder.label.setTextColor(Color.WHITE);
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextFormat) context).setFont(position);
                    }
                });
                break;
            case 3:
                holder.label.setVisibility(View.GONE);
                holder.colorView.setVisibility(View.VISIBLE);
                holder.colorView.setBackgroundColor(Color.parseColor(colors[position]));
                holder.colorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextFormat) context).setShadow(position);
                    }
                });
                break;
            case 4:
                holder.label.setVisibility(View.VISIBLE);
                holder.colorView.setVisibility(View.GONE);
                holder.label.setText("ABC");
                // The bitmap is tiled in both directions across the glyphs of the sample label.
                Bitmap srcBmp=BitmapFactory.decodeResource(context.getResources(), shadeitems[position]);
                Shader shader=new BitmapShader(srcBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // Software layer rendering is switched on for this label before the bitmap shader
                // is set on its paint.
                holder.label.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                holder.label.getPaint().setShader(shader);
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextFormat) context).setTexture(position);
                    }
                });
        }
    }

    public void settextFont(String[] items, int select) {
        this.textFonts = items;
        this.whichadapter = select;
        notifyDataSetChanged();
    }

    public void settextShader(int[] items, int select) {
        this.shadeitems = items;
        this.whichadapter = select;
        notifyDataSetChanged();
    }
    public void setwhichitems(String[] items, int select){
        this.colors = items;
        this.whichadapter = select;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (whichadapter == 1) {
            itemscount = colors.length;
        } else if (whichadapter ==2) {
            return textFonts.length;
        }else if(whichadapter==3){
            itemscount = colors.length;
        }else if(whichadapter==4){
            return shadeitems.length;
        }
        return itemscount;
    }

    public class Myviewholder extends RecyclerView.ViewHolder {

        TextView label;
        ImageView colorView;

        public Myviewholder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.grid_item_label);
            colorView = (ImageView) itemView.findViewById(R.id.color_picker_view);
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // On a 1080-pixel-wide screen each cell becomes 216 by 216 pixels, centred in its
            // parent. Both views share this one params object.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(screenWidth/5,screenWidth/5);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            colorView.setLayoutParams(layoutParams);
            label.setLayoutParams(layoutParams);

        }
    }

}
