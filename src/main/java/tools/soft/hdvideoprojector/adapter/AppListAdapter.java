/*
 * Shows promoted apps as cards, each with a name and an icon loaded by Glide, using the launcher
 * icon as a placeholder until the image arrives. Tapping a card opens the app's URL with
 * ACTION_VIEW, and a toast appears if no activity can handle it. The adapter keeps the caller's
 * list rather than a copy, so resetAppList changes that caller's list in place.
 */
package tools.soft.hdvideoprojector.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.modal.AppList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    View itemView;
    Context context;
    ArrayList<AppList> appList = new ArrayList<>();
    LayoutInflater inflater;

    public AppListAdapter(Context context, ArrayList<AppList> list) {
        this.context = context;
        // Replaces the empty list above with the caller's own list object, so later edits through
        // either reference are seen by both.
        this.appList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(appList.get(position).getAppName());
        // The placeholder shows while the image loads, and centerCrop fills the view by cropping
        // rather than letting it box.
        Glide.with(context).load(appList.get(position).getAppImage()).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.imageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = inflater.inflate(R.layout.splash_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            nameView.setSelected(true);
            imageView = itemView.findViewById(R.id.ivApp);
            cardView = itemView.findViewById(R.id.card_view);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read at tap time, so the URL matches the card's current
                        // row even after resetAppList has changed the data.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public void resetAppList(ArrayList<AppList> appLists) {
        // Copy first: the given list may be the one held here, which clear() would empty
        ArrayList<AppList> newList = new ArrayList<>(appLists);
        appList.clear();
        appList.addAll(newList);
        // Redraws every row, since old and new contents are not compared.
        notifyDataSetChanged();
    }
}
