/*
 * Builds one row per CustomIconModel, showing its name, its image and a radio button, and
 * remembers the index of the selected row. Tapping a row and changing its radio button do the same
 * thing: store that row's index, notify the listener, and redraw the list so the check mark moves
 * to the new row.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import lanrito.trance.vj.musicvisualizer.R;

public class CustomIconListAdapter extends BaseAdapter {
    Context context;
    List<CustomIconModel> dataList;
    LayoutInflater inflter;
    OnItemClickListener onItemClickListener;

    public CustomIconListAdapter(Context applicationContext, List<CustomIconModel> listItems, int selectedValue, OnItemClickListener onItemClickListener) {
        this.context = applicationContext;
        this.dataList = listItems;
        this.selectedValue = selectedValue;
        this.onItemClickListener = onItemClickListener;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Index of the checked row. It starts at the value passed to the constructor and is replaced
     * on each tap.
     */
    private int selectedValue;


    @Override
    public View getView( int i, View amvCustonIcon, ViewGroup viewGroup) {
        View view;

        TextView txtTunnelName;
        ImageView imgOrb ;
        RadioButton rbButton;

        // A new row is inflated on every call and the recycled view argument is ignored, so no
        // listener or checked state from an earlier row carries over.
        view = inflter.inflate(R.layout.item_custom_icon, null);
        txtTunnelName = (TextView) view.findViewById(R.id.txtCustonIconName);
        imgOrb = (ImageView) view.findViewById(R.id.imgCustomIcon);
        rbButton = view.findViewById(R.id.rbCustomIcon);

        // The image field holds a drawable resource id, which is resolved to a drawable here for
        // each row.
        txtTunnelName.setText(dataList.get(i).tunnelName);
        imgOrb.setImageDrawable(context.getResources().getDrawable(dataList.get(i).tunnelImage));
        // The checked state is set before the listener is attached, so drawing a row does not
        // itself fire onItemClick.
        rbButton.setChecked(selectedValue == i);
        rbButton.setOnCheckedChangeListener((compoundButton, b) -> {
            selectedValue = i;

            onItemClickListener.onItemClick(i);
            // Redraws every row so each one re-checks selectedValue == i. With selectedValue at 3,
            // only the fourth row shows as checked.
            notifyDataSetChanged();
        });

        view.setOnClickListener(view1 -> {

            selectedValue = i;
            onItemClickListener.onItemClick(i);
            notifyDataSetChanged();
        });
        return view;
    }
}
