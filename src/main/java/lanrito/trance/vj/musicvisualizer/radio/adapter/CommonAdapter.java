/*
 * Binds a list of radio stations to grid rows and turns row taps into start or stop actions,
 * tracking the playing row in static fields on RadioFragmentActivity. The constructor records the
 * on-screen fragment in viewedFragment. onBindViewHolder compares that value and the position with
 * currentPlayingFragment and currentlyPlayingChannel to decide whether a row mirrors the player's
 * state. A tap goes to handleChannelIconButtonPress, which either stops playback or asks the owner
 * through AddButtonInterface to start the station. It then updates the static fields and rebinds
 * every row.
 */
package lanrito.trance.vj.musicvisualizer.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {

    /**
     * Row icons; their length sets the item count, so strTitle must have at least as many entries.
     */
    int[] icon;
    String[] strTitle;
    FragmentActivity requireActivity;
    Context context;
    /**
     * The object told to start a station when a row other than the playing one is tapped.
     */
    private AddButtonInterface listner;

    public CommonAdapter(FragmentActivity requireActivity, AddButtonInterface listner, String[] strSongTitles, int[] icon, Context context, int viewedFragment) {
        this.requireActivity = requireActivity;
        this.listner = listner;
        strTitle = strSongTitles;
        this.icon = icon;
        this.context = context;
        // Writes shared static state, so creating an adapter changes which fragment id every
        // playing-row check compares against.
        RadioFragmentActivity.viewedFragment = viewedFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_common_adapter, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the row whose fragment id and position both match the recorded playing channel
        // consults the player. For example, viewedFragment 0, currentPlayingFragment 0 and
        // currentlyPlayingChannel 2 make only row 2 live, while the other rows show play on a
        // black border.
        if (RadioFragmentActivity.currentPlayingFragment == RadioFragmentActivity.viewedFragment && RadioFragmentActivity.currentlyPlayingChannel == position) {
            stateChanged(holder);
        } else {
            if (holder.ivPlay != null) {
                holder.ivPlay.setImageResource(R.drawable.ic_play_radio_new);
            }
            if (holder.clParent != null) {
                holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_black_round_border2));
            }
        }
        // ViewHolder looks these views up by id, and any of them may be null if the row layout
        // lacks it.
        if (holder.ivSongPic != null) {
            holder.ivSongPic.setImageResource(icon[position]);
        }
        if (holder.tvSongTitle != null) {
            holder.tvSongTitle.setText(strTitle[position]);
        }
        if (holder.itemView != null) {
            // The listener captures the position of this bind; the notifyDataSetChanged after each
            // tap rebinds rows and replaces it.
            holder.itemView.setOnClickListener(view -> {
                handleChannelIconButtonPress(position, holder);
            });
        }
    }

    private void stateChanged(@NonNull ViewHolder holder) {
        int exoPlayerState;
        boolean exoPlayerPlayingState;
        if (holder.ivPlay == null) {
            Toast.makeText(context, "holder.ivPlay is null ", Toast.LENGTH_SHORT).show();
        }
        ExoPlayer exo = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        // radioChosen is refreshed from preferences on each bind of the playing row, and an absent
        // key counts as true.
        RadioFragmentActivity.radioChosen = context.getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE)
                .getBoolean("radio_chosen_in_the_hood", true);
        // When radio is not chosen, the playing row is drawn as idle whatever the player is doing.
        if (RadioFragmentActivity.radioChosen) {
            if (exo != null) {
                exoPlayerState = exo.getPlaybackState();
                exoPlayerPlayingState = exo.getPlayWhenReady();
            } else {
                Toast.makeText(context, "exo is null ", Toast.LENGTH_SHORT).show();
                exoPlayerState = Player.STATE_IDLE;
                exoPlayerPlayingState = false;
            }
            switch (exoPlayerState) {
                case Player.STATE_IDLE:
                // default shares the branch with IDLE and ENDED, so any state other than buffering
                // or ready shows the play icon and black border.
                default:
                case Player.STATE_ENDED:
                    if (holder.ivPlay != null) {
                        holder.ivPlay.setImageResource(R.drawable.ic_play_radio_new);
                    }
                    if (holder.clParent != null) {
                        holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_black_round_border2));
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (holder.ivPlay != null) {
                        holder.ivPlay.setImageResource(R.drawable.progressbaricon);
                    }
                    if (holder.clParent != null) {
                        holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_blue_round_border2));
                    }
                    break;
                // READY alone does not mean audio is running: when playWhenReady is false the
                // player is paused, so the play icon stays.
                case Player.STATE_READY:
                    if (exoPlayerPlayingState) {
                        if (holder.ivPlay != null) {
                            holder.ivPlay.setImageResource(R.drawable.ic_pause_radio_new);
                        }
                        if (holder.clParent != null) {
                            holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_blue_round_border2));
                        }
                    } else {
                        if (holder.ivPlay != null) {
                            holder.ivPlay.setImageResource(R.drawable.ic_play_radio_new);
                        }
                        if (holder.clParent != null) {
                            holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_black_round_border2));
                        }
                    }
                    break;
            }
        } else {
            if (holder.ivPlay != null) {
                holder.ivPlay.setImageResource(R.drawable.ic_play_radio_new);
            }
            if (holder.clParent != null) {
                holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_black_round_border2));
            }
        }
    }

    /**
     * Picks the row look from ExoPlayerHandler.isPlaying and radioChosen instead of the raw
     * playback state, so buffering has no separate look here.
     */
    private void handleCurrentlyPlayingChannel(ViewHolder holder) {
        ExoPlayerHandler mAudioHandler = ExoPlayerHandler.GetExoplayerhandler();
        if (mAudioHandler != null && mAudioHandler.isPlaying() && RadioFragmentActivity.radioChosen) {
            if (holder.ivPlay != null) {
                holder.ivPlay.setImageResource(R.drawable.ic_pause_radio_new);
            }
            if (holder.clParent != null) {
                holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_blue_round_border2));
            }
        } else {
            if (holder.ivPlay != null) {
                holder.ivPlay.setImageResource(R.drawable.ic_play_radio_new);
            }
            if (holder.clParent != null) {
                holder.clParent.setBackground(requireActivity.getResources().getDrawable(R.drawable.round_black_round_border2));
            }
        }
    }

    private void handleChannelIconButtonPress(final int position, ViewHolder holder) {
        // Tapping the row already recorded as playing stops playback and resets both indices to
        // -1, so no row matches on rebind. radioChosen must also be true, otherwise the tap starts
        // the station again.
        if (RadioFragmentActivity.currentPlayingFragment == RadioFragmentActivity.viewedFragment && RadioFragmentActivity.currentlyPlayingChannel == position && RadioFragmentActivity.radioChosen) { // if channel is already playing and pressed again.
            // The player is stopped only when the service instance exists, but the indices are
            // cleared either way.
            if (MyService.instance != null)
                MyService.instance.StopExoplayer();
            RadioFragmentActivity.currentPlayingFragment = -1;
            RadioFragmentActivity.currentlyPlayingChannel = -1;
        } else {
            // The listener runs before the indices are recorded, so during addButton they still
            // hold the previous station.
            listner.addButton(holder.itemView, position, holder.ivPlay);
            RadioFragmentActivity.currentPlayingFragment = RadioFragmentActivity.viewedFragment;
            RadioFragmentActivity.currentlyPlayingChannel = position;
        }
        // Rebinds every row so the previously playing row reverts and the tapped row picks up the
        // new state.
        CommonAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count comes from icon, not strTitle.
        return icon.length;
    }

    /**
     * Callback for the owning screen; index is the row position and iv is the row's play icon
     * view, which may be null.
     */
    public interface AddButtonInterface {
        void addButton(View view, int index, ImageView iv);
    }

    /**
     * Finds the four child views of items_common_adapter once per inflated row; any of them is
     * null if the layout lacks its id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSongPic;

        TextView tvSongTitle;

        ImageView ivPlay;
        ConstraintLayout clParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSongPic = itemView.findViewById(R.id.ivSongPic);
            tvSongTitle = itemView.findViewById(R.id.tvSongTitle);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            clParent = itemView.findViewById(R.id.clParent);
        }
    }
}
