/*
 * Shows the Ambient radio category as a two-column grid and starts a station when a card's button
 * is pressed. onCreateView inflates the shared radio layout into the inherited field v.
 * onViewCreated then runs showRecyclerviewList, which fills that view. addButton maps the tapped
 * position to a fixed number and label, which it hands to startRadioWithStats with the inherited
 * editor and statisticsHandler.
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

public class AmbientFragment extends RadioFragment implements CommonAdapter.AddButtonInterface {
    RecyclerView rvSongsList;
    TextView tvHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is kept in v because showRecyclerviewList looks up its children there, so the
        // list can only be built after this returns.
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
        tvHeader.setText("Ambient");
        // The image and title arrays list the stations in the same order.
        int[] image = {R.drawable.psyndoraambient, R.drawable.nature2};
        String[] title = {"Psyndora Chillout", "EPIC LOUNGE - Nature Sounds"};
        rvSongsList = v.findViewById(R.id.rvSongsList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        // Each call adds another SpacesItemDecoration(20), so running this method twice on the
        // same view would stack the spacing.
        rvSongsList.addItemDecoration(new SpacesItemDecoration(20));
        rvSongsList.setLayoutManager(gridLayoutManager);
        commonAdapter = new CommonAdapter(requireActivity(), this, title, image, requireActivity(), 2);
        rvSongsList.setAdapter(commonAdapter);
    }

    @Override
    public void addButton(View view, int position, ImageView imageView) {
        // Position 0 starts 21 labelled "psynd psy" and position 1 starts 22 labelled "nature".
        // Positions without a case do nothing.
        switch (position) {
            case 0:
                startRadioWithStats(editor, 21, statisticsHandler, "psynd psy");
                break;
            case 1:
                startRadioWithStats(editor, 22, statisticsHandler, "nature");
                break;
            case 2:
                startRadioWithStats(editor, 23, statisticsHandler, "psyn");
                break;
        }
    }
}
