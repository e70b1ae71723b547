/*
 * Shows images from drawable resource IDs, one row per ID in the given list, and reports taps by
 * row position. The click listener is set once per view holder, and the position is read at tap
 * time, so recycled holders report their current row. The caller's list is kept by reference, so
 * changes to it appear only after the caller notifies the adapter.
 */
package tools.soft.hdvideoprojector.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    View itemView;
    Context context;
    LayoutInflater inflater;
    OnImageItemClickListner listener;
    ArrayList<Integer> imageIds;

    public ImageListAdapter(Context context, OnImageItemClickListner listener, ArrayList<Integer> imageIds){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.imageIds = imageIds;
    }
    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setImageResource(imageIds.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = inflater.inflate(R.layout.image_list_item,parent,false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivScreen);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when a tap lands
                    // during a data change, and that value is passed on unchanged.
                    listener.OnImageItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnImageItemClickListner{
        void OnImageItemClick(int position);
    }
}
