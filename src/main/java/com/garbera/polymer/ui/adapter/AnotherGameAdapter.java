/*
 * Shows a list of games as name tiles. Tapping a name removes that game from the backing list and
 * posts it on the RxBus as a GameHolder, for any subscriber to receive. The list given to the
 * constructor is kept by reference, so removals here also change the caller's list.
 */
package com.garbera.polymer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.bus.event.GameHolder;
import com.garbera.polymer.model.bean.Game;

import java.util.ArrayList;

public class AnotherGameAdapter extends RecyclerView.Adapter<AnotherGameAdapter.MyViewHolder> {

    private ArrayList<Game> games;

    public AnotherGameAdapter(ArrayList<Game> gamesNew) {
        this.games = gamesNew;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Game game = games.get(position);
        holder.tv_game_name.setText(game.getName());
        // Names longer than five characters, for example a six-letter name, use text size 9; names
        // of five or fewer use 11.
        if (game.getName().length()>5){
            holder.tv_game_name.setTextSize(9);
        } else {
            holder.tv_game_name.setTextSize(11);
        }

        holder.tv_game_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game was captured as a final local before removal, so the posted event still
                // carries the removed game.
                games.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
                RxBus.getInstance().post(new GameHolder(game));
            }
        });

    }

    @Override
    public int getItemCount() {
        return games.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_game_name)
        TextView tv_game_name;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
