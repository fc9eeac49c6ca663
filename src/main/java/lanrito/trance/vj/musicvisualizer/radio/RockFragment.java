/*
 * Shows the Rock genre page as two channel tiles in a two-column grid. Tapping a tile stores that
 * tile's channel through RadioFragment and logs a statistics entry for it. super.onCreateView
 * prepares the editor and handlers before this class inflates the common layout, and onViewCreated
 * then fills the list.
 */
package lanrito.trance.vj.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.radio.adapter.CommonAdapter;
import lanrito.trance.vj.musicvisualizer.utilities.SpacesItemDecoration;

/**
 * Fragment for Rock genre.
 */
public class RockFragment extends RadioFragment implements CommonAdapter.AddButtonInterface {
    RecyclerView rvSongsList;
    TextView tvHeader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first so that editor and statisticsHandler exist before addButton uses them.
        super.onCreateView(inflater, container, savedInstanceState);
        v = inflater.inflate(R.layout.fragment_common_radio_songs, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showRecyclerviewList();
    }

    public void showRecyclerviewList() {
        tvHeader = v.findViewById(R.id.tvHeader);
        tvHeader.setText("Rock");
        // Images and names are parallel: tile i shows linksImages[i] and channelNames[i]. The
        // cases in addButton must follow the same order.
        int[] linksImages = {R.drawable.classicr, R.drawable.guerrilla };
        String[] channelNames = { "Classic Rock Florida", "Guerrilla radio - alternative rock" };
        rvSongsList = v.findViewById(R.id.rvSongsList);
        GridLayoutManager layoutManager
                = new GridLayoutManager(requireActivity(), 2);

        rvSongsList.addItemDecoration(new SpacesItemDecoration(20));
        rvSongsList.setLayoutManager(layoutManager);
        // The trailing 7 is the same index that selects RockFragment in the activity's tab switch.
        commonAdapter = new CommonAdapter(requireActivity(), this, channelNames, linksImages, requireActivity(), 7);
        rvSongsList.setAdapter(commonAdapter);
    }

    @Override
    public void addButton(View view, int pos, ImageView img) {
        // Example: tapping the second tile gives pos 1, which stores channel 30 and logs Guerilla.
        // Positions other than 0 and 1 do nothing.
        switch (pos){
            case 0: {
                startRadioWithStats(editor, 6, statisticsHandler,"Classic rock");
                break;
            }
            case 1: {
                startRadioWithStats(editor, 30, statisticsHandler,"Guerilla");
                break;
            }
        }
    }
}
