/*
 * Shows a list of WebItem entries as tiles, each with a name and a thumbnail loaded through Glide,
 * and passes taps and long presses on a tile to an ICallback. RecyclerView first calls
 * onCreateViewHolder, which inflates a tile and captures the Context. It then calls
 * onBindViewHolder, which fills that tile for one list position.
 */
package com.nn.web2app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nn.web2app.CustomView.LinearLayoutSquare;
import com.nn.web2app.Interface.ICallback;
import com.nn.web2app.Model.WebItem;
import com.nn.web2app.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private List<WebItem> sources;
    private Context context;
    private ICallback callback;

    public RecyclerViewAdapter(List<WebItem> sources, ICallback callback) {
        // The list is kept by reference, so getItemCount and each bind read whatever it holds at
        // that moment.
        this.sources = sources;
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binding loads images with this Context, so a holder must have been created before any
        // bind.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WebItem item = sources.get(position);

        // Listeners are replaced on every bind, so a recycled tile reports the item at its latest
        // position.
        holder.square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback, taps do nothing.
                if(callback != null){
                    callback.onClick(item);
                }
            }
        });

        holder.square.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(callback != null){
                    callback.onLongClick(item);
                }
                // Returning true consumes the long press even when there is no callback, so no
                // plain click follows it.
                return true;
            }
        });

        holder.name.setText(sources.get(position).getName());
        // A null or empty thumbnail falls back to the bundled default web icon. Any other value,
        // such as a URL string, goes to Glide unchanged.
        if(item.getThumbnail() == null || item.getThumbnail().isEmpty()){
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_web_default)).into(holder.thumbnail);
        }else{
            Glide.with(context).load(sources.get(position).getThumbnail()).into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    /**
     * Holds the three child views of one tile so each bind skips repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView thumbnail;
        LinearLayoutSquare square;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            thumbnail = view.findViewById(R.id.image_view);
            square = view.findViewById(R.id.ll_square);
        }
    }
}
