/*
 * Holds a channel's display name, its numeric id, and a background colour string that
 * RadioListAdapter writes to mark the selected channel. The colour is null until it is set.
 */
package lanrito.trance.vj.musicvisualizer;

public class RadioChannel {

    private String channelName;

    private int id;

    private String backgroundColor;

    public RadioChannel(String channelName, int id) {
        this.channelName = channelName;
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setBackgroundColor(String color) {
        this.backgroundColor = color;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
