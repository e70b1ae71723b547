/*
 * Lists video files by path, showing only each file's name. listType chooses both the row layout
 * and whether taps count. A listType of 0 uses video_list_item and ignores taps. Any other value
 * uses video_list_item1 and passes the tapped position to the listener.
 */
package tools.soft.hdvideoprojector.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder>{

    View itemView;
    Context context;
    LayoutInflater inflater;
    OnItemClickListner listener;
    ArrayList<String> paths;
    int listType;

    public VideoListAdapter(Context context, OnItemClickListner listener, ArrayList<String> paths, int listType){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.listType = listType;
        this.paths = paths;
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // File.getName keeps only the last path part, so "/storage/Movies/clip.mp4" becomes
        // "clip.mp4"; it works on the string alone and does not touch the file.
        holder.nameView.setText(new File(paths.get(position)).getName());

        // A new listener is set on every bind and captures that bind's position, so a row that
        // moves without being rebound reports its old position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listType != 0) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // listType is fixed at construction, so every row uses the same layout and viewType is
        // never consulted.
        if (listType == 0) {
            itemView = inflater.inflate(R.layout.video_list_item, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.video_list_item1, parent, false);
        }
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnailView;
        TextView nameView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.ivApp);
            nameView = itemView.findViewById(R.id.txtName);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    public interface OnItemClickListner{
        void OnItemClick(int position);
    }
}
