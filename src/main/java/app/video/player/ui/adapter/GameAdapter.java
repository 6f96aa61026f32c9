package app.video.player.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmevik.pik.movieplayer.Activity.PTVActivityGameDetails;
import com.elmevik.pik.movieplayer.Model.TopGame;
import com.elmevik.pik.movieplayer.R;

import java.util.ArrayList;

/**
 * The games home's list of new games, with logo and name. A tap opens PTVActivityGameDetails
 * with the game's "name", "logo", "url" and "islan" (its orientation).
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    public Activity activity;
    public ArrayList<TopGame> games;

    public GameAdapter(Activity activity, ArrayList<TopGame> games) {
        this.activity = activity;
        this.games = games;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        final TopGame game = games.get(position);
        holder.name.setText(game.getName());
        Glide.with(activity).load(game.getLogo()).into(holder.logo);
        holder.itemView.setOnClickListener(view -> activity.startActivity(new Intent(activity, PTVActivityGameDetails.class)
                .putExtra("name", game.getName())
                .putExtra("logo", game.getLogo())
                .putExtra("url", game.getLink())
                .putExtra("islan", game.getOrientation())));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.imggamelogo);
            name = itemView.findViewById(R.id.tvtitle);
        }
    }
}
