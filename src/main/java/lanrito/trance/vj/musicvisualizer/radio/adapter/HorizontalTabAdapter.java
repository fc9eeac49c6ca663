/*
 * Shows a strip of tabs, each an icon with a header, and keeps one of them highlighted.
 * selectedIndex starts from the constructor argument. A tap stores the tapped position in
 * selectedIndex, reports it through ClickInterface and rebinds all rows, which moves the blue
 * border from the old tab to the new one.
 */
package lanrito.trance.vj.musicvisualizer.radio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lanrito.trance.vj.musicvisualizer.R;

public class HorizontalTabAdapter extends RecyclerView.Adapter<HorizontalTabAdapter.ViewHolder> {

    /**
     * The headers set the item count, so icon must have at least headersArray.size() entries or
     * binding a later row fails.
     */
    ArrayList<String> headersArray;
    int[] icon;
    FragmentActivity requireActivity;
    private ClickInterface listner;
    /**
     * Position of the highlighted tab; a value outside the list highlights nothing.
     */
    private int selectedIndex;

    public HorizontalTabAdapter(FragmentActivity requireActivity, ClickInterface listner, ArrayList<String> headersArray, int[] icon, int selectedIndex) {
        this.requireActivity = requireActivity;
        this.listner = listner;
        this.headersArray = headersArray;
        this.icon = icon;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_horizontal, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches set the background, so a reused row view always gets the border that
        // matches its position.
        if (position == selectedIndex) {
            holder.itemPlay.setBackground(requireActivity.getResources().getDrawable(R.drawable.blue_highlight_border));
        } else {
            holder.itemPlay.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_black_border));
        }
        holder.img.setImageResource(icon[position]);
        holder.tvAlbumName.setText(headersArray.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the callback and rebind so both see the new selection. For
                // example, with tab 1 selected, tapping tab 3 turns row 3 blue and row 1 back to
                // black.
                selectedIndex = position;
                listner.recyclerviewOnClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return headersArray.size();
    }

    /**
     * Implemented by the screen that hosts the strip; index is the tapped position.
     */
    public interface ClickInterface {
        void recyclerviewOnClick(int index);
    }

    /**
     * Finds the three child views of items_horizontal once per row. onBindViewHolder uses them
     * without null checks, so the layout must contain all three ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvAlbumName;
        RelativeLayout itemPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAlbumName = itemView.findViewById(R.id.tvAlbumName);
            img = itemView.findViewById(R.id.img);
            itemPlay = itemView.findViewById(R.id.itemPlay);
        }
    }
}
