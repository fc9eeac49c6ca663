/*
 * Shows the trance stations as a two-column grid and starts a station when a row is tapped.
 * onCreateView inflates the layout into the inherited field v. onViewCreated then fills the grid
 * through showRecyclerviewList. CommonAdapter reports each tap back through addButton with the row
 * index, and addButton turns it into a startRadioWithStats call using the editor and
 * statisticsHandler held by the RadioFragment base.
 */
package lanrito.trance.vj.musicvisualizer.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.radio.adapter.CommonAdapter;
import lanrito.trance.vj.musicvisualizer.utilities.SpacesItemDecoration;

public class TranceFragment extends RadioFragment implements CommonAdapter.AddButtonInterface {

    RecyclerView rvSongsList;
    TextView tvHeader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in the inherited field v because showRecyclerviewList reads
        // its children from v rather than from the view passed to onViewCreated.
        v = inflater.inflate(R.layout.fragment_common_radio_songs, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after v is set and the fragment is attached, because the lookups need v and
        // requireActivity would throw on a detached fragment.
        showRecyclerviewList();
    }

    public void showRecyclerviewList() {
        tvHeader = v.findViewById(R.id.tvHeader);
        tvHeader.setText("Trance");
        // icon and strSongTitles are parallel: row i shows icon[i] with strSongTitles[i], and case
        // i in addButton must start that same station, so all three have to keep the same order
        // and length.
        int[] icon = new int[]{R.drawable.loops, R.drawable.rautetrance
                , R.drawable.technoloverstrance
                , R.drawable.technoloversupltrance};
        String[] strSongTitles = new String[]{
                "Loops Radio"
                , "RauteMusik TRANCE"
                , "Technolovers TRANCE"
                , "Technolovers - UPLIFTING TRANCE"};

        rvSongsList = v.findViewById(R.id.rvSongsList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(requireActivity(), 2);
        // Each call to this method adds another decoration to the same RecyclerView.
        rvSongsList.addItemDecoration(new SpacesItemDecoration(20));
        rvSongsList.setLayoutManager(mLayoutManager);

        // The final 0 identifies this fragment; the adapter writes it into
        // RadioFragmentActivity.viewedFragment, which the playing-row check compares against.
        commonAdapter = new CommonAdapter(requireActivity(), TranceFragment.this, strSongTitles, icon, requireActivity(), 0);
        rvSongsList.setAdapter(commonAdapter);
    }

    @Override
    public void addButton(View view, int index, ImageView iv) {
        // index is the adapter position; a value outside 0 to 3 matches no case and starts
        // nothing. The number and label passed differ for each station.
        switch (index) {
            case 0:
                startRadioWithStats(editor, 4, statisticsHandler, "loops");
                break;
            case 1:
                startRadioWithStats(editor, 7, statisticsHandler, "raute");
                break;
            case 2:
                startRadioWithStats(editor, 12, statisticsHandler, "Technolovers TRANCE");
                break;
            case 3:
                startRadioWithStats(editor, 13, statisticsHandler, "Technolovers - UPLIFTING TRANCE");
                break;
        }
    }
}
