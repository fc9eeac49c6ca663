/*
 * Shows the Techno genre page as three channel tiles in a two-column grid. Tapping a tile stores
 * that tile's channel through RadioFragment and logs a statistics entry. super.onCreateView
 * prepares the editor and handlers, this class inflates the common layout, and onViewCreated then
 * fills the list.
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
 * Fragment for Techno/hardcore genre.
 */
public class TechnoFragment extends RadioFragment implements CommonAdapter.AddButtonInterface {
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
        tvHeader.setText("Techno");
        // Images and names are parallel by index, and the cases in addButton follow the same
        // order. Adding a channel means extending all three.
        int[] linksImages = {R.drawable.house, R.drawable.rautemusiktechno, R.drawable.harder};
        String[] channelNames = { "Moon Mission Recordings","RauteMusik TECHNO", "RauteMusik HARDER" };
        rvSongsList = v.findViewById(R.id.rvSongsList);
        GridLayoutManager layoutManager
                = new GridLayoutManager(requireActivity(), 2);

        rvSongsList.addItemDecoration(new SpacesItemDecoration(20));
        rvSongsList.setLayoutManager(layoutManager);
        // The trailing 4 is the same index that selects TechnoFragment in the activity's tab
        // switch.
        commonAdapter = new CommonAdapter(requireActivity(), this, channelNames, linksImages, requireActivity(), 4);
        rvSongsList.setAdapter(commonAdapter);
    }

    @Override
    public void addButton(View view, int pos, ImageView img) {
        // Example: tapping the third tile gives pos 2, which stores channel 8 and logs harder. The
        // logged name need not match the displayed tile name. Positions above 2 do nothing.
        switch (pos){
            case 0: {
                startRadioWithStats(editor, 0, statisticsHandler,"Moon Mission");
                break;
            }
            case 1: {
                startRadioWithStats(editor, 9, statisticsHandler,"RauteMusik TECHNO");
                break;
            }
            case 2: {
                startRadioWithStats(editor, 8, statisticsHandler,"harder");
                break;
            }
        }
    }
}
