/*
 * Binds the owner's VideoItem list to rows that all use the item_video layout. The constructor
 * keeps the caller's list reference, so the owner's changes show after a notify. Each item's type
 * picks its row kind at bind time. A tap on a video row reaches clickListener with the holder's
 * current adapter position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.atkguruapp.fastincome.R;

import app.ads.VideoClickListener;
import app.models.VideoItem;

import java.util.ArrayList;

/** A row per video (title and points), and a plain ad row for the items of type 3, 4 and 5. */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<VideoItem> videos;
    public VideoClickListener clickListener;

    public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is enough: the abstract holder needs no overrides, and binding
        // looks its views up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        // Types 3 to 5 inclusive are placeholders. Type 4 gives an ad row, while type 2 or 6 gives
        // a video row.
        boolean ad = video.type >= 3 && video.type <= 5;
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(ad ? context.getString(R.string.ad) : video.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.point)).setText(ad ? "" : "+" + video.getPoint());
        // Each property is set in both branches because a recycled holder still carries the
        // previous row's background and listener.
        holder.itemView.setBackgroundResource(ad ? R.color.ad : R.drawable.button_bg);
        holder.itemView.setOnClickListener(ad ? null : v -> clickListener.onVideoClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
